// Stand-in of the game client's config mark: the real client cannot be had here.
package net.runelite.client.config;

public interface Config {
}

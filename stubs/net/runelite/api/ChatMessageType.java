// Stand-in of the game client's chat message types: the real client cannot be had here.
package net.runelite.api;

public enum ChatMessageType {
    GAMEMESSAGE, PUBLICCHAT
}

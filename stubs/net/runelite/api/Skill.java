// Stand-in of the game client's skills: the real client cannot be had here.
package net.runelite.api;

public enum Skill {
    ATTACK, WOODCUTTING, HUNTER
}

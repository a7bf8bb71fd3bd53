// Stand-in of the game client's chat message event: the real client cannot be had here.
package net.runelite.api.events;

import lombok.Getter;
import lombok.RequiredArgsConstructor;

import net.runelite.api.ChatMessageType;

@Getter
@RequiredArgsConstructor
public class ChatMessage {
    private final ChatMessageType type;
    private final String message;
}

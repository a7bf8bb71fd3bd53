// Stand-in of the game client's experience gain event: the real client cannot be had here.
package net.unethicalite.api.events;

import lombok.Getter;
import lombok.RequiredArgsConstructor;

import net.runelite.api.Skill;

@Getter
@RequiredArgsConstructor
public class ExperienceGained {
    private final Skill skill;
}

package gg.normetro.hunter;

import app.hunter.trap.CheckBirdSnareTask;
import app.hunter.trap.ResetBirdSnareTask;
import app.hunter.trap.DropItemsTask;
import app.hunter.trap.LootBirdSnareTask;
import app.hunter.trap.SetupBirdSnareTask;
import app.hunter.trap.HunterTrapTracker;
import app.hunter.trap.IdleTask;
import app.hunter.trap.LootBoxTrapTask;
import app.hunter.trap.ResetBoxTrapTask;
import app.hunter.trap.SetupBoxTrap;
import app.hunter.trap.HuntingKebbitsTask;
import app.hunter.trap.NetTrapTask;
import gg.normetro.hunter.tasks.ResetPitfallTask;
import gg.normetro.hunter.tasks.CatchBirdTask;
import gg.normetro.hunter.tasks.ReleaseCatchTask;
import app.hunter.trap.DropItemsTask2;
import app.hunter.trap.GetLogTask;
import app.hunter.trap.JumpPitfallTrapTask;
import app.hunter.trap.SetPitfallTask;
import app.hunter.trap.TeaseAnimalTask;

import com.google.inject.Provides;

import gg.normetro.client.plugins.SquirePlugin;
import gg.normetro.hunter.overlay.HunterInfoBox;

import javax.inject.Inject;

import lombok.Getter;

import net.runelite.api.Skill;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.eventbus.Subscribe;
import net.runelite.client.plugins.PluginDescriptor;
import net.runelite.client.ui.overlay.OverlayManager;
import net.unethicalite.api.events.ExperienceGained;

@PluginDescriptor(
        name = "Squire Hunter",
        enabledByDefault = false
)
public class SquireHunter extends SquirePlugin {
    @Inject
    private OverlayManager overlayManager;
    @Inject
    private HunterInfoBox infoBox;
    @Inject
    private EventBus eventBus;
    @Inject
    private HunterTrapTracker eventListener;

    @Getter
    private int gainCount = 0;
    private final Class<?>[] taskClasses = new Class<?>[]{
            NetTrapTask.class,
            CatchBirdTask.class,
            ResetPitfallTask.class,
            SetupBirdSnareTask.class,
            LootBirdSnareTask.class,
            ResetBirdSnareTask.class,
            DropItemsTask.class,
            CheckBirdSnareTask.class,
            SetupBoxTrap.class,
            ResetBoxTrapTask.class,
            LootBoxTrapTask.class,
            HuntingKebbitsTask.class,
            GetLogTask.class,
            SetPitfallTask.class,
            DropItemsTask2.class,
            TeaseAnimalTask.class,
            JumpPitfallTrapTask.class,
            ReleaseCatchTask.class,
            IdleTask.class,
    };

    @Override
    protected Class<?>[] tasks() {
        return taskClasses;
    }

    @Provides
    SquireHunterConfig provideConfig(ConfigManager configManager) {
        return configManager.getConfig(SquireHunterConfig.class);
    }

    @Subscribe
    public void onExperienceGained(final ExperienceGained gained) {
        if (gained.getSkill() != Skill.HUNTER) return;
        gainCount += 1;
    }

    @Override
    protected void onStart() {
        gainCount = 0;
        overlayManager.add(infoBox);
        eventBus.register(eventListener);
    }

    @Override
    protected void onStop() {
        overlayManager.remove(infoBox);
        eventBus.unregister(eventListener);
    }
}

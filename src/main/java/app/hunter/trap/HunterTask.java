package app.hunter.trap;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.hunter.SquireHunterConfig;
import lombok.Getter;

public abstract class HunterTask extends Task
{


	@Getter
	private final SquireHunterConfig config;
	@Getter
	private final HunterTrapTracker context;
	private SnareType trapType;
	protected abstract boolean execute();

	public HunterTask(HunterTrapTracker context, SquireHunterConfig config, SnareType type)
	{
		this.context = context;
		this.config = config;
		this.trapType = type;
	}

	@Override
	public boolean run() {
		return config.method() == trapType && execute();
	}
}

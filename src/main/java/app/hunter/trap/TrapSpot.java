package app.hunter.trap;

import java.time.Duration;
import java.time.Instant;

import lombok.Getter;
import lombok.Setter;
import net.runelite.api.GameObject;
import net.runelite.api.coords.WorldPoint;

public class TrapSpot
{
	@Getter
	private TrapState state = TrapState.OPEN;
	@Getter
	private final WorldPoint location;
	public static final Duration timeout = Duration.ofMinutes(1);
	@Getter
	private Instant resetTime = Instant.now();
	@Getter
	@Setter
	private int objectId;

	public TrapSpot(GameObject object)
	{
		this.objectId = object.getId();
		this.location = object.getWorldLocation();
	}

	public void setState(TrapState state)
	{
		this.state = state;
	}
	public double getElapsedFraction()
	{

		return Duration.between(resetTime, Instant.now()).compareTo(timeout) < 0 ?
				(double) Duration.between(resetTime, Instant.now())
						.toMillis() / timeout.toMillis() : 1.0;
	}

	public void reset()
	{
		this.resetTime = Instant.now();
	}
}

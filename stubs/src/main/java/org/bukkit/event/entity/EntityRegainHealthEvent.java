// Stand-in for the game server's API.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;
import org.bukkit.event.Event;

/**
 * Unlike Bukkit's, this event cannot be cancelled or its amount changed.
 */
public class EntityRegainHealthEvent extends Event {
	public enum RegainReason {
		REGEN, SATIATED, EATING, MAGIC, MAGIC_REGEN, CUSTOM
	}

	private final Entity entity;
	private final double amount;
	private final RegainReason reason;

	public EntityRegainHealthEvent(Entity entity, double amount, RegainReason reason) {
		this.entity = entity;
		this.amount = amount;
		this.reason = reason;
	}

	public Entity getEntity() {
		return entity;
	}

	public double getAmount() {
		return amount;
	}

	public RegainReason getRegainReason() {
		return reason;
	}
}

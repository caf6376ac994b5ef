// Stand-in for the game server's API: an entity that a player or mob shot or threw.
package org.bukkit.entity;

public class Projectile extends Entity {
	private final Entity shooter;

	public Projectile(EntityType type, String name, Entity shooter) {
		super(type, name);
		this.shooter = shooter;
	}

	public Entity getShooter() {
		return shooter;
	}
}

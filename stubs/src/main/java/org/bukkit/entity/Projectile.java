// Stand-in for the game server's API: an entity that a player, mob or block shot or threw.
package org.bukkit.entity;

import org.bukkit.projectiles.ProjectileSource;

public class Projectile extends Entity {
	private final ProjectileSource shooter;

	public Projectile(EntityType type, String name, ProjectileSource shooter) {
		super(type, name);
		this.shooter = shooter;
	}

	public ProjectileSource getShooter() {
		return shooter;
	}
}

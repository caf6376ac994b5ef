// Stand-in for the game server's API: a mob, a player or a projectile.
package org.bukkit.entity;

import org.bukkit.projectiles.ProjectileSource;

public class Entity implements ProjectileSource {
	private final EntityType type;
	private final String name;

	public Entity(EntityType type, String name) {
		this.type = type;
		this.name = name;
	}

	public EntityType getType() {
		return type;
	}

	public String getName() {
		return name;
	}
}

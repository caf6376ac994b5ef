// Stand-in for the game server's API.
package org.bukkit.entity;

import org.bukkit.projectiles.ProjectileSource;

public class Arrow extends Projectile {
	public Arrow(ProjectileSource shooter) {
		super(EntityType.ARROW, "Arrow", shooter);
	}
}

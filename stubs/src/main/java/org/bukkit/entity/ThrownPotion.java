// Stand-in for the game server's API.
package org.bukkit.entity;

import org.bukkit.projectiles.ProjectileSource;

public class ThrownPotion extends Projectile {
	public ThrownPotion(ProjectileSource shooter) {
		super(EntityType.SPLASH_POTION, "Potion", shooter);
	}
}

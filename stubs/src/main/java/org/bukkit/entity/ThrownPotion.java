// Stand-in for the game server's API.
package org.bukkit.entity;

public class ThrownPotion extends Projectile {
	public ThrownPotion(Entity shooter) {
		super(EntityType.SPLASH_POTION, "Potion", shooter);
	}
}

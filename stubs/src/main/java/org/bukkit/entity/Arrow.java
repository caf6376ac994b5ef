// Stand-in for the game server's API.
package org.bukkit.entity;

public class Arrow extends Projectile {
	public Arrow(Entity shooter) {
		super(EntityType.ARROW, "Arrow", shooter);
	}
}

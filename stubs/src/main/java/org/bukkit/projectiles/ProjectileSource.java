// Stand-in for the game server's API: what shoots or throws a projectile.
package org.bukkit.projectiles;

public interface ProjectileSource {
}

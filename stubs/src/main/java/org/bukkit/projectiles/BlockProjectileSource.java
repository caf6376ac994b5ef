// Stand-in for the game server's API: a block, such as a dispenser, that shoots or throws a projectile.
package org.bukkit.projectiles;

public class BlockProjectileSource implements ProjectileSource {
}

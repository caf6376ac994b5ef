// Stand-in for the game server's API: a few item types a player can hold.
package org.bukkit;

public enum Material {
	AIR, WOODEN_SWORD, STONE_SWORD, IRON_SWORD, GOLDEN_SWORD, DIAMOND_SWORD, BOW
}

// Stand-in for the game server's API: an online player. The stand-in server sets its public fields.
package org.bukkit.entity;

import java.io.PrintStream;
import java.util.HashSet;
import java.util.Set;

import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.ItemStack;

public class Player extends Entity implements CommandSender {
	public double health = 20;
	public GameMode gameMode = GameMode.SURVIVAL;
	public ItemStack itemInHand = new ItemStack(Material.AIR);
	public final Set<String> permissions = new HashSet<String>();
	private final PrintStream out;

	public Player(String name, PrintStream out) {
		super(EntityType.PLAYER, name);
		this.out = out;
	}

	public double getHealth() {
		return health;
	}

	public double getMaxHealth() {
		// Fixed at 20 in this stub; on Bukkit the maximum health can change.
		return 20;
	}

	public GameMode getGameMode() {
		return gameMode;
	}

	public String getDisplayName() {
		return getName();
	}

	public ItemStack getItemInHand() {
		return itemInHand;
	}

	@Override
	public boolean hasPermission(String name) {
		return permissions.contains(name);
	}

	@Override
	public void sendMessage(String message) {
		out.println("[" + getName() + "] " + message);
	}
}

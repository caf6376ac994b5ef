// Stand-in game server: loads a plug-in jar the way a server does, then takes console lines that
// join players, fire the game's events at them and type commands. Health, death and respawn are
// kept as the real server keeps them; nothing else of a game runs.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.entity.ThrownPotion;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.event.entity.EntityRegainHealthEvent;
import org.bukkit.event.entity.EntityRegainHealthEvent.RegainReason;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.projectiles.BlockProjectileSource;
import org.bukkit.projectiles.ProjectileSource;

public class Server {
	private final PrintStream out;
	private final ConsoleCommandSender console;
	private final PluginManager pluginManager = new PluginManager();
	private final Map<String, Player> players = new HashMap<String, Player>();
	private final Map<String, PluginCommand> commands = new HashMap<String, PluginCommand>();

	/**
	 * Every message to a player or to the console is printed to out.
	 */
	public Server(PrintStream out) {
		this.out = out;
		console = new ConsoleCommandSender(out);
		Bukkit.setServer(this);
	}

	public ConsoleCommandSender getConsoleSender() {
		return console;
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public PluginCommand getPluginCommand(String name) {
		return commands.get(name.toLowerCase());
	}

	public Player getPlayer(String name) {
		return players.get(name.toLowerCase());
	}

	/**
	 * Reads plugin.yml through the loader, loads the main class it names, gives it the folder of
	 * its name under pluginsFolder and enables it.
	 */
	public JavaPlugin load(ClassLoader loader, File pluginsFolder) throws IOException, ReflectiveOperationException {
		PluginDescriptionFile description;
		try (InputStream in = loader.getResourceAsStream("plugin.yml")) {
			if (in == null) throw new FileNotFoundException("No plugin.yml in the plug-in");
			description = new PluginDescriptionFile(in);
		}
		for (String name : description.getCommands().keySet()) {
			commands.put(name.toLowerCase(), new PluginCommand());
		}
		JavaPlugin plugin = Class.forName(description.getMain(), true, loader).asSubclass(JavaPlugin.class)
				.getDeclaredConstructor().newInstance();
		plugin.init(this, description, new File(pluginsFolder, description.getName()));
		plugin.onEnable();
		return plugin;
	}

	/**
	 * Runs one console line. A wrong name or value prints one line saying so.
	 */
	public void run(String line) {
		String[] words = line.trim().split("\\s+");
		try {
			switch (words[0]) {
			case "":
				break;
			case "join":
				players.put(words[1].toLowerCase(), new Player(words[1], out));
				break;
			case "perm":
				player(words[1]).permissions.add(words[2]);
				break;
			case "gamemode":
				player(words[1]).gameMode = GameMode.valueOf(words[2]);
				break;
			case "hold":
				player(words[1]).itemInHand = new ItemStack(Material.valueOf(words[2]));
				break;
			case "damage":
				damage(new EntityDamageEvent(player(words[1]), DamageCause.valueOf(words[2]), Double.parseDouble(words[3])));
				break;
			case "attack":
				damage(new EntityDamageByEntityEvent(entity(words[3]), player(words[1]), DamageCause.ENTITY_ATTACK, Double.parseDouble(words[2])));
				break;
			case "shoot":
				damage(new EntityDamageByEntityEvent(new Arrow(shooter(words[3])), player(words[1]), DamageCause.PROJECTILE, Double.parseDouble(words[2])));
				break;
			case "potion":
				damage(new EntityDamageByEntityEvent(new ThrownPotion(shooter(words[3])), player(words[1]), DamageCause.MAGIC, Double.parseDouble(words[2])));
				break;
			case "heal":
				Player player = player(words[1]);
				double amount = Double.parseDouble(words[3]);
				pluginManager.callEvent(new EntityRegainHealthEvent(player, amount, RegainReason.valueOf(words[2])));
				player.health = Math.min(player.getMaxHealth(), player.health + amount);
				break;
			case "cmd":
				CommandSender sender = words[1].equals("console") ? console : player(words[1]);
				PluginCommand command = getPluginCommand(words[2]);
				if (command == null) throw new IllegalArgumentException("Unknown command " + words[2]);
				command.execute(sender, words[2], Arrays.copyOfRange(words, 3, words.length));
				break;
			default:
				throw new IllegalArgumentException("Unknown console command " + words[0]);
			}
		} catch (IllegalArgumentException | ArrayIndexOutOfBoundsException e) {
			out.println("Cannot run '" + line.trim() + "': " + e.getMessage());
		}
	}

	private Player player(String name) {
		Player player = getPlayer(name);
		if (player == null) throw new IllegalArgumentException("No player online named " + name);
		return player;
	}

	/**
	 * The online player of that name, else a mob of that EntityType.
	 */
	private Entity entity(String name) {
		Player player = getPlayer(name);
		return player != null ? player : new Entity(EntityType.valueOf(name), name);
	}

	/**
	 * A dispenser for DISPENSER, else the entity of that name.
	 */
	private ProjectileSource shooter(String name) {
		return name.equals("DISPENSER") ? new BlockProjectileSource() : entity(name);
	}

	/**
	 * Lowers health by the final damage after the event; at 0 the player dies and respawns with
	 * full health.
	 */
	private void damage(EntityDamageEvent event) {
		pluginManager.callEvent(event);
		Player player = (Player) event.getEntity();
		player.health = Math.max(0, player.health - event.getFinalDamage());
		if (player.health == 0) {
			pluginManager.callEvent(new PlayerDeathEvent(player));
			player.health = player.getMaxHealth();
		}
	}

	public static void main(String[] args) throws Exception {
		if (args.length != 1) {
			System.err.println("Usage: java -jar recount-stubs.jar <plug-in jar>");
			System.exit(2);
		}
		Server server = new Server(new PrintStream(System.out, true, StandardCharsets.UTF_8));
		URLClassLoader loader = new URLClassLoader(new URL[] { new File(args[0]).toURI().toURL() }, Server.class.getClassLoader());
		server.load(loader, new File("plugins"));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line = in.readLine(); line != null; line = in.readLine()) {
			server.run(line);
		}
	}
}

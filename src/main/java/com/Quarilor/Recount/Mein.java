/*
 * Plugin entry class that wires the rest together when the server enables it. onEnable binds both
 * the rec and recount commands to one OnCommand and announces the version on the console. It then
 * registers a PlayerListener for events, writes the default config if absent and loads ConfigFile
 * into the static config field. The static outerMap is the shared store: PlayerListener fills it
 * through Util.ManageHashMap, OnCommand reads it for reports and the death handler clears a
 * player's entry. Its keys run lowercase player name, then "Heal" or "Damage", then an
 * "entity:cause" key, then a millisecond timestamp, ending in a Double array.
 */
package com.Quarilor.Recount;

import java.util.HashMap;
import java.util.logging.Logger;

import net.milkbowl.vault.permission.Permission;

import org.bukkit.ChatColor;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

import ru.tehkode.permissions.PermissionManager;

public class Mein extends JavaPlugin {

    private OnCommand myExecutor;
    
	public final Logger logger = Logger.getLogger("Minecraft");
	
	public static Mein plugin;
	public static Plugin instance;

	
	
	private PlayerListener PlayerListener(Mein pirmas) {
		return null;
	}
	
	public final PlayerListener pl = PlayerListener(this);
	
	static boolean usePermissions = false;
	static boolean useVaultPermissions = false;	

	static PermissionManager pexPermissions;
	static Permission vaultPermissions;
	
	/**
	 * Static so OnCommand can call Mein.config.reload without holding the plugin instance.
	 */
	static ConfigFile config;
	
	//This map will hold all the stuff
	public static HashMap <String, HashMap<String, HashMap<String, HashMap<Long, Double[]>>>> outerMap = new HashMap<String, HashMap<String, HashMap<String, HashMap<Long, Double[]>>>>();
	

	@Override
	public void onEnable(){		
		instance = this;
		
		myExecutor = new OnCommand(this);
		// Both labels must be declared in the plugin description, since getCommand returns null
		// for an undeclared name.
		getCommand("rec").setExecutor(myExecutor); 
		getCommand("recount").setExecutor(myExecutor); 
		
		ConsoleCommandSender console = getServer().getConsoleSender();
		PluginDescriptionFile pdfFile = this.getDescription();	        
		console.sendMessage(ChatColor.DARK_AQUA + pdfFile.getName() + " Version " + pdfFile.getVersion() + " has been enabled" );
		
		PluginManager pm = getServer().getPluginManager(); 
		pm.registerEvents(new PlayerListener() , this); 
		
		// saveDefaultConfig writes the bundled config only when no file exists, so config.load
		// after it always has a file to read and save.
		saveDefaultConfig();
		config = new ConfigFile(this);
		config.load();
				
	}
}

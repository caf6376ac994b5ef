/*
 * Keeps the plugin's settings and chat message templates in static fields that other classes read
 * directly, such as OnCommand for the report lines and PlayerListener for ShowOnDeath. load reads
 * ShowOnDeath from the plugin's config with a default of true, writes it back and saves the file.
 * It also fixes TimeRangeInSec at 15 and builds the message strings. reload re-reads the file from
 * disk and rebuilds the messages. The templates keep bracketed placeholders such as [damage] and
 * [timing], which the report code swaps for real values.
 */
package com.Quarilor.Recount;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;

public class ConfigFile {
    
	/**
	 * Read by the death handler to decide whether a report is printed; it stays true until load or
	 * reload takes the value from the config.
	 */
	public static boolean ShowOnDeath = true;
	public static int TimeRangeInSec;
	/**
	 * Used only to reach the plugin's config file and to save or reload it.
	 */
	private Mein plugin;
	
	public ConfigFile(Mein i){
		plugin = i;
	}
	
	public static String Prefix;
	public static String NoPermission;
	public static String NoPexOrVault;
	public static String TopLine;
	public static String OverKill;
	public static String TimeRange;
	public static String SingleHitTiming;
	public static String HitCount;
	public static String HealLine;
	public static String DamageLine;
	public static String KillersLine;
	public static String LastLine;
	public static String NoDataFound;
	public static String BottomLine;	
	
	/**
	 * Builds every message from fixed strings rather than from the config file;
	 * translateAlternateColorCodes turns each '&' plus code letter into a chat colour code, while
	 * placeholders in brackets pass through untouched for later replace calls.
	 */
	public void LoadLang(){
		
		NoPermission = ChatColor.translateAlternateColorCodes('&', "&3[Recount] &4You dont have permission!");
		NoPexOrVault = ChatColor.translateAlternateColorCodes('&', "&3[Recount] &4Neither PEX nor Vault found, Recount will not work properly!");

		TopLine = ChatColor.translateAlternateColorCodes('&', "&6*********************** &3Recount &6***********************");
		BottomLine = ChatColor.translateAlternateColorCodes('&', "&6***********************************************************");
		OverKill = ChatColor.translateAlternateColorCodes('&', " (&2[damage]*&3)");
		TimeRange = ChatColor.translateAlternateColorCodes('&', " (&2[firsthit]&3 - &2[lasthit]&3 sec)");
		SingleHitTiming = ChatColor.translateAlternateColorCodes('&', " &2[firsthit]&3 sec ago");
		HitCount = ChatColor.translateAlternateColorCodes('&', "&2[count]&3 qty.");
		// For a heal line, [causename] becomes the heal source, [healed] the counted amount,
		// [overheal] the optional raw amount, [healcount] the count and [timing] the seconds text.
		HealLine = ChatColor.translateAlternateColorCodes('&', "&3[causename]-> &2[healed]&3 heal[overheal] [healcount] [timing]");
		DamageLine = ChatColor.translateAlternateColorCodes('&', "[name] [causename]-> &2[damage]&3 dmg [damagecount] [timing]");
		KillersLine = ChatColor.translateAlternateColorCodes('&', "[name] [causename]-> &2[damage] &3 dmg [overkilldamage]");
		LastLine = ChatColor.translateAlternateColorCodes('&', "&6Data from last: &3[totaltime]&6 sec. Total heal: &2[totalheal]&6 and total damage: &4[totaldamage]");
		NoDataFound = ChatColor.translateAlternateColorCodes('&', "&3[Recount] &cNo data found!");

	}
	
	
	public void load(){

		FileConfiguration config = plugin.getConfig();

		// addDefault supplies true only when the key is missing from the file, so an existing
		// setting wins.
		config.addDefault("ShowOnDeath", true);		
		ShowOnDeath = config.getBoolean("ShowOnDeath");
		// Writing the value back into the config makes saveConfig persist the key, so the file
		// always ends up holding ShowOnDeath.
		config.set("ShowOnDeath", ShowOnDeath);
		TimeRangeInSec=15;
		LoadLang();
		
		plugin.saveConfig();
		
	}
	
	/**
	 * reloadConfig must come before getConfig so the value is read from the file on disk rather
	 * than from memory; TimeRangeInSec is left as it was.
	 */
	public void reload(CommandSender player) {		
		plugin.reloadConfig();
		FileConfiguration config = plugin.getConfig();
		ShowOnDeath = config.getBoolean("ShowOnDeath");
		LoadLang();
		player.sendMessage(ChatColor.DARK_GREEN + "Configuration files wass reloaded");
		
	}
	
	

}

/*
 * Turns constant-style names such as "FIRE_TICK" or "SATIATED" into display text and keeps
 * per-player health-change records in Mein.outerMap. ManageHashMap files each event under the
 * lowercased player name, then the action, then a reason string, then a millisecond timestamp, and
 * prunes old entries on each call. Combine chains TranslateCause with toSentenceCase, so names
 * with no mapping still read as spaced sentence-case words. hasPermission lets the console through
 * and can report a refusal to both the player and the console.
 */
package com.Quarilor.Recount;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;

/**
 * Holds only static helpers and keeps no state of its own.
 */
public class Util {

	

	
	/**
	 * Maps a heal reason to a label and prefixes the entity name; a reason with no case passes
	 * through unchanged, still in its raw form.
	 */
	static String TranslateHeal(String EntityName, String cause) {
		
	switch (cause) {
	case "MAGIC_REGEN":
		cause = "Magic regen";
		break;
	case "REGEN":
		cause = "Regen";
		break;
	case "MAGIC":
		cause = "Magic";
		break;
	case "SATIATED":
		cause = "Natural regen";
		break;
	case "EATING":
		cause = "Food";
		break;
	case "CUSTOM":
		cause = "Unknown";
		break;
	default:
		break;
	}
	// For example ("Steve", "SATIATED") gives "Steve:Natural regen", while ("Steve", "OTHER")
	// gives "Steve:OTHER".
	cause = EntityName+":"+cause;
	return cause;
	}
	
	/**
	 * Several raw names share one label: both explosion causes give "Explosion", SUFFOCATION,
	 * FALLING_BLOCK and CONTACT give "Block Damage", and FIRE and FIRE_TICK give "Fire". Names not
	 * listed are returned unchanged.
	 */
	static String TranslateCause(String cause) {
		switch (cause) {
		case "BLOCK_EXPLOSION":
			cause = "Explosion";
			break;
		case "ENTITY_EXPLOSION":
			cause = "Explosion";
			break;
		case "ENDER_PEARL":
			cause = "Ender pearl";
			break;
		case "LIGHTNING":
			cause = "Lightning";
			break;
		case "SUFFOCATION":
			cause = "Block Damage";
			break;
		case "FALL":
			cause = "Fall";
			break;
		case "FALLING_BLOCK":
			cause = "Block Damage";
			break;
		case "LAVA":
			cause = "Lava";
			break;
		case "DROWNING":
			cause = "Drowning";
			break;
		case "FIRE_TICK":
			cause = "Fire";
			break;
		case "FIRE":
			cause = "Fire";
			break;
		case "ENTITY_ATTACK":
			cause = "Damage";
			break;
		case "CONTACT":
			cause = "Block Damage";
			break;
		case "VOID":
			cause = "Void";
			break;
		case "MAGIC":
			cause = "Magic";
			break;
		case "STARVATION":
			cause = "Starvation";
			break;
		case "POISON":
			cause = "Poison";
			break;
		case "WITHER":
			cause = "Wither";
			break;
		case "THORNS":
			cause = "Thorns";
			break;
		case "CUSTOM":
			cause = "Unknown";
			break;
		case "FIREBALL":
			cause = "Fireball";
			break;
		case "GIANT":
			cause = "Giant";
			break;
		case "ENDER_CRYSTAL":
			cause = "Ender crystal";
			break;
		case "PROJECTILE":
			cause = "Archery";
			break;
		case "SPLASH_POTION":
			cause = "Splash potion";
			break;
		case "THROWN_POTION":
			cause = "Thrown potion";
			break;
	
//	Mobs
		case "ZOMBIE":
			cause = "Zombie";
			break;
		case "WITCH":
			cause = "Witch";
			break;
		case "WOLF":
			cause = "Wolf";
			break;
		case "SQUID":
			cause = "Squid";
			break;
		case "SNOWMAN":
			cause = "Snowman";
			break;
		case "SLIME":
			cause = "Slime";
			break;
		case "SILVERFISH":
			cause = "Silverfish";
			break;
		case "SKELETON":
			cause = "Skeleton";
			break;
		case "SHEEP":
			cause = "Sheep";
			break;
		case "RABBIT":
			cause = "Rabbit";
			break;
		case "PIG_ZOMBIE":
			cause = "Pig zombie";
			break;
		case "PIG":
			cause = "Pig";
			break;
		case "OCELOT":
			cause = "Ocelot";
			break;
		case "MUSHROOM_COW":
			cause = "Mushroom cow";
			break;
		case "MAGMA_CUBE":
			cause = "Magma cube";
			break;
		case "HORSE":
			cause = "Horse";
			break;
		case "GUARDIAN":
			cause = "Guardian";
			break;
		case "GOLEM":
			cause = "Golem";
			break;
		case "GHAST":
			cause = "Ghast";
			break;
		case "ENDERMITE":
			cause = "Endermite";
			break;
		case "ENDERMAN":
			cause = "Enderman";
			break;
		case "ENDER_DRAGON":
			cause = "Ender dragon";
			break;
		case "EGG":
			cause = "Egg";
			break;
		case "CREEPER":
			cause = "Creeper";
			break;
		case "COW":
			cause = "Cow";
			break;
		case "CHICKEN":
			cause = "Chicken";
			break;
		case "CAVE_SPIDER":
			cause = "Cave spider";
			break;
		case "BLAZE":
			cause = "Blaze";
			break;
		case "BAT":
			cause = "Bat";
			break;
		case "ARROW":
			cause = "Arrow";
			break;
		case "IRON_GOLEM":
			cause = "Iron golem";
			break;
		case "VILLAGER":
			cause = "Villager";
			break;
		case "SPIDER":
			cause = "Spider";
			break;
		default:
			break;
		}
		return cause;
	}
	
	public static String Combine ( String EntityName, String cause)
	{		
		// The entity name must already be in upper-case constant form to translate. The cause is
		// translated first, then put in spaced sentence case, so "FIRE_TICK" ends up as "Fire" and
		// "DIAMOND_SWORD" as "Diamond sword".
		return (TranslateCause(EntityName) + ":" + toSentenceCase(TranslateCause(cause).replace("_", " ")));		
	}
	
	
	/**
	 * Records one heal or damage event for the player. Each entry stores the reported amount next
	 * to the health that actually changed, and entries older than ConfigFile.TimeRangeInSec are
	 * pruned on every call.
	 */
	public static void ManageHashMap (Player player, String action, String reason, Double amount)
	{
		
		HashMap<String,HashMap<String, HashMap<Long, Double[]>>> tempMeinHealedReasonMap = new HashMap<String,HashMap<String, HashMap<Long, Double[]>>>();		
		HashMap<String, HashMap<Long, Double[]>> tempHealedReasonMap = new HashMap<String, HashMap<Long, Double[]>>();
		HashMap<Long, Double[]> HealingInfoMap = new HashMap<Long, Double[]>();
		
		// Each level is reused when present and otherwise starts as a new empty map, so the puts
		// below add to the existing records rather than replace them.
		if (Mein.outerMap.get(player.getName().toLowerCase())!=null)
		{
			tempMeinHealedReasonMap = Mein.outerMap.get(player.getName().toLowerCase());
		}	
		if (tempMeinHealedReasonMap.get(action) != null)
		{
			tempHealedReasonMap = tempMeinHealedReasonMap.get(action);
		}
		
		// A hit at least as large as the current health is filed under a separate reason key
		// carrying the marker character, which keeps lethal hits apart from ordinary ones.
		if (amount >= player.getHealth() && action == "Damage")
		{
			reason = "\u2620 "+reason;
		}
		
		if (tempHealedReasonMap.get(reason) != null)
		{
			HealingInfoMap = tempHealedReasonMap.get(reason);
		}
		
		Double HealthChangedFor = amount;
		
		// Healing is capped at the missing health: with max 20, health 15 and amount 8 the change
		// is 5, and at full health it is 0.
		if ((player.getMaxHealth()-player.getHealth() < amount || player.getMaxHealth() == player.getHealth()) && action == "Heal")
		{
			HealthChangedFor = player.getMaxHealth()-player.getHealth();
		}		
		else if (player.getHealth() < amount && action == "Damage")
		{
			// Damage is capped at the remaining health: with health 6 and amount 10 the change is
			// 6, and the hit is also marked as lethal above.
			HealthChangedFor = player.getHealth();
		}

		
		
		// Index 0 holds the reported amount and index 1 holds the effective change.
		Double[] Healing = {amount, HealthChangedFor};
		
		// Entries are keyed by millisecond time. While that millisecond is taken for this reason,
		// the next one is used, so a second event in the same millisecond is kept too.
		Long HitTime = System.currentTimeMillis();
		while (HealingInfoMap.containsKey(HitTime)) HitTime++;
		HealingInfoMap.put(HitTime, Healing);
		// Every level is put back on each call, so a map created fresh above gets linked into
		// Mein.outerMap.
		tempHealedReasonMap.put(reason,HealingInfoMap);
		tempMeinHealedReasonMap.put(action, tempHealedReasonMap);
		Mein.outerMap.put(player.getName().toLowerCase(), tempMeinHealedReasonMap);
		
		if (tempHealedReasonMap.size() > 0)
		{
			// Drop records older than the configured time range
			String[] reasonString = {"Heal","Damage"};
			// Pruning covers both "Heal" and "Damage", not only the action just recorded, and
			// skips an action that has no map yet.
			for (int i = 0; i <= 1; i++) {  
		if (tempMeinHealedReasonMap.get(reasonString[i]) != null)
		{
			tempHealedReasonMap = tempMeinHealedReasonMap.get(reasonString[i]);
		
		}
		else
		{
			continue;
		}
		for (Iterator<Map.Entry<String, HashMap<Long, Double[]>>> HealingReasonList = tempHealedReasonMap.entrySet().iterator(); HealingReasonList.hasNext(); ) {
			Map.Entry<String, HashMap<Long, Double[]>> NextReason = HealingReasonList.next();
			String HealReason = NextReason.getKey();
			HashMap<Long, Double[]> TempReasonList = tempHealedReasonMap.get(HealReason);
			for (Iterator<Map.Entry<Long, Double[]>> it = TempReasonList.entrySet().iterator(); it.hasNext(); ) {
				Map.Entry<Long, Double[]> entry = it.next();
				Long WhenHit = entry.getKey();
				Long currenttime = System.currentTimeMillis();
				// Integer division truncates the age to whole seconds: with a range of 5, an entry
				// 5999 ms old counts as 5 and is kept, while one 6000 ms old is removed.
				if ((currenttime-WhenHit)/1000 > ConfigFile.TimeRangeInSec)
				{					
					// Removal goes through the iterator so the map can change while it is being
					// walked. A reason whose entries all expire stays behind as an empty map.
					it.remove();
				}
			}
		}
		}
	}
		else
		{
			return;
		}
	}	
	
	/**
	 * The console is always allowed. A player needs the named permission, and when output is true
	 * a refusal sends the ConfigFile.NoPermission text to both that player and the console.
	 */
	public static boolean hasPermission(CommandSender sender, String permision, Boolean output)
	{
		if (sender instanceof ConsoleCommandSender) { return true; }
		if (sender instanceof Player)
		{
			Player player = (Player) sender;
			if (player.hasPermission(permision)) { return true; }
			else 
			{
				if (output == true)
				{
				player.sendMessage(ChatColor.DARK_RED+ConfigFile.NoPermission);
				ConsoleCommandSender console = Bukkit.getServer().getConsoleSender();
				console.sendMessage(ChatColor.DARK_RED+ConfigFile.NoPermission);
				}
				return false; 
			}				
		}
		// Senders that are neither the console nor a player are refused without any message.
		return false;
		
	}
	
	
	/**
	 * Maps a potion effect type name to its display name; a name with no case is returned
	 * unchanged.
	 */
	public static String TranslatePotionEffect(String effect)
	{		
		switch(effect)
		{
		case "SPEED":
			effect = "Speed";
			break;
		case "SLOW":
			effect = "Slowness";
			break;
		case "FAST_DIGGING":
			effect = "Haste";
			break;
		case "SLOW_DIGGING":
			effect = "Mining Fatigue";
			break;
		case "INCREASE_DAMAGE":
			effect = "Strenght";
			break;
		case "HEAL":
			effect = "Instant Health";
			break;
		case "HARM":
			effect = "Instant Damage";
			break;
		case "JUMP":
			effect = "Jump Boost";
			break;
		case "CONFUSION":
			effect = "Nausea";
			break;
		case "REGENERATION":
			effect = "Regeneration";
			break;
		case "DAMAGE_RESISTANCE":
			effect = "Resistance";
			break;
		case "FIRE_RESISTANCE":
			effect = "Fire Resistance";
			break;
		case "WATER_BREATHING":
			effect = "Water Breathing";
			break;
		case "INVISIBILITY":
			effect = "Invisibility";
			break;
		case "BLINDNESS":
			effect = "Blindness";
			break;
		case "NIGHT_VISION":
			effect = "Night Vision";
			break;
		case "HUNGER":
			effect = "Hunger";
			break;
		case "WEAKNESS":
			effect = "Weakness";
			break;
		case "POISON":
			effect = "Poison";
			break;
		case "WITHER":
			effect = "Wither";
			break;
		case "HEALTH_BOOST":
			effect = "Health Boost";
			break;
		case "ABSORPTION":
			effect = "Absorption";
			break;
		case "SATURATION":
			effect = "Saturation";
			break;
		default:
			break;
		}
		return effect;
	}
	
	/**
	 * Upper-cases the first character, lower-cases the rest, and upper-cases the first non-space
	 * character after '.', '?' or '!'. For example "DIAMOND SWORD" gives "Diamond sword" and "hi.
	 * there" gives "Hi. There"; empty input gives "".
	 */
	public static String toSentenceCase(String inputString) {
	    String result = "";
	    if (inputString.length() == 0) {
	        return result;
	    }
	    char firstChar = inputString.charAt(0);
	    char firstCharToUpperCase = Character.toUpperCase(firstChar);
	    result = result + firstCharToUpperCase;
	    boolean terminalCharacterEncountered = false;
	    char[] terminalCharacters = {'.', '?', '!'};
	    for (int i = 1; i < inputString.length(); i++) {
	        char currentChar = inputString.charAt(i);
	        // Spaces after a terminator are copied through and leave the flag set, so the capital
	        // lands on the first following non-space character.
	        if (terminalCharacterEncountered) {
	            if (currentChar == ' ') {
	                result = result + currentChar;
	            }
	            else {
	                char currentCharToUpperCase = Character.toUpperCase(currentChar);
	                result = result + currentCharToUpperCase;
	                terminalCharacterEncountered = false;
	            }
	        }
	        else {
	            char currentCharToLowerCase = Character.toLowerCase(currentChar);
	            result = result + currentCharToLowerCase;
	        }
	        // The terminator test runs after the current character is appended, so the flag set
	        // here takes effect from the next character onward.
	        for (int j = 0; j < terminalCharacters.length; j++) {
	            if (currentChar == terminalCharacters[j]) {
	                terminalCharacterEncountered = true;
	                break;
	            }
	        }
	    }
	    return result;
	}

	
}

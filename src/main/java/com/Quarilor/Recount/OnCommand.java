/*
 * Handles the rec and recount commands and builds the damage and heal report. With no arguments a
 * player sees their own report, and the argument "reload" lets an admin reload the config. Any
 * other single argument names an online player whose report is shown. PrintHashMap walks that
 * player's outerMap entry, sums each source's amounts, works out seconds since its first and last
 * hit and prints one templated line per source. A footer with totals closes the report. The death
 * handler in PlayerListener calls PrintHashMap too.
 */
package com.Quarilor.Recount;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class OnCommand implements CommandExecutor {
	@SuppressWarnings("unused")
	public OnCommand(Mein plugin) {
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
		// Console and other non-player senders get false, which makes Bukkit show the command's
		// usage text.
		if (!(sender instanceof Player)) { 
			return false;
		}
		Player player = (Player)sender;
		// Two or more arguments match neither branch and fall through to return true without any
		// message.
		if((commandLabel.equalsIgnoreCase("rec") ||commandLabel.equalsIgnoreCase("recount")) && args.length==0)
		{
			if(!Util.hasPermission(sender, "recount.data", true))return false;
			// The name is lowercased because outerMap is keyed by lowercase names.
			PrintHashMap(player, player.getName().toLowerCase());
		}else if((commandLabel.equalsIgnoreCase("rec") ||commandLabel.equalsIgnoreCase("recount")) && args.length==1){

			if(args[0].equalsIgnoreCase("reload")){
				// A denied reload sends nothing from here and still returns true.
				if(Util.hasPermission(sender, "recount.admin", true)){
					Mein.config.reload(sender);
				}
				
			}else{
				if(!Util.hasPermission(sender, "recount.otherdata", true)) return false;
				if(CheckForPLayerOnline(args[0])){
					PrintHashMap(player, args[0].toLowerCase());					
				}else{
					player.sendMessage("Player is not online or incorect nickname");
				}
			}
			
		}
		return true;
	}

	
	public static boolean CheckForPLayerOnline(String playername){
		if(Bukkit.getPlayer(playername) !=null){
			return true;
		}else{
			return false;
		}		
	}
	
	/**
	 * Returns false on every path, including after a full report, so the result does not tell
	 * callers whether anything was printed.
	 */
	public static boolean PrintHashMap(Player player, String PlayerTarget){
		// An offline target ends the call silently, before the no-data message.
		if(Bukkit.getPlayer(PlayerTarget) ==null){
			return false;
		}
		
		if(Mein.outerMap.get(PlayerTarget)==null){
	        player.sendMessage(ConfigFile.NoDataFound);	
			return false;
		}
		

		HashMap <String, HashMap<String, HashMap<Long, Double[]>>> tempMeinHealedReasonMap = Mein.outerMap.get(PlayerTarget);
		
		// t starts at now and is lowered to the oldest timestamp seen in any entry, so the footer
		// measures the whole recorded span.
		Long t = System.currentTimeMillis();
		Long Fh = t;
		Long Lh = 0L;
							
		Double TotalDamage=0d;
		Double TotalHeal=0d;
						
		
		// Heal lines are printed before Damage lines because of this array's order.
		String reason[] = { "Heal", "Damage"};
		int counter;
							
		player.sendMessage(ConfigFile.TopLine);
				
		for(int i=0;i<=1;i++){
			if(tempMeinHealedReasonMap.get(reason[i])==null) continue;
			HashMap <String, HashMap<Long, Double[]>> tempMidleMap = tempMeinHealedReasonMap.get(reason[i]);
			
			for(Map.Entry<String, HashMap<Long, Double[]>> entry :  tempMidleMap.entrySet() ) {
			
			    String key = entry.getKey();
			    HashMap<Long, Double[]> Reason = entry.getValue();
			    // tempAmount sums index 0 of each array and tempAmountTrue sums index 1; the
			    // report shows index 1 and adds index 0 as overkill only when they differ.
			    double tempAmount=0;
			    double tempAmountTrue=0;
			    // Fh and Lh are reset for each source so they become the oldest and newest
			    // timestamp of that source alone.
			    Fh = System.currentTimeMillis();
			    Lh = 0L;
			    
			    counter=0;
			    for(Map.Entry<Long, Double[]> ReasonPart : Reason.entrySet() ) {
					Double DamageAmount[] = ReasonPart.getValue();					

					tempAmount += DamageAmount[0];
					tempAmountTrue += DamageAmount[1];
										
					counter++;
					if(t>ReasonPart.getKey())t=ReasonPart.getKey();
					if(Fh>ReasonPart.getKey())Fh=ReasonPart.getKey();
					if(Lh<ReasonPart.getKey())Lh=ReasonPart.getKey();
				}
				// Rounds to two decimals, for example 3.14159 becomes 314.159, rounds to 314 and
				// divides back to 3.14.
				tempAmount = (double) Math.round(tempAmount*100)/100;	
				tempAmountTrue = (double) Math.round(tempAmountTrue*100)/100;

				// Totals take the counted amount and are added even for sources whose line is
				// skipped below.
				if(reason[i].equalsIgnoreCase("Heal")){
					TotalHeal +=tempAmountTrue;
				}else{
					TotalDamage +=tempAmountTrue;
				}
				

				// key is "entity:cause"
				String EntityName="";
				// Example keys: ":FALL" gives an empty name and cause FALL; "Steve:DIAMOND_SWORD"
				// gives name "Steve: " and cause DIAMOND_SWORD.
				String split[] = key.split(":");
				// A name that is empty apart from the skull marker gets no ": " separator, so
				// cause-only lines read cleanly.
				if(split[0].replace("☠ ", "").length()==0)
				{
					EntityName = split[0];
				}else{
					EntityName = split[0]+": ";
				}
				
				String CauseName = split[1];				
				// When the name and cause are the same word, case-insensitively, the cause is
				// dropped and the separator removed, so "ZOMBIE:ZOMBIE" prints just ZOMBIE.
				if(EntityName.replace("☠ ", "").replace(": ", "").equalsIgnoreCase(split[1])){
					CauseName="";
					EntityName=EntityName.replace(": ", "");
				}
								
				// Elapsed milliseconds divided by 100 and then by 10.0 give seconds with one
				// truncated decimal, for example 12,345 ms becomes 123 and then 12.3.
				Fh = (System.currentTimeMillis() - Fh)/100;
				Double FhDouble = Fh/10.0;

				Lh = (System.currentTimeMillis() - Lh)/100;
				Double LhDouble = Lh/10.0;
				
				// Sources whose raw total is zero or less print no line.
				if(tempAmount>0){
					
					String extraDamage="";
					
					if(tempAmount==tempAmountTrue){
						extraDamage ="";
					}else{
						extraDamage = ConfigFile.OverKill.replace("[damage]", String.valueOf(tempAmount));
					}
					
					String seconds = ConfigFile.TimeRange.replace("[firsthit]", String.valueOf(FhDouble)).replace("[lasthit]", String.valueOf(LhDouble));
					String CounterList =ConfigFile.HitCount.replace("[count]", String.valueOf(counter));
					
					// With one hit the range and count would say nothing extra, so a single "sec
					// ago" time replaces them.
					if(counter==1){
						seconds = ConfigFile.SingleHitTiming.replace("[firsthit]", String.valueOf(FhDouble));
						CounterList ="";
					}
					
					if(reason[i].equalsIgnoreCase("Heal")){
						player.sendMessage(ChatColor.translateAlternateColorCodes('&', 
								"&2[♥] " +
										ConfigFile.HealLine.replace("[causename]", CauseName).
										replace("[healed]", String.valueOf(tempAmountTrue)).
										replace("[overheal]", extraDamage).
										replace("[healcount]", CounterList).
										replace("[timing]", seconds)
										));						
					}else{
						// Keys carrying the skull marker use the killer template, which has no
						// count or timing.
						if(entry.getKey().contains("☠ ")){
							player.sendMessage(ChatColor.translateAlternateColorCodes('&', 
									"&4[♥] "+ ConfigFile.KillersLine.
											replace("[name]", EntityName).
											replace("[causename]", CauseName).
											replace("[damage]", String.valueOf(tempAmountTrue)).
											replace("[overkilldamage]", extraDamage)));
						}else{
							player.sendMessage(ChatColor.translateAlternateColorCodes('&', 
									"&4[♥] "+ ConfigFile.DamageLine.
											replace("[name]", EntityName).
											replace("[causename]", CauseName).
											replace("[damage]", String.valueOf(tempAmountTrue)).
											replace("[damagecount]", CounterList).
											replace("[timing]", seconds)));						
						}
					}										
				}
			}			
		}
		
		// If no entries were found, t is still about now and the total time shows 0.0.
		t = (System.currentTimeMillis() - t)/100;
		Double TotalTime = t/10.0;
		
		player.sendMessage(ConfigFile.LastLine.
				replace("[totaltime]", String.valueOf(TotalTime)).
				replace("[totalheal]", String.valueOf(Round2(TotalHeal))).
				replace("[totaldamage]", String.valueOf(Round2(TotalDamage))
				));

		player.sendMessage(ConfigFile.BottomLine);
		return false;
	}
	
	/**
	 * Rounds half up to one decimal, for example 2.46 becomes 24.6, rounds to 25 and returns 2.5.
	 */
	public static Double Round1 (Double dbl){
		dbl = (double) Math.round(dbl*10);
		dbl = dbl/10;
		return dbl;
	}

	/**
	 * Rounds half up to two decimals in the same way, for example 1.005 times 100 rounds and
	 * divides back by 100.
	 */
	public static Double Round2 (Double dbl){
		dbl = (double) Math.round(dbl*100);
		dbl = dbl/100;
		return dbl;
	}

	
}

/*
 * Records damage and healing taken by survival-mode players into the shared outerMap through
 * Util.ManageHashMap, under "Damage" or "Heal". Each record is keyed by a source string built from
 * a name and a cause. onDamage handles causes without a damaging entity, while onPlayerDamage
 * names the attacker, be it an arrow shooter, a player with the held item, a potion thrower or any
 * other entity. onRegainHealth records heals by regain reason. On death the report may be printed,
 * and the player's data is then removed so the next life starts empty.
 */
package com.Quarilor.Recount;

import org.bukkit.entity.Arrow;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.entity.ThrownPotion;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityRegainHealthEvent;
import org.bukkit.event.entity.PlayerDeathEvent;

public class PlayerListener implements Listener {

	@EventHandler
	public void onDamage(EntityDamageEvent event){
		if (event.getEntity() instanceof Player){
			Player player = (Player) event.getEntity();
			// Only SURVIVAL is recorded; creative, adventure and spectator players are ignored.
			if(!player.getGameMode().name().equalsIgnoreCase("SURVIVAL")) return;
				 
			// causes with a damaging entity are recorded in onPlayerDamage
			if(event.getCause().toString().equalsIgnoreCase("ENTITY_ATTACK"))return;			
			if(event.getCause().toString().equalsIgnoreCase("PROJECTILE"))return;
			if(event.getCause().toString().equalsIgnoreCase("ENTITY_EXPLOSION"))return;
			if(event.getCause().toString().equalsIgnoreCase("SPLASH_POTION"))return;
			if(event.getCause().toString().equalsIgnoreCase("MAGIC"))return;
			 
			// The entity part is empty here, so the report line names only the cause.
			Util.ManageHashMap(player, "Damage",Util.Combine("", event.getCause().toString()),event.getFinalDamage());		
		}
	}
	
	@EventHandler
	public void onPlayerDamage(EntityDamageByEntityEvent event) {
		if (event.getEntity() instanceof Player){
			Player player = (Player) event.getEntity();
			if(!player.getGameMode().name().equalsIgnoreCase("SURVIVAL")) return;

			// Arrows shot by a player record that player's name; other shooters record their
			// entity type name, or nothing when the shooter is no entity.
			if (event.getDamager() instanceof Arrow){ 
				Arrow arrow = (Arrow) event.getDamager();
				 if (arrow.getShooter() instanceof Player){ 
					 // Damage reduced to zero, such as a fully blocked hit, is not recorded.
					 if(event.getFinalDamage()>0){
						 Player shooter = (Player) arrow.getShooter();
						 Util.ManageHashMap(player, "Damage",Util.Combine(shooter.getName(), "Arrow"),event.getFinalDamage());
					 }
				 }else if(event.getFinalDamage()>0){
					 // A shooter that is no entity, such as a dispenser, leaves the name empty.
					 String shooter = arrow.getShooter() instanceof Entity ? ((Entity) arrow.getShooter()).getType().name() : "";
					 Util.ManageHashMap(player, "Damage",Util.Combine(shooter, "Arrow"),event.getFinalDamage());
				 }
			}else if (event.getDamager() instanceof Player){
					if(event.getFinalDamage()>0){
						Player damager = (Player) event.getDamager();
						// A player attacker is recorded by display name together with the type of
						// item in hand, so each weapon gets its own report line.
						Util.ManageHashMap(player, "Damage",Util.Combine(damager.getDisplayName(), damager.getItemInHand().getType().name()),event.getFinalDamage());
					}
			}else if (event.getDamager() instanceof ThrownPotion){
					if(event.getFinalDamage()>0){
						ThrownPotion entity = (ThrownPotion) event.getDamager();
						String shooter = entity.getShooter() instanceof Entity ? ((Entity) entity.getShooter()).getName() : "";
						Util.ManageHashMap(player, "Damage",Util.Combine(shooter, entity.getType().name()),event.getFinalDamage());
					}					
			} else if (event.getDamager() instanceof Entity){
				if(event.getFinalDamage()>0){
					Entity entity = event.getDamager();
					// The entity type supplies both parts of the key, which PrintHashMap then
					// collapses into a single name.
					Util.ManageHashMap(player, "Damage",Util.Combine(entity.getType().name(), entity.getType().toString()),event.getFinalDamage());
				}
			}			
		}
	}
	
	@EventHandler
	public void onRegainHealth(EntityRegainHealthEvent event){
		if (event.getEntity() instanceof Player){
			Player player = (Player) event.getEntity();
			if(!player.getGameMode().name().equalsIgnoreCase("SURVIVAL")) return;
				// Every regain reason is recorded, with the cause translated by Util.TranslateHeal
				// and no check for a zero amount.
				Util.ManageHashMap(player, "Heal",Util.TranslateHeal("", event.getRegainReason().toString()),event.getAmount());
		}
	}

	
	@EventHandler
    public void onPlayerDeath(PlayerDeathEvent event) {
		if (event.getEntity() instanceof Player){
			
			// The report is printed before the removal below, otherwise it would always find no
			// data.
			if(ConfigFile.ShowOnDeath && Util.hasPermission(event.getEntity(), "recount.show", false))OnCommand.PrintHashMap(event.getEntity(), event.getEntity().getName().toLowerCase());
			// The lowercase name matches how entries are keyed, so the whole history for this life
			// is dropped.
			Mein.outerMap.remove(event.getEntity().getName().toLowerCase());
		}
    }
	
}

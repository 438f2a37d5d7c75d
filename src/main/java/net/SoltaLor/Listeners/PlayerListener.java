/*
 * Lets players open tiered iron doors with key items, and reports a door's tier when one is
 * placed. The tier is read from the block under the door: iron accepts tier 1 to 3 keys, gold
 * accepts tier 2 and 3, and diamond accepts only tier 3. A matching right-click toggles the door
 * through OpenDoor. OpenDoor records opened doors in the shared Global list and countdown map,
 * which MainClass's repeating task uses to close them again. Key items are also kept from being
 * placed as blocks.
 */
package net.SoltaLor.Listeners;

import net.SoltaLor.keys.Keys;
import net.SoltaLor.main.MainClass;
import net.SoltaLor.main.MainClass.Global;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.BlockState;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.material.MaterialData;
import org.bukkit.material.Openable;
import org.bukkit.plugin.Plugin;

public class PlayerListener implements Listener {

	/**
	 * Static, so it holds the instance passed to the most recent constructor call.
	 */
	public static Plugin plugin;
	
	public PlayerListener(MainClass instance) {
		plugin = instance;
	}
	
	private boolean isDoor(Block clicked_block){
        Material btype = clicked_block.getType();
        if (btype != Material.WOODEN_DOOR && btype != Material.IRON_DOOR_BLOCK){
            return false;
        }
        return true;
    }
	
	/**
	 * Toggles the door in the given state. Opening registers the location once in ADoors and
	 * restarts its countdown. Closing drops it from both collections, so the repeating task no
	 * longer touches it. The change only reaches the world when state.update() runs at the end.
	 */
	public void OpenDoor(BlockState state, Player player) {
		Openable door = (Openable)state.getData();
		
		if(!door.isOpen()){
			door.setOpen(true);
			player.playSound(state.getLocation(), Sound.DOOR_OPEN, 1, 1);
			// The contains check keeps a location from appearing twice in the list, while the put
			// below simply resets its countdown.
			if(!Global.ADoors.contains(state.getLocation())) {
				Global.ADoors.add(state.getLocation());
			}
			// auto-close countdown, decremented once per second by the repeating task
			Global.doors.put(state.getLocation(), 60);
		 }else{
			door.setOpen(false);
			player.playSound(state.getLocation(), Sound.DOOR_CLOSE, 1, 1);
			Global.ADoors.remove(state.getLocation());
			Global.doors.remove(state.getLocation());
		}
		
		state.setData((MaterialData)door);
		state.update();
		
		player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&1Key used successfully"));
	}
	
	@SuppressWarnings("deprecation")
	@EventHandler
	public void onPlayerDoorOpen(PlayerInteractEvent event) {
		Action action = event.getAction();
		Block clicked = event.getClickedBlock();
		Player player = event.getPlayer();
		ItemStack item = event.getPlayer().getItemInHand();
		Block oreBlock;
		
		// Stays true unless a tier branch opens the door. Any other outcome, including a base
		// block that is none of the three tier blocks, sends the higher-tier message and cancels
		// the event.
		Boolean LowerKey = true;
		
		if(item.getType().equals(Material.TRIPWIRE_HOOK)) {

			if(action == Action.RIGHT_CLICK_BLOCK && clicked.getType().equals(Material.IRON_DOOR_BLOCK)) {
		        	        	
								World world = clicked.getWorld();
								oreBlock = world.getBlockAt(clicked.getX(), clicked.getY() - 1, clicked.getZ());
								
								if(oreBlock.getType().equals(Material.IRON_DOOR_BLOCK)) {
									oreBlock = world.getBlockAt(clicked.getX(), clicked.getY() - 2, clicked.getZ());
									
									clicked = world.getBlockAt(clicked.getX(), clicked.getY() - 1, clicked.getZ());
								}
								
								if(oreBlock.getType() == Material.IRON_BLOCK) {
									
									// Keys are rebuilt with the held stack's own amount, so
									// ItemStack.equals, which also compares amounts, matches on
									// name and lore for a stack of any size. A successful use
									// consumes one key.
									if( (item.equals(Keys.getKey(1, "&2Tier 1 key", item.getAmount()))) || (item.equals(Keys.getKey(2, "&1Tier 2 key", item.getAmount()))) || (item.equals(Keys.getKey(3, "&4Tier 3 key", item.getAmount()))) ) {
										this.OpenDoor(clicked.getState(), player);
										LowerKey = false;
										item.setAmount(item.getAmount() - 1);
										player.setItemInHand(item);
									}
									
								} else if(oreBlock.getType() == Material.GOLD_BLOCK) {
									
									if( (item.equals(Keys.getKey(2, "&1Tier 2 key", item.getAmount()))) || (item.equals(Keys.getKey(3, "&4Tier 3 key", item.getAmount()))) ) {
										this.OpenDoor(clicked.getState(), player);
										LowerKey = false;
										item.setAmount(item.getAmount() - 1);
										player.setItemInHand(item);
									}
									
								} else if(oreBlock.getType() == Material.DIAMOND_BLOCK) {
									
									if(item.equals(Keys.getKey(3, "&4Tier 3 key", item.getAmount()))) {
										this.OpenDoor(clicked.getState(), player);
										LowerKey = false;
										item.setAmount(item.getAmount() - 1);
										player.setItemInHand(item);
									}
									
								}
								
								if(LowerKey) {
									player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&1That Lock Needs a &r&l&4Higher Tier &r&1Key To Open!"));
									event.setCancelled(true);
								}
								
							}
		}
	}

	@EventHandler
	public void onBlockPlace(BlockPlaceEvent event) {
		Player player = event.getPlayer();
		Block placed = event.getBlock();
		ItemStack item = player.getItemInHand();
		
		if(item.getType().equals(Material.TRIPWIRE_HOOK)) {
			
			if((item.getItemMeta().equals(Keys.getKey(1, "&2Tier 1 key", item.getAmount()).getItemMeta())) || (item.getItemMeta().equals(Keys.getKey(2, "&1Tier 2 key", item.getAmount()).getItemMeta())) || (item.getItemMeta().equals(Keys.getKey(3, "&4Tier 3 key", item.getAmount()).getItemMeta())) ) {
				event.setCancelled(true);
				placed.setType(Material.AIR);
			}
			
		} else {
		
			if(placed.getType().equals(Material.IRON_DOOR_BLOCK)) {
				
				World world = placed.getWorld();
				Block oreBlock = world.getBlockAt(placed.getX(), placed.getY() - 1, placed.getZ());
				
				if(oreBlock.getType().equals(Material.IRON_DOOR_BLOCK)) {
					oreBlock = world.getBlockAt(placed.getX(), placed.getY() - 2, placed.getZ());
				}
				
				if(oreBlock.getType() == Material.IRON_BLOCK) {
					player.sendMessage(Global.prefix + ChatColor.translateAlternateColorCodes('&', "&2You made a tier 1 door, to get a key use /ld get <tier>"));
				} else if(oreBlock.getType() == Material.GOLD_BLOCK) {
					player.sendMessage(Global.prefix + ChatColor.translateAlternateColorCodes('&', "&1You made a tier 2 door, to get a key use /ld get <tier>"));
				} else if(oreBlock.getType() == Material.DIAMOND_BLOCK) {
					player.sendMessage(Global.prefix + ChatColor.translateAlternateColorCodes('&', "&4You made a tier 3 door, to get a key use /ld get <tier>"));
				}
				
			}
		
		}
		
	}
	
	
}

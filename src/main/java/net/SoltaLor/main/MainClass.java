/*
 * Plugin entry point that sets up the config, registers PlayerListener and runs the auto-close
 * timer and the /ld command. Global holds the state shared with the listener: doors maps each open
 * door's location to its remaining countdown, and ADoors lists the same locations in order. Every
 * open or close updates both. The repeating task walks ADoors once per second, decrementing each
 * countdown and closing a door when it reaches 1. onDisable closes every remaining door at once.
 */
package net.SoltaLor.main;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import net.SoltaLor.Listeners.PlayerListener;
import net.SoltaLor.keys.Keys;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.block.BlockState;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.material.MaterialData;
import org.bukkit.material.Openable;
import org.bukkit.plugin.java.JavaPlugin;

public class MainClass extends JavaPlugin {
	
	public static class Global {
		
        public static String prefix = ChatColor.GOLD + "[Lockable Doors] ";
        
        public static final HashMap<Location, Integer> doors = new HashMap<>();
        public static final ArrayList<Location> ADoors = new ArrayList<>();
    	
        static int taskId = 0;
        
        /**
         * Reports whether Integer.parseInt accepts the string, so /ld get can reject non-numeric
         * tiers before parsing.
         */
        public static boolean isInt(String string) {
	        try {
	        	Integer.parseInt(string);
	            return true;
	        } catch(NumberFormatException nFE){
	            return false;
	        }
	    }
    	
	}
	
	@Override
	public void onEnable() {
		
		// A missing config.yml gets the Settings.Enabled default written; an existing one is
		// checked for that key and saved again before reloading.
		File file = new File(getDataFolder() + File.separator + "config.yml");
		
		if(!file.exists()) {
			getConfig().addDefault("Settings.Enabled", "true");
			getConfig().options().copyDefaults(true);
			saveConfig();
		} else {
			CheckConfig();
			saveConfig();
			reloadConfig();
		}
		
		Bukkit.getPluginManager().registerEvents(new PlayerListener(this), this);
		
		// Runs on the main server thread after a 20-tick delay and then every 20 ticks, about once
		// per second. A door set to 60 by OpenDoor is decremented on 59 runs down to 1 and closed
		// on the 60th.
		Global.taskId = getServer().getScheduler().scheduleSyncRepeatingTask(this, new Runnable() {
            @SuppressWarnings("deprecation")
			public void run() {

                if(Global.ADoors.size() == 0) {
                        return;
                }

                for(int i = 0; i <= Global.ADoors.size() - 1;i++) {
                    if(Global.doors.get(Global.ADoors.get(i)).equals(1)) {
                        
                        Location loc = Global.ADoors.get(i);
                        World world = loc.getWorld();

                        BlockState state = Bukkit.getWorld(world.getName()).getBlockAt(loc).getState();
                        // Only blocks whose data is still Openable are reset; the location is
                        // dropped from both collections either way.
                        if(state.getData() instanceof Openable) {
                            Openable door = (Openable)state.getData();

                            door.setOpen(false);

                            state.setData((MaterialData)door);
                            state.update();
                        }
                        
                        Global.doors.remove(loc);
                        Global.ADoors.remove(loc);
                        // After a removal the list shifts left, so stepping i back makes the loop
                        // revisit the same index, which now holds the next door.
                        i--;

                        for(Player onlinePlayer : Bukkit.getOnlinePlayers()) {
                            onlinePlayer.playSound(loc, Sound.DOOR_CLOSE, 1 , 1);
                        }
                            
                    } else {
                    	Global.doors.put(Global.ADoors.get(i),  (Global.doors.get(Global.ADoors.get(i)) - 1) );
                    }

               }
            }
        
        }, 20L, 20L);
		
		getLogger().info("plugin correctly enabled");
	}

	/**
	 * Unlike the timer, this closes every listed door regardless of its countdown. Each pass
	 * removes index i and then decrements it, so the loop keeps working on index 0 until the list
	 * is empty. The broadcast only happens when at least one door was open.
	 */
	@SuppressWarnings("deprecation")
	@Override
	public void onDisable() {
		
		if(Global.ADoors.size() == 0) {
            return;
		}
		
    	for(int i = 0; i <= Global.ADoors.size() - 1;i++) {
    		
            Location loc = Global.ADoors.get(i);
            World world = loc.getWorld();

            BlockState state = Bukkit.getWorld(world.getName()).getBlockAt(loc).getState();
            if(state.getData() instanceof Openable) {
                Openable door = (Openable)state.getData();

                door.setOpen(false);

                state.setData((MaterialData)door);
                state.update();
            }

            Global.doors.remove(loc);
            Global.ADoors.remove(loc);
            i--;

            for(Player onlinePlayer : Bukkit.getOnlinePlayers()) {
                onlinePlayer.playSound(loc, Sound.DOOR_CLOSE, 1 , 1);
            }
    	}

    	getServer().broadcastMessage(Global.prefix + ChatColor.RED + "All doors are closed due to a reload or a disable of the LockableDoors plugin!");
	}
	
	/**
	 * Writes the default Settings.Enabled value only when the key is absent, leaving any existing
	 * value untouched.
	 */
	public void CheckConfig() {
		if(getConfig().getString("Settings.Enabled") == null) {
			getConfig().set("Settings.Enabled", "true");
			saveConfig();
			reloadConfig();
		}
	}
	
	/**
	 * Only players are handled; console senders fall through silently. Settings.Enabled is
	 * compared as the string "true". For /ld get, the permission ld.getkey.<arg> is checked with
	 * the raw argument before parsing, so /ld get 2 needs ld.getkey.2; tiers outside 1 to 3 are
	 * rejected after that check.
	 */
	@Override
    public boolean onCommand(CommandSender sender, Command cmd, String Label, String[] args) {
        if (sender instanceof Player) {
            Player player = (Player) sender;
            if (cmd.getName().toLowerCase().equalsIgnoreCase("ld")) {
            	if(getConfig().getString("Settings.Enabled").equals("true")) {
	            	if(args.length == 0) {
	                    player.sendMessage(Global.prefix + ChatColor.BLUE + "For help about Lockable Doors use /ld help");
	            	} else if(args[0].toLowerCase().equals("help")) {
	                    player.sendMessage(Global.prefix + ChatColor.BLUE + "Lockable Doors Help:");
	                    player.sendMessage(ChatColor.YELLOW + "/ld get <tier>" + ChatColor.GREEN + ": get the key for that tier");
	            	} else if (args[0].toLowerCase().equals("get")) {
	            		if(args.length == 1) {
	            			player.sendMessage(Global.prefix + ChatColor.BLUE + "Use /ld get <tier>");
	            		} else if (args.length == 2) {
	            			if(!Global.isInt(args[1])) {
	            				player.sendMessage(Global.prefix + ChatColor.RED + "Incorrect Usage");
	            			} else if ( player.hasPermission("ld.getkey." + args[1]) ) {
	            				int tier = Integer.parseInt(args[1]);
	            				if(tier == 1) {
	    							player.getInventory().addItem(Keys.getKey(1, "&2Tier 1 key", 1));
	               				} else if(tier == 2) {
	    							player.getInventory().addItem(Keys.getKey(2, "&1Tier 2 key", 1));
	               				} else if(tier == 3) {
	    							player.getInventory().addItem(Keys.getKey(3, "&4Tier 3 key", 1));
	               				} else {
	               					player.sendMessage(Global.prefix + ChatColor.RED + "This tier doesn't exist");
	               				}
	            			} else {
	                			player.sendMessage(Global.prefix + ChatColor.RED + "You don't have the permission to do that!");
	            			}
	            		} else {
	            			player.sendMessage(Global.prefix + ChatColor.RED + "Incorrect Usage");
	            		}
	            	} else {
	            		player.sendMessage(Global.prefix + ChatColor.RED + "Unkown command!");
	            	}
            	} else {
                    player.sendMessage(Global.prefix + ChatColor.BLUE + "The plugin isn't enabled at the moment!");
            	}
            }
        }
        // Returning true on every path means Bukkit never shows the command's usage text.
        return true;
    }

}

// Bukkit API stand-in: a player; messages and sounds go to the server's output.
package org.bukkit.entity;

import java.io.PrintStream;
import java.util.HashSet;
import java.util.Set;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class Player implements CommandSender {

	private final String name;
	private final PrintStream out;
	private final PlayerInventory inventory = new PlayerInventory();
	public final Set<String> permissions = new HashSet<>();

	public Player(String name, PrintStream out) {
		this.name = name;
		this.out = out;
	}

	/**
	 * Only nodes in the set count here; Bukkit also grants permission defaults and operator
	 * rights.
	 */
	public boolean hasPermission(String node) {
		return permissions.contains(node);
	}

	public PlayerInventory getInventory() {
		return inventory;
	}

	public ItemStack getItemInHand() {
		ItemStack item = inventory.slots[inventory.held];
		return item == null ? new ItemStack(Material.AIR, 0) : item;
	}

	public void setItemInHand(ItemStack item) {
		inventory.slots[inventory.held] = item.getAmount() > 0 ? item : null;
	}

	@Override
	public void sendMessage(String message) {
		out.println("[" + name + "] " + ChatColor.stripColor(message));
	}

	public void playSound(Location location, Sound sound, float volume, float pitch) {
		out.println(name + " hears " + sound + " at " + location);
	}
}

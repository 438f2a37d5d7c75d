// Bukkit API stand-in: a block; a door type carries a door, closed when placed.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.material.Door;
import org.bukkit.material.MaterialData;

public class Block {

	private final Location location;
	Material type = Material.AIR;
	MaterialData data;

	public Block(Location location) {
		this.location = location;
	}

	public Material getType() {
		return type;
	}

	public void setType(Material type) {
		this.type = type;
		// Types other than doors get null data here; Bukkit gives a MaterialData for every type.
		data = type == Material.IRON_DOOR_BLOCK || type == Material.WOODEN_DOOR ? new Door() : null;
	}

	public World getWorld() {
		return location.getWorld();
	}

	public int getX() {
		return location.getBlockX();
	}

	public int getY() {
		return location.getBlockY();
	}

	public int getZ() {
		return location.getBlockZ();
	}

	public BlockState getState() {
		return new BlockState(this, location);
	}
}

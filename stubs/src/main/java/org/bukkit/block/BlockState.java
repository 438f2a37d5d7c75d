// Bukkit API stand-in: a snapshot of one block's type and data, written back by update().
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.material.MaterialData;

public class BlockState {

	private final Block block;
	private final Location location;
	private final Material type;
	private MaterialData data;

	BlockState(Block block, Location location) {
		this.block = block;
		this.location = location;
		type = block.type;
		data = block.data == null ? null : block.data.clone();
	}

	public MaterialData getData() {
		return data;
	}

	public void setData(MaterialData data) {
		this.data = data;
	}

	public Location getLocation() {
		return location;
	}

	public boolean update() {
		block.type = type;
		block.data = data;
		return true;
	}
}

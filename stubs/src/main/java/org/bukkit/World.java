// Bukkit API stand-in: a named world of blocks, AIR where nothing was placed.
package org.bukkit;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.block.Block;

public class World {

	private final String name;
	private final Map<Location, Block> blocks = new HashMap<>();

	public World(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public Block getBlockAt(int x, int y, int z) {
		return getBlockAt(new Location(this, x, y, z));
	}

	public Block getBlockAt(Location location) {
		return blocks.computeIfAbsent(location, Block::new);
	}
}

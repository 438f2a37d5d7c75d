// Bukkit API stand-in: a block position in a world, equal by value.
package org.bukkit;

import java.util.Objects;

public class Location {

	private final World world;
	private final int x, y, z;

	public Location(World world, int x, int y, int z) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public World getWorld() {
		return world;
	}

	public int getBlockX() {
		return x;
	}

	public int getBlockY() {
		return y;
	}

	public int getBlockZ() {
		return z;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof Location && ((Location) o).world == world && ((Location) o).x == x && ((Location) o).y == y && ((Location) o).z == z;
	}

	@Override
	public int hashCode() {
		return Objects.hash(world, x, y, z);
	}

	/**
	 * Gives only "x y z"; Bukkit's toString also names the world.
	 */
	@Override
	public String toString() {
		return x + " " + y + " " + z;
	}
}

// Bukkit API stand-in: the materials the plug-in uses.
package org.bukkit;

public enum Material {
	AIR, IRON_BLOCK, GOLD_BLOCK, DIAMOND_BLOCK, IRON_DOOR_BLOCK, WOODEN_DOOR, TRIPWIRE_HOOK
}

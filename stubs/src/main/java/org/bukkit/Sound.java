// Bukkit API stand-in: the sounds the plug-in plays.
package org.bukkit;

public enum Sound {
	DOOR_OPEN, DOOR_CLOSE
}

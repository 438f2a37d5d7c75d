// Bukkit API stand-in: a plug-in.
package org.bukkit.plugin;

public interface Plugin {
}

// Bukkit API stand-in: data that can be open or closed.
package org.bukkit.material;

public interface Openable {

	boolean isOpen();

	void setOpen(boolean isOpen);
}

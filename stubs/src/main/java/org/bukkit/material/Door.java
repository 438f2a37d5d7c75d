// Bukkit API stand-in: a door's data, open or closed.
package org.bukkit.material;

public class Door extends MaterialData implements Openable {

	private boolean open;

	@Override
	public boolean isOpen() {
		return open;
	}

	@Override
	public void setOpen(boolean isOpen) {
		open = isOpen;
	}
}

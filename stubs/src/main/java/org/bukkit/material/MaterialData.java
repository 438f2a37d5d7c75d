// Bukkit API stand-in: the data a block carries beside its type.
package org.bukkit.material;

public class MaterialData implements Cloneable {

	@Override
	public MaterialData clone() {
		try {
			return (MaterialData) super.clone();
		} catch (CloneNotSupportedException e) {
			throw new AssertionError(e);
		}
	}
}

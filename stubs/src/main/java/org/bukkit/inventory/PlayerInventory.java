// Bukkit API stand-in: a player's slots and the slot held in hand.
package org.bukkit.inventory;

public class PlayerInventory {

	public final ItemStack[] slots = new ItemStack[36];
	public int held;

	public void addItem(ItemStack... items) {
		next: for (ItemStack item : items) {
			for (ItemStack stack : slots) {
				if (stack != null && stack.isSimilar(item)) {
					stack.setAmount(stack.getAmount() + item.getAmount());
					continue next;
				}
			}
			for (int i = 0; i < slots.length; i++) {
				if (slots[i] == null) {
					slots[i] = item;
					continue next;
				}
			}
		}
	}
}

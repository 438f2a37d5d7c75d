/*
 * Builds key items as tripwire hook stacks with a colour-coded display name and a one-line lore
 * naming the tier. Door checks compare held items against freshly built keys, so these fields must
 * stay identical.
 */
package net.SoltaLor.keys;

import java.util.Arrays;
import java.util.List;

import net.SoltaLor.main.MainClass;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class Keys extends MainClass {

	@SuppressWarnings("deprecation")
	public static ItemStack getKey(int tier, String name, int amount) {
		ItemStack key = new ItemStack(Material.TRIPWIRE_HOOK, amount);
		ItemMeta mKey = key.getItemMeta();
		mKey.setDisplayName(ChatColor.translateAlternateColorCodes('&', name));
		List<String> lore = Arrays.asList("Use this key to open a tier " + tier + " door");
		mKey.setLore(lore);
		key.setItemMeta(mKey);
		
		return key;
	}
	
}

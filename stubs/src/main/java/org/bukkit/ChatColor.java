// Bukkit API stand-in: the chat colours the plug-in uses.
package org.bukkit;

/**
 * Upper-case codes stay as typed here, whereas Bukkit translates them too.
 */
public enum ChatColor {
	BLUE('9'), GREEN('a'), RED('c'), GOLD('6'), YELLOW('e');

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	@Override
	public String toString() {
		return "\u00a7" + code;
	}

	public static String translateAlternateColorCodes(char altColorChar, String text) {
		return text.replaceAll(altColorChar + "([0-9a-fk-or])", "\u00a7$1");
	}

	public static String stripColor(String text) {
		return text.replaceAll("\u00a7.", "");
	}
}

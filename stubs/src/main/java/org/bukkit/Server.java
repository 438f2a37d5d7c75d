// Stand-in for the game server: loads the plug-in named by plugin.yml and plays typed lines as players.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.InvocationTargetException;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.material.Door;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

public class Server {

	private final File pluginsFolder;
	private final PrintStream out;
	final World world = new World("world");
	final Map<String, Player> players = new LinkedHashMap<>();
	final PluginManager pluginManager = new PluginManager();
	private final BukkitScheduler scheduler = new BukkitScheduler();

	public Server(File pluginsFolder, PrintStream out) {
		this.pluginsFolder = pluginsFolder;
		this.out = out;
		Bukkit.server = this;
	}

	public static void main(String[] args) throws Exception {
		new Server(new File("plugins"), System.out).run(new BufferedReader(new InputStreamReader(System.in)));
	}

	public BukkitScheduler getScheduler() {
		return scheduler;
	}

	/**
	 * Prints a single line; Bukkit's broadcastMessage sends the message to every online player and
	 * returns how many received it.
	 */
	public void broadcastMessage(String message) {
		out.println("[Broadcast] " + ChatColor.stripColor(message));
	}

	public void run(BufferedReader in) throws Exception {
		Map<String, Object> description = new Yaml().load(getClass().getResourceAsStream("/plugin.yml"));
		Map<?, ?> commands = (Map<?, ?>) description.get("commands");
		JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.init(this, new File(pluginsFolder, (String) description.get("name")));
		// Only onEnable runs before the script; Bukkit calls onLoad first.
		plugin.onEnable();
		for (String line; (line = in.readLine()) != null && !line.trim().equals("stop");) {
			String[] words = line.trim().split("\\s+");
			try {
				if (words[0].equals("look")) {
					Block block = blockAt(words, 1);
					Object data = block.getState().getData();
					out.println(block.getType() + (data instanceof Door ? ((Door) data).isOpen() ? " open" : " closed" : ""));
				} else if (words[0].equals("wait")) {
					for (int tick = 20 * Integer.parseInt(words[1]); tick > 0; tick--) {
						scheduler.tick();
					}
				} else {
					String action = words[1];
					Player player = players.computeIfAbsent(words[0], name -> new Player(name, out));
					if (action.startsWith("/") && commands.containsKey(action.substring(1))) {
						plugin.onCommand(player, new Command(action.substring(1)), action.substring(1), Arrays.copyOfRange(words, 2, words.length));
					} else if (action.equals("perm")) {
						player.permissions.add(words[2]);
					} else if (action.equals("hold")) {
						player.getInventory().held = Integer.parseInt(words[2]);
					} else if (action.equals("inv")) {
						ItemStack[] slots = player.getInventory().slots;
						for (int slot = 0; slot < slots.length; slot++) {
							if (slots[slot] != null) {
								out.println(words[0] + " slot " + slot + ": " + slots[slot].getType() + " x" + slots[slot].getAmount() + " " + ChatColor.stripColor(slots[slot].getItemMeta().getDisplayName()));
							}
						}
					} else if (action.equals("place")) {
						Block block = blockAt(words, 2);
						block.setType(Material.valueOf(words[5]));
						if (block.getState().getData() instanceof Door) {
							world.getBlockAt(block.getX(), block.getY() + 1, block.getZ()).setType(block.getType());
						}
						pluginManager.callEvent(new BlockPlaceEvent(block, player));
					} else if (action.equals("click")) {
						// Only the event is fired, and the click itself changes no block, whereas
						// in Bukkit an uncancelled right-click on a wooden door toggles it.
						pluginManager.callEvent(new PlayerInteractEvent(player, Action.RIGHT_CLICK_BLOCK, blockAt(words, 2)));
					} else {
						throw new IllegalArgumentException("unknown action " + action);
					}
				}
			} catch (Exception e) {
				out.println("Error in line \"" + line + "\": " + (e instanceof InvocationTargetException ? e.getCause() : e));
			}
		}
		plugin.onDisable();
	}

	private Block blockAt(String[] words, int from) {
		return world.getBlockAt(Integer.parseInt(words[from]), Integer.parseInt(words[from + 1]), Integer.parseInt(words[from + 2]));
	}
}

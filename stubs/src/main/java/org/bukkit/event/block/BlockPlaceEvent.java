// Bukkit API stand-in: a player placed a block.
package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;

public class BlockPlaceEvent {

	private final Block block;
	private final Player player;
	private boolean cancelled;

	public BlockPlaceEvent(Block block, Player player) {
		this.block = block;
		this.player = player;
	}

	public Block getBlock() {
		return block;
	}

	public Player getPlayer() {
		return player;
	}

	/**
	 * Never read here; Bukkit undoes a cancelled placement.
	 */
	public void setCancelled(boolean cancel) {
		cancelled = cancel;
	}
}

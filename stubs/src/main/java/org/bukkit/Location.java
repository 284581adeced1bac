// Stand-in for the Bukkit API.
package org.bukkit;

/**
 * Has no yaw or pitch, unlike Bukkit's Location.
 */
public record Location(World world, double x, double y, double z) {
	public World getWorld() {
		return world;
	}

	public int getBlockX() {
		return (int) Math.floor(x);
	}

	public int getBlockZ() {
		return (int) Math.floor(z);
	}

	public Chunk getChunk() {
		return new Chunk(world, getBlockX() >> 4, getBlockZ() >> 4);
	}
}

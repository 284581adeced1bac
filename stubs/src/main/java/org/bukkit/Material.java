// Stand-in for the Bukkit API: the materials that the plug-ins and their config name.
package org.bukkit;

public enum Material {
	AIR, BEDROCK, COMPASS, DIAMOND, DIAMOND_SWORD, DOUBLE_PLANT, ENDER_PEARL, FEATHER, GOLDEN_APPLE, INK_SACK, IRON_SWORD,
	LAVA_BUCKET, NETHER_STAR, PAPER, RAILS, REDSTONE, REDSTONE_BLOCK, REDSTONE_LAMP_OFF, STICK, WOOD_AXE, WOOL
}

package com.gmail.kukubaczek.giants.utils;

import org.bukkit.Material;

public class Parser
{
  /**
   * Gives the Material that a drops-from-giants entry names, e.g. "diamond_sword" gives
   * DIAMOND_SWORD; a name that is no Material fails with IllegalArgumentException.
   */
  public static Material parseMaterial(String name)
  {
    return Material.valueOf(name.toUpperCase());
  }
}

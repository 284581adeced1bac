/*
 * Timer task: each run spawns one giant with a random name and location.
 */
package com.gmail.kukubaczek.giants.threads;

import com.gmail.kukubaczek.giants.utils.UtilSpawn;

public class GiantSpawn
  implements Runnable
{
  public void run()
  {
    UtilSpawn.spawnGiant(null, null);
  }
}

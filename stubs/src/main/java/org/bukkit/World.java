// Stand-in for the Bukkit API: a world in memory.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Skeleton;
import org.bukkit.inventory.ItemStack;

public class World {
	public record Drop(Location location, ItemStack item) {
	}

	public final String name;
	public long time;
	public boolean storm, thundering;
	public final List<LivingEntity> entities = new ArrayList<>();
	public final List<Drop> drops = new ArrayList<>();
	public final List<Location> lightning = new ArrayList<>();

	public World(String name) {
		this.name = name;
	}

	public void setTime(long time) {
		this.time = time;
	}

	public void setStorm(boolean storm) {
		this.storm = storm;
	}

	public void setThundering(boolean thundering) {
		this.thundering = thundering;
	}

	public List<LivingEntity> getLivingEntities() {
		return new ArrayList<>(entities);
	}

	// Every chunk of a world in memory is loaded.
	public void loadChunk(Chunk chunk) {
	}

	public Entity spawnEntity(Location at, EntityType type) {
		LivingEntity entity = type == EntityType.SKELETON ? new Skeleton(at) : new LivingEntity(type, at);
		entities.add(entity);
		return entity;
	}

	public void strikeLightning(Location at) {
		lightning.add(at);
	}

	/**
	 * Records the exact location and returns nothing, unlike Bukkit, which returns the dropped
	 * Item.
	 */
	public void dropItemNaturally(Location at, ItemStack item) {
		drops.add(new Drop(at, item));
	}

	public String toString() {
		return name;
	}
}

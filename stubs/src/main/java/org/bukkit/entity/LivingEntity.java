// Stand-in for the Bukkit API: a living entity dies, leaving its world, when its health reaches 0.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.potion.PotionEffect;

public class LivingEntity extends Entity {
	public double health = 20, maxHealth = 20;
	public final List<PotionEffect> effects = new ArrayList<>();
	public Player killer;

	public LivingEntity(EntityType type, Location location) {
		super(type, location);
	}

	public double getMaxHealth() {
		return maxHealth;
	}

	public void setMaxHealth(double health) {
		maxHealth = health;
	}

	/**
	 * Accepts any value, unlike Bukkit, which throws IllegalArgumentException outside 0 to max
	 * health.
	 */
	public void setHealth(double health) {
		this.health = health;
		if (health <= 0 && getWorld().entities.remove(this)) {
			Bukkit.getServer().getPluginManager().callEvent(new EntityDeathEvent(this));
		}
	}

	public void addPotionEffect(PotionEffect effect) {
		effects.add(effect);
	}

	public Player getKiller() {
		return killer;
	}
}

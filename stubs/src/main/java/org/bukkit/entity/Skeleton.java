// Stand-in for the Bukkit API.
package org.bukkit.entity;

import org.bukkit.Location;

public class Skeleton extends LivingEntity {
	public enum SkeletonType {
		NORMAL, WITHER
	}

	public SkeletonType skeletonType = SkeletonType.NORMAL;

	public Skeleton(Location location) {
		super(EntityType.SKELETON, location);
	}

	/**
	 * Only stores the type; Bukkit changes the live skeleton.
	 */
	public void setSkeletonType(SkeletonType type) {
		skeletonType = type;
	}
}

// Stand-in for Minecraft's Entity: a name, a UUID and the invisible flag.
package net.minecraft;

import java.util.UUID;

public class class_1297 {
	public final String name;
	public boolean invisible;
	private final UUID uuid = UUID.randomUUID();

	public class_1297(String name) {
		this.name = name;
	}

	public UUID method_5667() {
		return uuid;
	}

	public boolean method_5767() {
		return invisible;
	}
}

// Stand-in for Minecraft's client: the player, world and crosshair target the stand-in game sets.
package net.minecraft;

public class class_310 {
	private static final class_310 INSTANCE = new class_310();

	/** Null until a world is joined. */
	public class_1657 field_1724;
	public class_638 field_1687;
	public class_1297 field_1692;
	public final class_327 field_1772 = new class_327();
	public boolean integratedServerRunning;
	private final class_1041 window = new class_1041();

	public static class_310 method_1551() {
		return INSTANCE;
	}

	public boolean method_47392() {
		return integratedServerRunning;
	}

	public class_1041 method_22683() {
		return window;
	}
}

// Stand-in for Minecraft 1.20's in-game HUD: its own drawing is left out; mods inject into it.
package net.minecraft;

public class class_329 {
	private final class_310 field_2035;

	public class_329(class_310 client) {
		this.field_2035 = client;
	}

	public void method_1753(class_332 context, float tickDelta) {
	}
}

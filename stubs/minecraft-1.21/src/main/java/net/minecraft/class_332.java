// Stand-in for Minecraft 1.21's draw context: the renderer, printing each draw with its pose
// (a JOML Matrix3x2fStack) applied.
package net.minecraft;

import net.minecraft.client.main.StandInGame;
import org.joml.Matrix3x2fStack;
import org.joml.Vector2f;

public class class_332 {
	private final Matrix3x2fStack pose = new Matrix3x2fStack(16);

	public Matrix3x2fStack method_51448() {
		return pose;
	}

	public void method_27534(class_327 textRenderer, class_2561 text, int centerX, int y, int color) {
		Vector2f at = pose.transformPosition(centerX, y, new Vector2f());
		StandInGame.printText(text.getString(), at.x, at.y, pose.m00(), color);
	}

	public void method_25294(int x1, int y1, int x2, int y2, int color) {
		Vector2f from = pose.transformPosition(x1, y1, new Vector2f());
		Vector2f to = pose.transformPosition(x2, y2, new Vector2f());
		StandInGame.printFill(from.x, from.y, to.x, to.y, color);
	}
}

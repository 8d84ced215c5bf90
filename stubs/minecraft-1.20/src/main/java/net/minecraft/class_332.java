// Stand-in for Minecraft 1.20's draw context: the renderer, printing each draw with its pose
// (the matrix stack's top) applied.
package net.minecraft;

import net.minecraft.client.main.StandInGame;
import org.joml.Matrix4f;
import org.joml.Vector3f;

public class class_332 {
	private final class_4587 matrices = new class_4587();

	public class_4587 method_51448() {
		return matrices;
	}

	public void method_27534(class_327 textRenderer, class_2561 text, int centerX, int y, int color) {
		Matrix4f pose = matrices.peek();
		Vector3f at = pose.transformPosition(centerX, y, 0, new Vector3f());
		StandInGame.printText(text.getString(), at.x, at.y, pose.m00(), color);
	}

	public void method_25294(int x1, int y1, int x2, int y2, int color) {
		Matrix4f pose = matrices.peek();
		Vector3f from = pose.transformPosition(x1, y1, 0, new Vector3f());
		Vector3f to = pose.transformPosition(x2, y2, 0, new Vector3f());
		StandInGame.printFill(from.x, from.y, to.x, to.y, color);
	}
}

// Stand-in for Minecraft 1.20's entity renderer: draws the label it is given.
package net.minecraft;

import net.minecraft.client.main.StandInGame;

public class class_897<T extends class_1297> {
	public void method_3926(T entity, class_2561 text, class_4587 matrices, class_4597 vertexConsumers, int light) {
		StandInGame.print("name tag \"" + text.getString() + "\"");
	}
}

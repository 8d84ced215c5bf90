// Stand-in for Minecraft 1.21's entity renderer: the name tag is the entity's display name.
package net.minecraft;

public class class_897<T extends class_1297> {
	public class_2561 method_62426(T entity) {
		return class_2561.method_43470(entity.name);
	}
}

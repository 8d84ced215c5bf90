// Stand-in for Minecraft 1.21's render tick counter.
package net.minecraft;

public class class_9779 {
}

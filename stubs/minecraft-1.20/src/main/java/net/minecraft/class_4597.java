// Stand-in for Minecraft 1.20's vertex consumer provider.
package net.minecraft;

public class class_4597 {
}

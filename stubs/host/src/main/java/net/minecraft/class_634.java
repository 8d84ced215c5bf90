// Stand-in for Minecraft's client-side play network handler.
package net.minecraft;

public class class_634 {
}

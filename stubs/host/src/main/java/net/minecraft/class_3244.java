// Stand-in for Minecraft's server-side play network handler of one player.
package net.minecraft;

public class class_3244 {
}

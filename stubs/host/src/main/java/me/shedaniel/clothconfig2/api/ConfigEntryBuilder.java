// Stand-in for Cloth Config's ConfigEntryBuilder.
package me.shedaniel.clothconfig2.api;

import me.shedaniel.clothconfig2.impl.builders.BooleanToggleBuilder;
import net.minecraft.class_2561;

public class ConfigEntryBuilder {
	public BooleanToggleBuilder startBooleanToggle(class_2561 label, boolean value) {
		// Keeps only the label's string, where Cloth Config's builder keeps the Text itself.
		return new BooleanToggleBuilder(label.getString(), value);
	}
}

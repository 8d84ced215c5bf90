// Stand-in for Cloth Config's BooleanToggleBuilder.
package me.shedaniel.clothconfig2.impl.builders;

import java.util.function.Consumer;

import me.shedaniel.clothconfig2.gui.entries.BooleanListEntry;

public class BooleanToggleBuilder {
	private final String label;
	private final boolean value;
	/**
	 * Unset, the default is false and the save consumer does nothing; Cloth Config leaves both
	 * null.
	 */
	private boolean defaultValue;
	private Consumer<Boolean> saveConsumer = newValue -> { };

	public BooleanToggleBuilder(String label, boolean value) {
		this.label = label;
		this.value = value;
	}

	public BooleanToggleBuilder setDefaultValue(boolean defaultValue) {
		this.defaultValue = defaultValue;
		return this;
	}

	public BooleanToggleBuilder setSaveConsumer(Consumer<Boolean> saveConsumer) {
		this.saveConsumer = saveConsumer;
		return this;
	}

	public BooleanListEntry build() {
		return new BooleanListEntry(label, value, defaultValue, saveConsumer);
	}
}

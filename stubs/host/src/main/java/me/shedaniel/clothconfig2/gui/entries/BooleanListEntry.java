// Stand-in for Cloth Config's boolean toggle entry: its value changes on the screen and reaches the
// save consumer only when the screen saves.
package me.shedaniel.clothconfig2.gui.entries;

import java.util.function.Consumer;

public class BooleanListEntry {
	public final String label;
	public boolean value;
	private final boolean defaultValue;
	private final Consumer<Boolean> saveConsumer;

	public BooleanListEntry(String label, boolean value, boolean defaultValue, Consumer<Boolean> saveConsumer) {
		this.label = label;
		this.value = value;
		this.defaultValue = defaultValue;
		this.saveConsumer = saveConsumer;
	}

	public void toggle() {
		value = !value;
	}

	public void reset() {
		value = defaultValue;
	}

	public void save() {
		saveConsumer.accept(value);
	}
}

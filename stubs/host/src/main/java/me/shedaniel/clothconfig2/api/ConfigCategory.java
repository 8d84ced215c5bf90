// Stand-in for Cloth Config's ConfigCategory: a named list of entries.
package me.shedaniel.clothconfig2.api;

import java.util.ArrayList;
import java.util.List;

import me.shedaniel.clothconfig2.gui.entries.BooleanListEntry;

public class ConfigCategory {
	public final String name;
	public final List<BooleanListEntry> entries = new ArrayList<>();

	ConfigCategory(String name) {
		this.name = name;
	}

	public ConfigCategory addEntry(BooleanListEntry entry) {
		entries.add(entry);
		return this;
	}
}

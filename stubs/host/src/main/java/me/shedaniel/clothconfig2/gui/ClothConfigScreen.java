// Stand-in for Cloth Config's built screen: its title and categories; saving runs every entry's
// save consumer, then the saving runnable.
package me.shedaniel.clothconfig2.gui;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import me.shedaniel.clothconfig2.api.ConfigCategory;
import me.shedaniel.clothconfig2.gui.entries.BooleanListEntry;
import net.minecraft.class_437;

public class ClothConfigScreen extends class_437 {
	public final String title;
	public final List<ConfigCategory> categories;
	private final Runnable savingRunnable;

	public ClothConfigScreen(String title, Collection<ConfigCategory> categories, Runnable savingRunnable) {
		this.title = title;
		this.categories = new ArrayList<>(categories);
		this.savingRunnable = savingRunnable;
	}

	/**
	 * A test lookup by label with no Cloth Config counterpart; it throws when no category holds a
	 * matching entry.
	 */
	public BooleanListEntry entry(String label) {
		for (ConfigCategory category : categories) {
			for (BooleanListEntry entry : category.entries) {
				if (entry.label.equals(label)) return entry;
			}
		}
		throw new IllegalArgumentException("No entry " + label);
	}

	public void save() {
		categories.forEach(category -> category.entries.forEach(BooleanListEntry::save));
		savingRunnable.run();
	}
}

package com.rendatix.oa.widget.sectionedexpandablegridlayout.adapters;

/**
 * A section header; its items show while it is expanded.
 */
public class Section {
    private final String name;
    public boolean isExpanded = true;

    public Section(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}

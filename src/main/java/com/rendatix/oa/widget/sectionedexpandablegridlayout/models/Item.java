package com.rendatix.oa.widget.sectionedexpandablegridlayout.models;

/**
 * One cell of a section: its name, its id and the value it stands for.
 */
public class Item {
    private final String name;
    private final int id;
    private final Object value;

    public Item(String name, int id, Object value) {
        this.name = name;
        this.id = id;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public int getId() {
        return id;
    }

    public Object getValue() {
        return value;
    }
}

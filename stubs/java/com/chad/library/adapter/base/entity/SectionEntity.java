package com.chad.library.adapter.base.entity;

/**
 * Stand-in for BaseRecyclerViewAdapterHelper 1.x (not served): a row of a
 * BaseSectionQuickAdapter, either a section header with its title or an item t.
 */
public abstract class SectionEntity<T> {
    public boolean isHeader;
    public T t;
    public String header;

    public SectionEntity(boolean isHeader, String header) {
        this.isHeader = isHeader;
        this.header = header;
    }

    public SectionEntity(T t) {
        this.t = t;
    }
}

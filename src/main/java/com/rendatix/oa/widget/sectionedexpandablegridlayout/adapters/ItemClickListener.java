/*
 * Callback that receives clicks from the grid, with one overload for an Item and one for a
 * Section.
 */
package com.rendatix.oa.widget.sectionedexpandablegridlayout.adapters;

import com.rendatix.oa.widget.sectionedexpandablegridlayout.models.Item;

public interface ItemClickListener {
    void itemClicked(Item item);
    void itemClicked(Section section);
}

/*
 * Callback that reports a Section together with a boolean isOpen flag for its state.
 */
package com.rendatix.oa.widget.sectionedexpandablegridlayout.adapters;

public interface SectionStateChangeListener {
    void onSectionStateChanged(Section section, boolean isOpen);
}

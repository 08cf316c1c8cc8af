/*
 * Contract for a view that receives the list of work entries.
 */
package com.rendatix.oa.work.view;

import java.util.List;

public interface WorkView {
    void setWorkData(List workCategoryData);
}

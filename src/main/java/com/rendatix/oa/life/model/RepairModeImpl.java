/*
 * Implements RepairModel, with getArrId returning null rather than a list.
 */
package com.rendatix.oa.life.model;

import java.util.List;

public class RepairModeImpl implements RepairModel {
    @Override
    public List<String> getArrId() {
        return null;
    }
}

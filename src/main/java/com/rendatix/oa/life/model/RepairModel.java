/*
 * Declares a single query, getArrId, that returns a list of strings.
 */
package com.rendatix.oa.life.model;

import java.util.List;

public interface RepairModel {

    /**
     * 获取数据
     *
     */
    List<String> getArrId();
}

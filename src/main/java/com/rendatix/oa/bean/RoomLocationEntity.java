/*
 * Names an area and the buildings in it; each building is a DormitoriesBean that carries only its
 * dormName. Both levels are read-only.
 */
package com.rendatix.oa.bean;

import java.util.List;

/**
 * Item of getAREAID: a dormitory area with its buildings.
 */
public class RoomLocationEntity {
    private String areaName;
    private List<DormitoriesBean> dormitories;

    public String getAreaName() {
        return areaName;
    }

    public List<DormitoriesBean> getDormitories() {
        return dormitories;
    }

    public static class DormitoriesBean {
        private String dormName;

        public String getDormName() {
            return dormName;
        }
    }
}

/*
 * Describes an area as a three-level tree: the area with its name and position, the canteens in
 * it, and the meal types each canteen offers. Each level is a read-only class with getters only,
 * nested inside the one above, so the whole tree is read from the outer object downwards.
 */
package com.rendatix.oa.bean;

import java.util.List;

/**
 * Item of getRecipeBaseData: a factory area with its position and its canteens.
 */
public class RecipeBaseDataEntity {
    private int areaId;
    private String areaName;
    /**
     * Latitude and longitude are primitive doubles, so a value that was never set reads as 0.0,
     * not null.
     */
    private double latitude;
    private double longitude;
    private List<CanteensBean> canteens;

    public int getAreaId() {
        return areaId;
    }

    public String getAreaName() {
        return areaName;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public List<CanteensBean> getCanteens() {
        return canteens;
    }

    public static class CanteensBean {
        private int canteenId;
        private String canteenName;
        private String concatUser;
        private String tel;
        /**
         * smallTel is a second telephone string, kept apart from tel.
         */
        private String smallTel;
        private List<MealTypesBean> mealTypes;

        public int getCanteenId() {
            return canteenId;
        }

        public String getCanteenName() {
            return canteenName;
        }

        public String getConcatUser() {
            return concatUser;
        }

        public String getTel() {
            return tel;
        }

        public String getSmallTel() {
            return smallTel;
        }

        public List<MealTypesBean> getMealTypes() {
            return mealTypes;
        }

        public static class MealTypesBean {
            private int mealTypeId;
            private String mealName;

            public int getMealTypeId() {
                return mealTypeId;
            }

            public String getMealName() {
                return mealName;
            }
        }
    }
}

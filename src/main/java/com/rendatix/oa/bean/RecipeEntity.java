/*
 * Holds one dish category with its picture, add time, a sales flag and the list of dishes in it.
 * The nested GoodMenusBean describes one dish with a price, a remaining count and an int sales
 * code. It is Parcelable, so it can travel in an Android Parcel, but the outer class is not, so a
 * whole RecipeEntity cannot be parcelled as is. Both levels carry a varietyId, and nothing here
 * checks that a dish's value matches its category's.
 */
package com.rendatix.oa.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class RecipeEntity {

    private long addTime;
    private String picUrl;
    private int varietyId;
    private String varietyName;
    /**
     * A boolean here, while GoodMenusBean stores sales as an int; the two are set independently
     * and neither is derived from the other.
     */
    private boolean sales;

    public long getAddTime() {
        return addTime;
    }

    public void setAddTime(long addTime) {
        this.addTime = addTime;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public boolean isSales() {
        return sales;
    }

    public void setSales(boolean sales) {
        this.sales = sales;
    }

    public int getVarietyId() {
        return varietyId;
    }

    public void setVarietyId(int varietyId) {
        this.varietyId = varietyId;
    }

    public String getVarietyName() {
        return varietyName;
    }

    public void setVarietyName(String varietyName) {
        this.varietyName = varietyName;
    }

    public List<GoodMenusBean> getGoodMenus() {
        return goodMenus;
    }

    public void setGoodMenus(List<GoodMenusBean> goodMenus) {
        this.goodMenus = goodMenus;
    }

    /**
     * Null until setGoodMenus is called, and getGoodMenus returns the stored list itself, not a
     * copy.
     */
    private List<GoodMenusBean> goodMenus;

    public static class GoodMenusBean implements Parcelable {
        /**
         * sales  0 到货通知    1可点菜
         */

        private String dishName;
        private int goodMenuId;
        private String price;
        private int remainder;
        private int varietyId;
        private int sales;

        /**
         * Any nonzero code counts as on sale, so a stored 2 also returns true and only 0 returns
         * false. No getter exposes the raw int.
         */
        public boolean isSales() {
            return sales!=0;
        }

        public void setSales(int sales) {
            this.sales = sales;
        }

        public String getDishName() {
            return dishName;
        }

        public void setDishName(String dishName) {
            this.dishName = dishName;
        }

        public int getGoodMenuId() {
            return goodMenuId;
        }

        public void setGoodMenuId(int goodMenuId) {
            this.goodMenuId = goodMenuId;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public int getRemainder() {
            return remainder;
        }

        public void setRemainder(int remainder) {
            this.remainder = remainder;
        }

        public int getVarietyId() {
            return varietyId;
        }

        public void setVarietyId(int varietyId) {
            this.varietyId = varietyId;
        }

        /**
         * Reads the six values in the exact order and types writeToParcel writes them: String,
         * int, String, int, int, int. Reordering one side without the other would put values into
         * the wrong fields.
         */
        protected GoodMenusBean(Parcel in) {
            dishName = in.readString();
            goodMenuId = in.readInt();
            price = in.readString();
            remainder = in.readInt();
            varietyId = in.readInt();
            sales=in.readInt();
        }

        @Override
        public int describeContents() {
            // Returns 0 because the parcel holds no file descriptors.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(dishName);
            dest.writeInt(goodMenuId);
            dest.writeString(price);
            dest.writeInt(remainder);
            dest.writeInt(varietyId);
            dest.writeInt(sales);

        }

        /**
         * createFromParcel rebuilds a dish through the protected constructor, and newArray only
         * allocates an array of the requested size with every slot null.
         */
        public static final Creator<GoodMenusBean> CREATOR = new Creator<GoodMenusBean>() {
            @Override
            public GoodMenusBean createFromParcel(Parcel in) {
                return new GoodMenusBean(in);
            }

            @Override
            public GoodMenusBean[] newArray(int size) {
                return new GoodMenusBean[size];
            }
        };


    }
}

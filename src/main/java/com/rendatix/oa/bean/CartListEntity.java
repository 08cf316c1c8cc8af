/*
 * Pairs one dish with an amount and carries the pair through Android's Parcel mechanism.
 * writeToParcel writes the dish and then the amount, and the Parcel constructor, reached through
 * CREATOR, reads them back in that same order, so the two must always change together.
 */
package com.rendatix.oa.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One dish of the cart with its amount, handed from the menu to the order screen.
 */
public class CartListEntity implements Parcelable {
    private final RecipeEntity.GoodMenusBean goodMenusBean;
    private final int amount;

    public CartListEntity(RecipeEntity.GoodMenusBean goodMenusBean, int amount) {
        this.goodMenusBean = goodMenusBean;
        this.amount = amount;
    }

    protected CartListEntity(Parcel in) {
        // The dish class's own class loader is passed so that the nested parcelable can be rebuilt
        // when the parcel is read back.
        goodMenusBean = in.readParcelable(RecipeEntity.GoodMenusBean.class.getClassLoader());
        amount = in.readInt();
    }

    public RecipeEntity.GoodMenusBean getGoodMenusBean() {
        return goodMenusBean;
    }

    public int getAmount() {
        return amount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(goodMenusBean, flags);
        dest.writeInt(amount);
    }

    public static final Creator<CartListEntity> CREATOR = new Creator<CartListEntity>() {
        @Override
        public CartListEntity createFromParcel(Parcel in) {
            return new CartListEntity(in);
        }

        @Override
        public CartListEntity[] newArray(int size) {
            return new CartListEntity[size];
        }
    };
}

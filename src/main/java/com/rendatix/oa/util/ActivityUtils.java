/*
 * Static helpers that add a fragment to a container and read the current skin's primary colour.
 */
package com.rendatix.oa.util;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.zhy.changeskin.SkinManager;

public class ActivityUtils {

    public static void addFragmentToActivity(FragmentManager fragmentManager, Fragment fragment, int frameId) {
        // commit() schedules the transaction, so the fragment is not yet attached when this
        // returns.
        fragmentManager.beginTransaction().add(frameId, fragment).commit();
    }

    /**
     * 当前皮肤的主色
     */
    public static int getSkinColor() {
        return SkinManager.getInstance().getResourceManager().getColor("colorPrimary");
    }
}

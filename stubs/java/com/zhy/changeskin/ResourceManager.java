package com.zhy.changeskin;

import android.content.Context;
import android.content.res.Resources;

/**
 * Stand-in for changeskin's resource lookup: colours by their resource name; with a skin chosen,
 * the colour "name_suffix" where the app defines one.
 */
public class ResourceManager {
    private final Context context;
    String suffix = "";

    ResourceManager(Context context) {
        this.context = context;
    }

    public int getColor(String name) {
        Resources resources = context.getResources();
        int skinned = suffix.isEmpty() ? 0 : resources.getIdentifier(name + "_" + suffix, "color", context.getPackageName());
        return resources.getColor(skinned != 0 ? skinned : resources.getIdentifier(name, "color", context.getPackageName()));
    }
}

package com.zhy.changeskin;

import android.content.Context;
import android.content.res.Resources;

/**
 * Stand-in for changeskin's resource lookup: colours by their resource name.
 */
public class ResourceManager {
    private final Context context;

    ResourceManager(Context context) {
        this.context = context;
    }

    public int getColor(String name) {
        Resources resources = context.getResources();
        return resources.getColor(resources.getIdentifier(name, "color", context.getPackageName()));
    }
}

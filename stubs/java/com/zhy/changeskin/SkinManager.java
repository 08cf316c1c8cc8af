package com.zhy.changeskin;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zhy.changeskin.utils.PrefUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the changeskin library (not served). Colours are read by name; views tagged
 * "skin:colorName:background", ":textColor" or ":src" take that colour when injected, and
 * registered activities are injected when they register. A chosen skin (a suffix on the colour
 * names) is kept by PrefUtils, read again at init and applied to every registered activity.
 */
public class SkinManager {
    private static final SkinManager instance = new SkinManager();
    private final List<Activity> mActivities = new ArrayList<>();
    private ResourceManager resourceManager;
    private PrefUtils prefUtils;

    public static SkinManager getInstance() {
        return instance;
    }

    public void init(Context context) {
        resourceManager = new ResourceManager(context.getApplicationContext());
        prefUtils = new PrefUtils(context.getApplicationContext());
        resourceManager.suffix = prefUtils.getSuffix();
    }

    /** Applies the skin of that suffix to every registered activity and keeps it chosen. */
    public void changeSkin(String suffix) {
        prefUtils.putSuffix(suffix);
        resourceManager.suffix = suffix;
        for (Activity activity : mActivities) {
            injectSkin(activity.getWindow().getDecorView());
        }
    }

    public void removeAnySkin() {
        changeSkin("");
    }

    public List<Activity> getmActivities() {
        return mActivities;
    }

    public ResourceManager getResourceManager() {
        return resourceManager;
    }

    public void register(Activity activity) {
        mActivities.add(activity);
        injectSkin(activity.getWindow().getDecorView());
    }

    public void unregister(Activity activity) {
        mActivities.remove(activity);
    }

    public void injectSkin(View view) {
        Object tag = view.getTag();
        if (tag instanceof String && ((String) tag).startsWith("skin:")) {
            String[] parts = ((String) tag).split(":");
            int color = resourceManager.getColor(parts[1]);
            if ("background".equals(parts[2])) {
                view.setBackgroundColor(color);
            } else if ("textColor".equals(parts[2]) && view instanceof TextView) {
                ((TextView) view).setTextColor(color);
            } else if ("src".equals(parts[2]) && view instanceof ImageView) {
                ((ImageView) view).setColorFilter(color);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                injectSkin(group.getChildAt(i));
            }
        }
    }
}

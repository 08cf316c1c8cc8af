/*
 * Every option becomes an Intent extra under its own name, and the ...Res methods store the value
 * they are given. show adds FLAG_ACTIVITY_NEW_TASK when the context is not an Activity. It plays
 * only the first two of the four animations, and only when it is started from an Activity. The
 * other two stay in the extras.
 */
package com.thefinestartist.finestwebview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.webkit.WebSettings;

/**
 * Stand-in for the FinestWebView library (not served): the builder collects the options into an
 * Intent and show() opens FinestWebViewActivity with the URL.
 */
public class FinestWebView {

    public static class Builder {
        private final Context context;
        private final Intent intent;

        public Builder(Context context) {
            this.context = context;
            intent = new Intent(context, FinestWebViewActivity.class);
        }

        private Builder put(String name, int value) {
            intent.putExtra(name, value);
            return this;
        }

        private Builder put(String name, boolean value) {
            intent.putExtra(name, value);
            return this;
        }

        public Builder theme(int theme) {
            return put("theme", theme);
        }

        public Builder statusBarColorRes(int color) {
            return put("statusBarColor", color);
        }

        public Builder titleColorRes(int color) {
            return put("titleColor", color);
        }

        public Builder iconDefaultColorRes(int color) {
            return put("iconDefaultColor", color);
        }

        public Builder progressBarColorRes(int color) {
            return put("progressBarColor", color);
        }

        public Builder showDivider(boolean show) {
            return put("showDivider", show);
        }

        public Builder titleDefault(String title) {
            intent.putExtra("titleDefault", title);
            return this;
        }

        public Builder toolbarScrollFlags(int flags) {
            return put("toolbarScrollFlags", flags);
        }

        public Builder showSwipeRefreshLayout(boolean show) {
            return put("showSwipeRefreshLayout", show);
        }

        public Builder showUrl(boolean show) {
            return put("showUrl", show);
        }

        public Builder webViewUseWideViewPort(boolean value) {
            return put("webViewUseWideViewPort", value);
        }

        public Builder webViewLoadWithOverviewMode(boolean value) {
            return put("webViewLoadWithOverviewMode", value);
        }

        public Builder webViewGeolocationEnabled(boolean value) {
            return put("webViewGeolocationEnabled", value);
        }

        public Builder webViewAllowFileAccess(boolean value) {
            return put("webViewAllowFileAccess", value);
        }

        public Builder webViewBuiltInZoomControls(boolean value) {
            return put("webViewBuiltInZoomControls", value);
        }

        public Builder webViewAppCacheEnabled(boolean value) {
            return put("webViewAppCacheEnabled", value);
        }

        public Builder webViewLayoutAlgorithm(WebSettings.LayoutAlgorithm algorithm) {
            intent.putExtra("webViewLayoutAlgorithm", algorithm);
            return this;
        }

        public Builder webViewJavaScriptEnabled(boolean value) {
            return put("webViewJavaScriptEnabled", value);
        }

        public Builder webViewMixedContentMode(int mode) {
            return put("webViewMixedContentMode", mode);
        }

        public Builder stringResRefresh(int res) {
            return put("stringResRefresh", res);
        }

        public Builder showMenuCopyLink(boolean show) {
            return put("showMenuCopyLink", show);
        }

        public Builder showMenuFind(boolean show) {
            return put("showMenuFind", show);
        }

        public Builder showMenuOpenWith(boolean show) {
            return put("showMenuOpenWith", show);
        }

        public Builder showMenuRefresh(boolean show) {
            return put("showMenuRefresh", show);
        }

        public Builder showMenuShareVia(boolean show) {
            return put("showMenuShareVia", show);
        }

        public Builder setCustomAnimations(int openEnter, int openExit, int closeEnter, int closeExit) {
            intent.putExtra("animations", new int[]{openEnter, openExit, closeEnter, closeExit});
            return this;
        }

        public void show(String url) {
            intent.putExtra("url", url);
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
            int[] animations = intent.getIntArrayExtra("animations");
            if (animations != null && context instanceof Activity) {
                ((Activity) context).overridePendingTransition(animations[0], animations[1]);
            }
        }
    }
}

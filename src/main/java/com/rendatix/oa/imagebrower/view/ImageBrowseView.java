/*
 * View contract for an image browser. It receives the image list and start position, gets the list
 * again after a deletion, hands a final list to resultActivity, and exposes its context and a data
 * intent.
 */
package com.rendatix.oa.imagebrower.view;

import android.content.Context;
import android.content.Intent;

import java.util.List;

public interface ImageBrowseView {
    /**
     * 设置图片视图列表
     *
     * @param data
     * @param position
     */
    void setImageBrowse(List<String> data, int position);

    /**
     * 删除后重设图片列表
     *
     * @param data
     */
    void afterRemoveImage(List<String> data, int imgPosition);

    void resultActivity(List<String> data);

    Context getMyContext();

    Intent getDataIntent();
}

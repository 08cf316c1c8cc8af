/*
 * Feeds a list of image strings into the pager of CommonViewPagerImageActivity by rewriting the
 * launching Intent's extras and re-running the parent's setup. setImageBrowse turns the list into
 * URL strings and writes IMAGE_URLS and the position before calling super.afterCreate; it runs on
 * create and again after every deletion.
 */
package com.rendatix.oa.imagebrower.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.rendatix.oa.R;
import com.rendatix.oa.common.CommonViewPagerImageActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 图片浏览：pages through the images (http URLs, file paths or file:// URIs) from the given one.
 * Type 1 only shows them; type 2 also deletes the shown image (删除) and hands the remaining list
 * back as "images" with RESULT_OK.
 */
public class ImageBrowseActivity extends CommonViewPagerImageActivity implements ImageBrowseView {
    private static final String EXTRA_TYPE = "type";
    private static final String EXTRA_IMAGES = "images";
    private static final String EXTRA_POSITION = "img_id";
    /**
     * The working list: deletions edit it in place, and it is what gets saved and handed back.
     */
    private ArrayList<String> images;

    public static void startActivity(Context context, int type, ArrayList<String> images, int position) {
        context.startActivity(intent(context, type, images, position));
    }

    public static void startActivityForResult(Activity activity, int type, ArrayList<String> images, int position, int requestCode) {
        activity.startActivityForResult(intent(activity, type, images, position), requestCode);
    }

    private static Intent intent(Context context, int type, ArrayList<String> images, int position) {
        return new Intent(context, ImageBrowseActivity.class).putExtra(EXTRA_TYPE, type)
                .putStringArrayListExtra(EXTRA_IMAGES, images).putExtra(EXTRA_POSITION, position);
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        images = getIntent().getStringArrayListExtra(EXTRA_IMAGES);
        int position = getIntent().getIntExtra(EXTRA_POSITION, 0);
        // After recreation the saved list and page win over the launch extras, and the result is
        // set again, since the new instance starts without one.
        if (savedInstanceState != null && savedInstanceState.containsKey(EXTRA_IMAGES)) {
            images = savedInstanceState.getStringArrayList(EXTRA_IMAGES);
            position = savedInstanceState.getInt(EXTRA_POSITION, 0);
            resultActivity(images);
        }
        setImageBrowse(images, position);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves a copy of the list together with the page now shown rather than the launch
        // position, so recreation keeps the page the user reached.
        outState.putStringArrayList(EXTRA_IMAGES, new ArrayList<>(images));
        outState.putInt(EXTRA_POSITION, page.getCurrentItem());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The delete menu appears only for type 2; a missing type counts as 1.
        if (getIntent().getIntExtra(EXTRA_TYPE, 1) == 2) {
            getMenuInflater().inflate(R.menu.menu_image_browse, menu);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_delete_image) {
            int position = page.getCurrentItem();
            // position is an int, so this removes the shown entry by index, not by value.
            images.remove(position);
            afterRemoveImage(images, position);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /** Shows the images from that position, file paths as file URIs. */
    @Override
    public void setImageBrowse(List<String> data, int position) {
        String[] urls = new String[data.size()];
        for (int i = 0; i < urls.length; i++) {
            Uri uri = Uri.parse(data.get(i));
            urls[i] = (uri.getScheme() == null ? Uri.fromFile(new File(data.get(i))) : uri).toString();
        }
        getIntent().putExtra(IMAGE_URLS, urls).putExtra(EXTRA_POSITION, position);
        // Re-runs the parent's setup with a null state so that it rebuilds the pager from the
        // extras just written.
        super.afterCreate(null);
    }

    @Override
    public void afterRemoveImage(List<String> data, int imgPosition) {
        resultActivity(data);
        if (data.isEmpty()) {
            finish();
        } else {
            // Stays on the same index, which now holds the next image; deleting the last of three,
            // at index 2, leaves two and moves to index 1.
            setImageBrowse(data, Math.min(imgPosition, data.size() - 1));
        }
    }

    /** The list as it now stands goes back to the caller, whenever this screen closes. */
    @Override
    public void resultActivity(List<String> data) {
        setResult(RESULT_OK, new Intent().putStringArrayListExtra(EXTRA_IMAGES, new ArrayList<>(data)));
    }

    @Override
    public Context getMyContext() {
        return this;
    }

    @Override
    public Intent getDataIntent() {
        return getIntent();
    }
}

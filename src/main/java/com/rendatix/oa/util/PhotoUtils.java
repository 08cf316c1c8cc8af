/*
 * Starts the camera or the gallery picker from an Activity and later turns the matching
 * onActivityResult call into an image Uri or a file path. A single shared instance keeps the state
 * between the two steps: takePhoto stores the output file Uri and a pending-camera flag, and
 * pickPhoto sets a pending-gallery flag. The result methods check the request code against that
 * flag, clear it and hand back either the stored Uri or the Intent's data Uri. getPathFromUri then
 * maps file, scheme-less or MediaStore content Uris to a path.
 */
package com.rendatix.oa.util;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

public class PhotoUtils {

    public static PhotoUtils mPhotoUtils;
    public static int CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE = 16;
    public static int PICK_IMAGE_ACTIVITY_REQUEST_CODE = 17;
    private Uri currentUri;
    private boolean isTakePhoto;
    private boolean isPickPhoto;

    private PhotoUtils() {
    }

    /**
     * The instance is created lazily and reused, so currentUri and the flags survive between
     * starting an activity and handling its result; callers must use this same instance for both
     * steps.
     */
    public static PhotoUtils getInstance() {
        if (mPhotoUtils == null) {
            mPhotoUtils = new PhotoUtils();
        }
        return mPhotoUtils;
    }

    /**
     * Tries the camera result first and the gallery result only if that gave null; with the
     * default codes, 16 only matches the camera branch and 17 only the gallery branch.
     */
    public Uri getUriFromOnActivityForResult(Context mContext, int requestCode, int resultCode, Intent data) {
        Uri result = null;
        if ((result = takePhotoResultUri(mContext, requestCode, resultCode, data)) != null) {
        } else if ((result = pickPhotoResultUri(mContext, requestCode, resultCode, data)) != null) {
        }
        return result;
    }

    /**
     * Checks the gallery before the camera, the reverse of the Uri method; either way the chosen
     * Uri is turned into a file path by getPathFromUri.
     */
    public String getPathFromOnActivityForResult(Context mContext, int requestCode, int resultCode, Intent data) {
        String result = null;
        if ((result = pickPhotoResultPath(mContext, requestCode, resultCode, data)) != null) {
        } else if ((result = takePhotoResultPath(mContext, requestCode, resultCode, data)) != null) {
        }
        return result;
    }

    /*****************
     * 拍摄图片
     ******************/
    public void takePhoto(Context mContext) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera writes the image into this file Uri, so it is kept in currentUri for the
        // result handler; with type 1 it is a .png under the public Pictures/MyCameraApp folder,
        // and it is null if that folder cannot be created.
        currentUri = getOutputMediaFileUri(1); // create a file to save the
        // image
        intent.putExtra(MediaStore.EXTRA_OUTPUT, currentUri); // set the image output file
        isTakePhoto = true;
        ((Activity) mContext).startActivityForResult(intent, CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE);

    }

    private Uri takePhotoResultUri(Context mContext, int requestCode, int resultCode, Intent data) {
        Uri result = null;
        // Consumes the pending camera request: the flag is cleared whatever the result code, and a
        // cancelled capture also drops the stored Uri, so null is returned.
        if (requestCode == CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE && isTakePhoto) {
            isTakePhoto = false;
            if (resultCode != Activity.RESULT_OK) {
                currentUri = null;
            }
            result = currentUri;
        }

        return result;
    }

    private String takePhotoResultPath(Context mContext, int requestCode, int resultCode, Intent data) {
        String result = null;
        // Goes through takePhotoResultUri, so calling this also clears the camera flag; a null Uri
        // gives a null path.
        Uri uri = takePhotoResultUri(mContext, requestCode, resultCode, data);
        result = getPathFromUri(mContext, uri);

        return result;
    }

    /**
     * Create a file Uri for saving an image
     */
    private static Uri getOutputMediaFileUri(int type) {
        File mediaFile = getOutputMediaFile(type);
        return mediaFile == null ? null : Uri.fromFile(mediaFile);
    }

    /** Create a File for saving an image */
    private static File getOutputMediaFile(int type) {
        // To be safe, you should check that the SDCard is mounted
        // using Environment.getExternalStorageState() before doing this.

        File mediaStorageDir = new File(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "MyCameraApp");
        // This location works best if you want the created images to be shared
        // between applications and persist after your app has been uninstalled.

        // Create the storage directory if it does not exist
        if (!mediaStorageDir.exists()) {
            if (!mediaStorageDir.mkdirs()) {
                Log.d("MyCameraApp", "failed to create directory");
                return null;
            }
        }

        // Create a media file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        File mediaFile;
        // Only type 1 is supported; any other type yields null, as does a failed mkdirs above.
        if (type == 1) {
            mediaFile = new File(mediaStorageDir.getPath() + File.separator + "IMG_" + timeStamp + ".png");

        } else {
            return null;
        }

        return mediaFile;
    }

    /*****************
     * 从相册选择图片
     ******************/
    public void pickPhoto(Context mContext) {

        Intent photoPickerIntent = new Intent(Intent.ACTION_PICK);
        photoPickerIntent.setType("image/*");
        // Marks a gallery request as pending so its result can be told apart from other activity
        // results.
        isPickPhoto = true;
        ((Activity) mContext).startActivityForResult(photoPickerIntent, PICK_IMAGE_ACTIVITY_REQUEST_CODE);

    }

    public Uri pickPhotoResultUri(Context mContext, int requestCode, int resultCode, Intent data) {
        Uri result = null;
        if (isPickPhoto) {
            // The flag is cleared only on a successful pick with the gallery request code; a
            // cancelled pick leaves it set, so a later RESULT_OK with that code is still accepted.
            if (requestCode == PICK_IMAGE_ACTIVITY_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
                isPickPhoto = false;
                // The gallery returns the chosen image as the Intent's data Uri.
                result = data.getData();
            }
        }

        return result;
    }

    public String pickPhotoResultPath(Context mContext, int requestCode, int resultCode, Intent data) {

        String result = null;
        Uri uri = pickPhotoResultUri(mContext, requestCode, resultCode, data);
        result = getPathFromUri(mContext, uri);
        return result;

    }

    private String getPathFromUri(Context mContext, Uri uri) {
        String imgPath = null;
        if (uri != null) {
            // A Uri with no scheme or a file scheme already holds the path; a content Uri is
            // resolved through MediaStore; any other scheme gives null.
            String scheme = uri.getScheme();
            if (null == scheme)
                imgPath = uri.getPath();
            else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
                imgPath = uri.getPath();
            } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
                String[] filePathColumn = {MediaStore.Images.Media.DATA};
                // Queries only the MediaStore DATA column and takes the first row; a null cursor
                // or an empty result leaves the path null, and a cursor that was obtained is
                // closed.
                Cursor cursor = mContext.getContentResolver().query(uri, filePathColumn, null, null, null);
                if (null != cursor) {
                    if (cursor.moveToFirst()) {
                        int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                        imgPath = cursor.getString(columnIndex);
                    }
                    cursor.close();
                }
            }
        }
        return imgPath;
    }

}

/*
 * Drives the me tab, the profile screen and the screens it starts, using Robolectric activities
 * against the stub server. Each test logs in first. It acts through clicks, typed text and menu
 * items, and follows each started intent into the next activity it builds. Because answers arrive
 * asynchronously, it waits with idleUntil rather than asserting at once. Most checks compare what
 * a screen shows with the server's record for the logged-in user, which is read straight from its
 * fields.
 */
package com.rendatix.oa;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.widget.TextView;

import com.rendatix.oa.common.Constants;
import com.rendatix.oa.info.ClipImageLayout;
import com.rendatix.oa.info.widget.CropImageActivity;
import com.rendatix.oa.info.widget.InfoDetailActivity;
import com.rendatix.oa.info.widget.QRPicActivity;
import com.rendatix.oa.info.widget.SetTextInfoActivity;
import com.rendatix.oa.main.widget.MainActivity;
import com.rendatix.oa.server.StubServer.UserRecord;
import com.rendatix.oa.util.SpUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The me tab on the main screen; the profile screen, as its 个人信息 row opens it. */
public class ProfileTest extends MeTest {

    @Test
    public void meTabShowsUserAndOpensQrCardDownloadAboutAndGuide() throws Exception {
        login("13800000001", "123456");
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The main screen stores the system config once its startup requests are answered; the tab
        // is selected only after that.
        idleUntil(() -> SpUtil.find(Constants.SP_SYSTEMN_CONFIG) != null);
        TabLayout tabs = (TabLayout) main.findViewById(R.id.tab_main);
        // The last tab is the me tab; counting from the end keeps this independent of how many
        // tabs come before it.
        tabs.getTabAt(tabs.getTabCount() - 1).select();
        // Idling the main looper attaches the tab's page before its views are looked up.
        shadowOf(Looper.getMainLooper()).idle();
        TextView name = (TextView) main.findViewById(R.id.tv_name);
        // The name is filled in after a request, so the test waits for it.
        idleUntil(() -> "张伟".equals(name.getText().toString()));
        assertEquals("认真工作", ((TextView) main.findViewById(R.id.tv_sign)).getText().toString());

        click(main, R.id.iv_erweima);
        assertEquals("张伟", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.name)).getText().toString());
        click(main, R.id.tv_app_download);
        // The open button of the download dialog starts a screen whose url extra is the server
        // address plus the package path.
        ShadowDialog.getLatestDialog().findViewById(R.id.open).performClick();
        assertEquals(server.url() + "files/oa-2.0.apk", nextStarted().getStringExtra("url"));
        // The about and guide screens are told apart only by their titleDefault extra.
        click(main, R.id.tv_about_swd);
        assertEquals("关于仁达", nextStarted().getStringExtra("titleDefault"));
        click(main, R.id.use_guide);
        assertEquals("使用指南", nextStarted().getStringExtra("titleDefault"));

        // Closes the card before switching user, so the next latest dialog is the card built for
        // the second login.
        ShadowDialog.getLatestDialog().dismiss();
        // The main screen is not rebuilt, so the card must follow whoever is logged in now.
        login("13800000002", "abc123");
        click(main, R.id.iv_erweima);
        assertEquals("the card of the user now logged in", "李娜",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.name)).getText().toString());
    }

    @Test
    public void nameSignatureAndSexChangeOnServerQrCardShowsThem() throws Exception {
        // The returned record is the server's copy of the new user; its fields show what each save
        // sent.
        UserRecord user = loginNewUser("13700000021");
        Activity detail = Robolectric.buildActivity(InfoDetailActivity.class).setup().get();
        // Clicking the view with id country_code starts the editor whose saved text becomes the
        // user name.
        click(detail, R.id.country_code);
        Activity name = Robolectric.buildActivity(SetTextInfoActivity.class, shadowOf(detail).getNextStartedActivityForResult().intent).setup().get();
        type(name, R.id.et_info, "");
        shadowOf(name).clickMenuItem(R.id.save);
        // An empty name leaves the editor open instead of finishing it.
        assertFalse("an empty name is not sent", name.isFinishing());
        type(name, R.id.et_info, "赵六");
        shadowOf(name).clickMenuItem(R.id.save);
        // The editor finishes only after the server has answered.
        idleUntil(name::isFinishing);
        assertEquals("赵六", user.userName);

        click(detail, R.id.rl_sign);
        ActivityController<SetTextInfoActivity> signing = Robolectric.buildActivity(SetTextInfoActivity.class, shadowOf(detail).getNextStartedActivityForResult().intent).setup();
        Activity sign = signing.get();
        type(sign, R.id.et_info, "天天向上");
        // Pausing and resuming the editor must not clear the typed text.
        signing.pause().resume();
        assertEquals("what was typed stays after the screen comes back", "天天向上", ((TextView) sign.findViewById(R.id.et_info)).getText().toString());
        shadowOf(sign).clickMenuItem(R.id.save);
        idleUntil(sign::isFinishing);
        assertEquals("天天向上", user.signature);

        click(detail, R.id.rl_sex);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        TextView sex = (TextView) detail.findViewById(R.id.tv_sex);
        idleUntil(() -> "女".equals(sex.getText().toString()));
        assertEquals("女", user.sex);
        // The earlier name change is still shown after the sex update.
        assertEquals("赵六", ((TextView) detail.findViewById(R.id.tv_name)).getText().toString());

        click(detail, R.id.rl_qr_code);
        // The QR screen is built from the intent the detail screen started.
        Activity qr = Robolectric.buildActivity(QRPicActivity.class, nextStarted(QRPicActivity.class)).setup().get();
        assertEquals("赵六", ((TextView) qr.findViewById(R.id.name)).getText().toString());
    }

    /** The crop frame keeps the picture under it: dragged far right, it shows the picture's left end. */
    @Test
    public void avatarIsPickedCroppedUploadedAndServedBack() throws Exception {
        UserRecord user = loginNewUser("13700000022");
        // Builds an 800 x 400 picture whose red value depends only on the column. For example,
        // column 0 gives 0, column 400 gives 400 * 255 / 799 = 127, and column 799 gives 255, so a
        // pixel's red value tells which column it came from.
        int[] pixels = new int[800 * 400];
        for (int i = 0; i < pixels.length; i++) pixels[i] = Color.rgb(i % 800 * 255 / 799, 0, 0);
        File picture = new File(Constants.DIR_PICTURE_PATH, "picked.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(pixels, 800, 400, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Activity detail = Robolectric.buildActivity(InfoDetailActivity.class).setup().get();
        click(detail, R.id.rl_avatar);
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.choose_pic_btn).performClick();
        Intent pick = shadowOf(detail).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // Returns the file as the picked picture; the detail screen then starts the crop screen.
        shadowOf(detail).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));

        Intent cropIntent = shadowOf(detail).getNextStartedActivityForResult().intent;
        Activity crop = Robolectric.buildActivity(CropImageActivity.class, cropIntent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ClipImageLayout frame = (ClipImageLayout) crop.findViewById(R.id.clip_image_layout);
        Bitmap shown = ((BitmapDrawable) frame.getImageView().getDrawable()).getBitmap();
        // Records the red value at a point of the picture as it is first shown, before any drag.
        int leftEnd = Color.red(shown.getPixel(95, 50));
        long time = SystemClock.uptimeMillis();
        // The finger goes down at x 50 and moves to 600 along y 200, dragging the picture 550
        // pixels to the right.
        for (int[] move : new int[][]{{MotionEvent.ACTION_DOWN, 50}, {MotionEvent.ACTION_MOVE, 300}, {MotionEvent.ACTION_MOVE, 600}, {MotionEvent.ACTION_UP, 600}}) {
            frame.dispatchTouchEvent(MotionEvent.obtain(time, time, move[0], move[1], 200, 0));
        }
        shadowOf(crop).clickMenuItem(R.id.crop_img);
        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
        Intent cropped = shadowOf(crop).getResultIntent();
        File file = new File(cropped.getStringExtra("key_pic_path"));
        Bitmap part = BitmapFactory.decodeFile(file.getPath());
        // the picture is read at a quarter (200 x 100); the frame covers 100 x 100 of it, its left end
        assertEquals(100, part.getWidth());
        assertEquals(100, part.getHeight());
        // A tolerance of 4 allows for rounding when the picture is scaled.
        assertEquals(leftEnd, Color.red(part.getPixel(95, 50)), 4);

        // Handing the crop result to the detail screen starts the upload.
        shadowOf(detail).receiveResult(cropIntent, Activity.RESULT_OK, cropped);
        // The server stores a path under uploads/, and the app's user must point at that path on
        // the server.
        idleUntil(() -> user.picUrl.startsWith("uploads/") && App.currentUser.getPicUrl().equals(server.url() + user.picUrl));
        // The file the server returns must match the cropped file byte for byte.
        try (InputStream served = new URL(App.currentUser.getPicUrl()).openStream()) {
            assertArrayEquals(Files.readAllBytes(file.toPath()), served.readAllBytes());
        }
    }
}

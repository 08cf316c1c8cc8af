/*
 * The lock screen asks the server for the latest version and shows a download icon when it is
 * newer. Confirming the dialog downloads the APK, raises a notification and starts an install
 * view. A second call with the server's version lowered shows the up-to-date toast, and the
 * server's version is put back in `finally`.
 */
package com.rendatix.oa;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.rendatix.oa.common.Constants;
import com.rendatix.oa.common.GestureVerifyActivity;
import com.rendatix.oa.util.ApkUtil;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A newer version on the server is offered from the lock screen and downloaded. */
public class VersionTest extends AppTest {

    @Test
    public void newerVersionIsDownloadedEqualVersionSaysSo() throws Exception {
        login("13800000001", "123456");
        Activity lock = Robolectric.buildActivity(GestureVerifyActivity.class).setup().get();
        View download = lock.findViewById(R.id.iv_down_apk);
        // The version check is asynchronous; the icon becomes visible only once a newer version is
        // known.
        idleUntil(() -> download.getVisibility() == View.VISIBLE);
        click(lock, R.id.iv_down_apk);
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The dialog message is the server's release notes, with one note per line.
        assertEquals("修复已知问题\n优化手势密码", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleUntil(() -> true);
        Dialog notWifi = ShadowDialog.getLatestDialog();
        // A further confirmation dialog may appear depending on the network type; when one is
        // shown, it is confirmed too.
        if (notWifi != dialog) {
            ((AlertDialog) notWifi).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        }
        // `App.isDowningApk` stays true for the length of the download, so waiting on it waits for
        // completion.
        idleUntil(() -> !App.isDowningApk);
        assertEquals(View.VISIBLE, download.getVisibility());
        File apk = new File(Constants.DIR_FILE_PATH, "updateoa.apk");
        // The downloaded file must match the server's APK byte for byte.
        assertArrayEquals(Files.readAllBytes(new File("stubs/server/files/oa-2.0.apk").toPath()), Files.readAllBytes(apk.toPath()));
        NotificationManager manager = (NotificationManager) lock.getSystemService(Context.NOTIFICATION_SERVICE);
        // The finished download updates notification id 1 with the text that offers installation.
        assertEquals("下载成功,点击安装", shadowOf(manager).getNotification(1).extras.getString("android.text"));
        Intent install = nextStarted();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        // The install intent points at the downloaded file's path.
        assertEquals(apk.getPath(), install.getData().getPath());

        // With the server's version lowered to match, the same update call ends in the up-to-date
        // toast instead of a dialog.
        server.seed.version.versionCode = 1;
        try {
            ApkUtil.getInstance().update(lock, manager, 1);
            idleUntil(() -> "当前已经是最新版本".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            server.seed.version.versionCode = 2;
        }
    }
}

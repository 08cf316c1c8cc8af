/*
 * Plays the alert for an incoming message. init caches the application context and the
 * notification, audio and vibrator services, which viberateAndPlayTone then uses, so init must run
 * first. The alert is skipped in silent ringer mode or when the stored system-notice preference is
 * off. Otherwise vibration and the default notification sound are each gated separately by the
 * Notice settings provider, and the ringtone is loaded once and reused across calls.
 */
package com.rendatix.oa.im.util;

import android.app.NotificationManager;
import android.content.Context;
import android.media.AudioManager;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Vibrator;
import android.util.Log;

import com.hyphenate.easeui.utils.SettingSpUtil;
import com.hyphenate.util.EMLog;
import com.rendatix.oa.im.Notice;

/** 消息提醒的类 */
public class Notifier {
    private static final String TAG = "notify";
    Ringtone ringtone = null;
    private NotificationManager notificationManager = null;
    private String packageName = null;

    private Context appContext = null;

    private Vibrator vibrator;
    private AudioManager audioManager;

    /**
     * Returns this for chaining. An exception while fetching services is logged and swallowed,
     * which can leave later fields null.
     */
    public Notifier init(Context context) {
        try {
            appContext = context;
            notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

            packageName = context.getApplicationInfo().packageName;
            audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        } catch (Exception e) {
            Log.e("ritong", e.toString());
        }
        return this;
    }

    public void onNewMesg() {
    }
    /**
     * 尝试震动和播放声音
     */
    public void viberateAndPlayTone() {
        try {
            // Silent mode returns before any preference is read, so neither vibration nor sound
            // happens.
            if (audioManager.getRingerMode() == AudioManager.RINGER_MODE_SILENT) {
                EMLog.e(TAG, "in slient mode now");
                return;
            } else {
                // Called for its effect on SettingSpUtil before the static find; its return value
                // is discarded.
                SettingSpUtil.getInstance(appContext);
                boolean allowSystemNotice = SettingSpUtil.find("pref_system_notice");
                if (allowSystemNotice) {
                    Notice.NoticeSettingsProvider settingProvider = Notice.getInstace().getSettingProvider();
                    boolean allowVibrate = settingProvider.isMsgVibrateAllowed();
                    Log.d("ljw", allowVibrate + "");
                    if (allowVibrate) {
                        // 收到消息震动
                        long[] pattern = new long[]{0, 180, 80, 120};
                        // The pattern is 0 ms delay, 180 ms on, 80 ms off and 120 ms on. A repeat
                        // index of -1 plays it once.
                        vibrator.vibrate(pattern, -1);
                    }
                    boolean tone_Allowed = settingProvider.isMsgSoundAllowed();
                    Log.d("ljw", tone_Allowed + "");
                    // 播放声音
                    if (tone_Allowed) {
                        // Lazily loads the default notification ringtone. If none resolves, the
                        // method returns, and the field stays null so the next call tries again.
                        if (ringtone == null) {
                            Uri notificationUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                            ringtone = RingtoneManager.getRingtone(appContext, notificationUri);
                            if (ringtone == null) {
                                EMLog.d(TAG, "cant find ringtone at:" + notificationUri.getPath());
                                return;
                            }
                        }

                        // A tone that is already playing is left alone rather than restarted, so
                        // rapid messages do not overlap.
                        if (!ringtone.isPlaying()) {
                            String vendor = Build.MANUFACTURER;
                            ringtone.play();
                            // Samsung devices keep playing; stop the tone after 3 seconds
                            if (vendor != null && vendor.toLowerCase().contains("samsung")) {
                                // After sleeping, the helper thread reads the shared ringtone
                                // field. Any exception, including interruption, is dropped.
                                Thread ctlThread = new Thread() {
                                    public void run() {
                                        try {
                                            Thread.sleep(3000);
                                            if (ringtone.isPlaying()) {
                                                ringtone.stop();
                                            }
                                        } catch (Exception e) {
                                        }
                                    }
                                };
                                ctlThread.start();
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("ritong", e.toString());
        }
    }
}

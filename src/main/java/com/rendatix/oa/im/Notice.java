/*
 * Lazily created singleton that holds a Notifier and a settings provider for message alerts. init
 * stores the context in a static field, creates and initialises a Notifier through the overridable
 * createNotifier, and installs DefaultProviderSetting if no provider is set. The default provider
 * reads the sound and vibrate flags through SettingSpUtil using that stored context, so init must
 * run before those checks.
 */
package com.rendatix.oa.im;

import android.content.Context;

import com.hyphenate.easeui.utils.SettingSpUtil;
import com.rendatix.oa.im.util.Notifier;

public class Notice {


    private static Notice notice;
    private Notifier notifier;
    private NoticeSettingsProvider settingProvider;
    private static Context mContext;

    public void init(Context context) {
        mContext = context;
        initNotifier();
        // A provider is only installed when none exists, so calling init again keeps the current
        // provider while creating a new Notifier.
        if (settingProvider == null) {
            settingProvider = new DefaultProviderSetting();
        }
    }

    void initNotifier() {
        notifier = createNotifier();
        notifier.init(mContext);
    }


    /**
     * this function can be override to return your own Notifier instance
     */
    protected Notifier createNotifier() {
        return new Notifier();
    }

    public Notifier getNotifier() {
        return notifier;
    }

    /**
     * Creates the instance on the first call, and every later call returns the same object.
     */
    public static Notice getInstace() {
        if (notice == null) {
            notice = new Notice();
        }
        return notice;
    }

    public void setSettingProvider(NoticeSettingsProvider settingProvider) {

    }

    public NoticeSettingsProvider getSettingProvider() {
        return settingProvider;
    }


    public class DefaultProviderSetting implements NoticeSettingsProvider {

        @Override
        public boolean isMsgSoundAllowed() {
            // SettingSpUtil.getInstance is called with the stored context and its return value is
            // ignored. The static find that follows returns the flag stored under this key.
            SettingSpUtil.getInstance(mContext);
            boolean pref_system_notice = SettingSpUtil.find("pref_voice");
            return pref_system_notice;
        }

        @Override
        public boolean isMsgVibrateAllowed() {
            SettingSpUtil.getInstance(mContext);
            boolean pref_vibrate = SettingSpUtil.find("pref_vibrate");
            return pref_vibrate;
        }
    }

    public interface NoticeSettingsProvider {

        boolean isMsgSoundAllowed();

        boolean isMsgVibrateAllowed();


    }


}

/*
 * Shows one XML preference page backed by the "mysetting" preferences file and pushes switch
 * changes to the server. The page's resource id comes from the one-argument constructor and
 * survives recreation through the saved state. While the fragment exists it listens to that file.
 * A change to one of six known keys sends that key's type code with the user's token. If the
 * request fails, the switch is flipped back with the listener detached, so the revert is not sent
 * as well.
 */
package com.rendatix.oa.info.widget;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceScreen;
import android.preference.TwoStatePreference;

import com.rendatix.oa.App;
import com.rendatix.oa.R;
import com.rendatix.oa.bean.ResponseEntity;
import com.rendatix.oa.util.LogUtils;
import com.rendatix.oa.util.ToastUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * The lint check is suppressed because the fragment keeps a constructor with an argument; the
 * empty one stays so the system can recreate the fragment.
 */
@SuppressLint("ValidFragment")
public class SettingFragment extends PreferenceFragment implements SharedPreferences.OnSharedPreferenceChangeListener {
    private SharedPreferences mSettingSp;
    /**
     * Preference XML resource id; it is 0 until set by the constructor or restored in onCreate.
     */
    private int resource;

    public SettingFragment() {
    }

    public SettingFragment(int resource) {
        this();
        this.resource = resource;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fragment restored after the activity is recreated comes back through the empty
        // constructor, so its resource comes from the saved state.
        if (savedInstanceState != null) {
            resource = savedInstanceState.getInt("resource");
        }
        // Must be set before addPreferencesFromResource so the inflated preferences read and write
        // mysetting, the same file that SettingActivity fills from the server.
        getPreferenceManager().setSharedPreferencesName("mysetting");
        addPreferencesFromResource(resource);
        mSettingSp = getPreferenceManager().getSharedPreferences();
        // Paired with the unregister call in onDestroy, so changes are sent only while this
        // fragment exists.
        mSettingSp.registerOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the id that onCreate reads back after recreation.
        outState.putInt("resource", resource);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mSettingSp.unregisterOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Example: turning the system notice switch off fires with key pref_system_notice and
        // sends type 1. The request carries only the type, not the new on/off value, and keys not
        // listed send nothing.
        switch (key) {
            case "pref_system_notice":
                updateSwitch(key, 1);
                break;
            case "pref_attend_abnormal":
                updateSwitch(key, 2);
                break;
            case "pref_voice":
                updateSwitch(key, 3);
                break;
            case "pref_vibrate":
                updateSwitch(key, 4);
                break;
            case "pref_receive_new_msg_notify":
                updateSwitch(key, 5);
                break;
            case "pref_show_new_msg_detail":
                updateSwitch(key, 6);
                break;
        }
        // Every changed key is logged, including ones with no type code.
        LogUtils.e(key);
    }

    @Override
    public boolean onPreferenceTreeClick(PreferenceScreen preferenceScreen, Preference preference) {
        return super.onPreferenceTreeClick(preferenceScreen, preference);
    }

    /**
     * Uses the same inversion as SettingActivity.initSetting: a value of 1 stores false, and any
     * other value stores true.
     */
    public void updateSp(String name, int value) {
        mSettingSp.edit().putBoolean(name, value != 1).apply();
    }

    public void updateSwitch(final String name, int value) {
        // App.currentUser must be set when a listed switch changes, since its token is read here
        // with no null check.
        App.getCilentApi().updateNoticeSwitch(App.currentUser.getToken(), value)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseEntity<ResponseEntity, Object>>() {
                    @Override
                    public void call(ResponseEntity<ResponseEntity, Object> responseEntity) {
                        // On a failed status only the message is shown, and the switch keeps its
                        // new state, unlike in the network-error branch below.
                        if (!responseEntity.isStatusSuccess()) {
                            ToastUtils.showShort(App.applicationContext, responseEntity.getMessage());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // The revert relies on the stored value already being the new state, so
                        // negating it restores the previous one: a switch just turned on is set
                        // back to off.
                        ToastUtils.showShort(App.applicationContext, R.string.network_anomalies);
                        // The switch goes back without sending another toggle.
                        mSettingSp.unregisterOnSharedPreferenceChangeListener(SettingFragment.this);
                        ((TwoStatePreference) findPreference(name)).setChecked(!mSettingSp.getBoolean(name, false));
                        // Registered again so later changes by the user are sent.
                        mSettingSp.registerOnSharedPreferenceChangeListener(SettingFragment.this);
                    }
                });
    }
}

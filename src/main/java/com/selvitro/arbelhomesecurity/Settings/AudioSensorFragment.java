/*
 * Shows the audio sensor settings screen and keeps each entry's summary text in step with its
 * stored value. onResume registers the change listener, fills mContext and mSharedPreferences,
 * then calls UpdateSummary. Every later preference change calls UpdateSummary again until onPause
 * removes the listener.
 */
package com.selvitro.arbelhomesecurity.Settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;

import androidx.preference.ListPreference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.SwitchPreferenceCompat;

import com.selvitro.arbelhomesecurity.R;

public final class AudioSensorFragment extends PreferenceFragmentCompat
        implements SharedPreferences.OnSharedPreferenceChangeListener {

    public Context mContext;
    public SharedPreferences mSharedPreferences;

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        this.setPreferencesFromResource(R.xml.settings_audiosensor, rootKey);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unregister the listener whenever a key changes
        getPreferenceScreen()
                .getSharedPreferences()
                .unregisterOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Set up a listener whenever a key changes
        getPreferenceScreen()
                .getSharedPreferences()
                .registerOnSharedPreferenceChangeListener(this);

        if (mContext == null) {
            mContext = this.getContext();
        }

        // UpdateSummary reads this field, so it must be assigned before the call below.
        mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(mContext);

        UpdateSummary();
    }

    public void UpdateSummary() {
        ListPreference myPref = (ListPreference) findPreference("settings_audio_sensor_threshold");
        myPref.setVisible(true);
        // getEntry gives the label that matches the stored value, or null when no entry matches,
        // which shows as an empty summary.
        CharSequence currentProvider = myPref.getEntry();

        myPref.setSummary(currentProvider == null ? "" : currentProvider);

        SwitchPreferenceCompat myPrefSwitch = findPreference("chkaudiosensorvideoondetection");
        // An unset key defaults to true, so the summary reads "Record Videos on detection" until
        // the user turns the switch off.
        boolean bTemp = mSharedPreferences.getBoolean("chkaudiosensorvideoondetection", true);
        String temp = !bTemp ? "Capture Images on detection" : "Record Videos on detection";
        myPrefSwitch.setSummary(temp);

        myPrefSwitch = findPreference("chkaudiosensorActive");
        // Here the default is false, so an unset key shows "Disabled".
        bTemp = mSharedPreferences.getBoolean("chkaudiosensorActive", false);
        temp = !bTemp ? "Disabled" : "Actiavted on loud noise";
        myPrefSwitch.setSummary(temp);
    }

    @Override
    public void onSharedPreferenceChanged(final SharedPreferences sharedPreferences, String key) {
        UpdateSummary();
    }
}

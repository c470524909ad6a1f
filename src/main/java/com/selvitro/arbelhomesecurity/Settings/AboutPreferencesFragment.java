/*
 * Shows the About settings screen. It loads the settings_about layout, attaches click handlers to
 * the privacy declaration and consent entries, and puts the installed app's version name in the
 * summary of the version entry. The consent entry opens ScreenSlidePagerActivity. A
 * shared-preference listener is registered in onResume and removed in onPause, so a preference
 * change while the screen is visible refreshes the version summary.
 */
package com.selvitro.arbelhomesecurity.Settings;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.preference.PreferenceManager;

import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;

import com.selvitro.arbelhomesecurity.PermissionsProj.ScreenSlidePagerActivity;
import com.selvitro.arbelhomesecurity.R;
import com.bumptech.glide.GlideExperiments;

public final class AboutPreferencesFragment extends PreferenceFragmentCompat
        implements SharedPreferences.OnSharedPreferenceChangeListener {

    public Context mContext;

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        this.setPreferencesFromResource(R.xml.settings_about, rootKey);
        // mContext must be set before UpdateSummary below, which reaches the package manager
        // through it.
        mContext = this.getContext();

        PreferenceManager.getDefaultSharedPreferences(mContext);

        Preference myPref = (Preference) findPreference("permission_privacy_declaration");
        myPref.setOnPreferenceClickListener(new GlideExperiments(20, this));
        myPref = (Preference) findPreference("permission_consent");
        // the consent: the wizard's terms page, where the user agrees
        myPref.setOnPreferenceClickListener(preference -> {
            startActivity(new Intent(mContext, ScreenSlidePagerActivity.class));
            // Returning true tells the preference framework that the click was handled.
            return true;
        });

        UpdateSummary();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unregister the listener whenever a key changes
        getPreferenceScreen().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Set up a listener whenever a key changes
        getPreferenceScreen().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
    }

    public void UpdateSummary() {
        Preference myPref = (Preference) findPreference("pref_version_number");

        // If the package name is not found, the stack trace is printed and the summary keeps its
        // previous value.
        try {
            //Set version from package
            PackageInfo packageInfo = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0);
            myPref.setSummary(packageInfo.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSharedPreferenceChanged(final SharedPreferences sharedPreferences, String key) {
        // Runs for every changed key, not only for keys shown on this screen.
        UpdateSummary();
    }
}

/*
 * Builds the motion-detection settings screen from an XML resource and keeps each preference's
 * summary line in step with its current value. onCreatePreferences loads the screen, caches the
 * context and the default SharedPreferences, then fills every summary once. While the fragment is
 * resumed it listens for preference changes, and each change refreshes all summaries again. A
 * change to the alert-sound list also plays the chosen sound once as a preview.
 */
package com.selvitro.arbelhomesecurity.Settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;

import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.SwitchPreferenceCompat;

import com.selvitro.arbelhomesecurity.R;

public final class MotionPreferencesFragment extends PreferenceFragmentCompat implements SharedPreferences.OnSharedPreferenceChangeListener {
    /**
     * Both fields are set in onCreatePreferences; UpdateSummary reads mSharedPreferences, so it
     * must not run before that.
     */
    public Context mContext;
    public SharedPreferences mSharedPreferences;

    public MotionPreferencesFragment() {
    }

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        setPreferencesFromResource(R.xml.settings_motion, rootKey);

        // mContext is kept for the sound preview, which needs the package name to look up a raw
        // resource.
        mContext = getContext();
        mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(mContext);
        // The summaries are filled here once, because the change listener only fires on later
        // edits.
        UpdateSummary();
    }
    @Override
    public void onPause() {
        super.onPause();
        // Unregistering here pairs with the registration in onResume, so no change callbacks reach
        // the fragment while it is paused.
        getPreferenceScreen().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        getPreferenceScreen().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
    }

    /**
     * Runs for every changed key: the alert-sound key also gets an audible preview, and every key
     * ends in a full summary refresh.
     */
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        if(key.toString().equals("settings_alertsounds")){

            ListPreference lp = (ListPreference) findPreference("settings_alertsounds");
            lp.getEntry();
            // The stored list value is used as the name of a raw sound resource, with "none"
            // meaning no sound.
            String sound = lp.getValue();

            try {

                // Play a preview of the selected alert sound
                if(!sound.equals("none")) {
                    // getIdentifier maps the value to the raw resource of the same name; a name
                    // with no match gives 0, and any failure from there on is logged by the catch
                    // instead of ending the settings screen.
                    int res_id = getResources().getIdentifier(sound, "raw", mContext.getPackageName());
                    final MediaPlayer mp = MediaPlayer.create(getContext(), res_id);
                    // Each preview player releases itself when playback finishes, so repeated
                    // changes do not keep players alive.
                    mp.setOnCompletionListener(MediaPlayer::release);

                    mp.start();
                }

            } catch (Exception e){
                Log.e("arbelhomesecurityTAG",e.toString());
            }
        }

        // Refreshing after any key keeps switch and list summaries current even when the sound was
        // not the changed item.
        UpdateSummary();
    }

    /**
     * Switch summaries come from the stored booleans in mSharedPreferences, while list summaries
     * come from each ListPreference's current entry label.
     */
    public void UpdateSummary(){
        Preference connectionPref = findPreference("chkmotionrecordvideo");
        Boolean IsEnabled= mSharedPreferences.getBoolean("chkmotionrecordvideo",false );

        if(IsEnabled)
            connectionPref.setSummary(getString(R.string.settings_motion_record_video_on_motion));
        else
            connectionPref.setSummary(getString(R.string.general_disabled_text));


        // "IsEx" defaults to true; when it is stored as false the record-video switch is disabled
        // and its summary is overwritten with the premium text, which is why this check comes
        // after the summary set above.
        Boolean IsEx = mSharedPreferences.getBoolean("IsEx", true);

        if(!IsEx) {
            ((SwitchPreferenceCompat) findPreference("chkmotionrecordvideo")).setEnabled(false);

            connectionPref.setSummary(getString(R.string.available_on_premium_title));
        }

        Preference connectionPref2 = findPreference("chkmotionvibrate");
        Boolean IsEnabled2= mSharedPreferences.getBoolean("chkmotionvibrate",false );

        if(IsEnabled2)
            connectionPref2.setSummary("Vibrate on motion detection");
        else
            connectionPref2.setSummary(getString(R.string.general_disabled_text));

        Preference pref_chkmotionmaxresolutionimage = findPreference("chkmotionmaxresolutionimage");
        Boolean maxresolution= mSharedPreferences.getBoolean("chkmotionmaxresolutionimage",false );

        if(maxresolution)
            pref_chkmotionmaxresolutionimage.setSummary("Maximum resolution");
        else
            pref_chkmotionmaxresolutionimage.setSummary(getString(R.string.general_disabled_text));

        Preference Preflystalgo = findPreference("settings_motion_algorithm");
        // getEntry returns the label of the entry matching the stored value, or null when none
        // matches, in which case the summary is blanked.
        CharSequence entry= ((ListPreference)Preflystalgo).getEntry();
        if (entry != null) {
            ((ListPreference) Preflystalgo).setSummary(entry);
        } else {
            ((ListPreference) Preflystalgo).setSummary("");

        }

        Preference Preflystalgo2 = findPreference("listprefMaxtime");
        CharSequence entry2= ((ListPreference)Preflystalgo2).getEntry();
        if (entry2 != null) {
            ((ListPreference) Preflystalgo2).setSummary(entry2);
        } else {
            ((ListPreference) Preflystalgo2).setSummary("");

        }


        Preference preflodad = findPreference("settings_motion_algorithm");
        ((ListPreference)preflodad).setVisible(true);

        ((ListPreference)preflodad).setSummary(((ListPreference)preflodad).getEntry());


        Preference Prefsensitvity = findPreference("settings_motionsensetive");
        CharSequence entry1= ((ListPreference)Prefsensitvity).getEntry();
        if (entry1 != null) {
            ((ListPreference) Prefsensitvity).setSummary(entry1);
        } else {
            ((ListPreference) Prefsensitvity).setSummary("");

        }


        Preference PrefAlertSounds = findPreference("settings_alertsounds");
        CharSequence entry2_alert= ((ListPreference)PrefAlertSounds).getEntry();
        if (entry2_alert != null) {
            ((ListPreference) PrefAlertSounds).setSummary(entry2_alert);
        } else {
            ((ListPreference) PrefAlertSounds).setSummary("");

        }


        // settings_connectedobjects
        Preference PrefConnectedObjects = findPreference("settings_connectedobjects");
        CharSequence entry2_PrefConnectedObjects= ((ListPreference)PrefConnectedObjects).getEntry();
        if (entry2_PrefConnectedObjects != null) {
            ((ListPreference) PrefConnectedObjects).setSummary(entry2_PrefConnectedObjects);
        } else {
            ((ListPreference) PrefConnectedObjects).setSummary("");

        }

        Preference Pref_settings_motion_ml = findPreference("settings_motion_ml");
        CharSequence entry2_Pref_settings_motion_ml= ((ListPreference)Pref_settings_motion_ml).getEntry();
        if (entry2_Pref_settings_motion_ml != null) {
            ((ListPreference) Pref_settings_motion_ml).setSummary(entry2_Pref_settings_motion_ml);
        } else {
            ((ListPreference) Pref_settings_motion_ml).setSummary("");

        }


        ListPreference Pref_settings_motionspeed = (ListPreference)findPreference("settings_motionspeed");
        Pref_settings_motionspeed.setSummary(Pref_settings_motionspeed.getEntry());


        Preference PrefOpenCVIsRectangles = findPreference("chkOpenCVIsRectangles");
        // The default is true, so a never-set value shows "Rectangles".
        Boolean PrefOpenCVIsRectanglesState= mSharedPreferences.getBoolean("chkOpenCVIsRectangles",true );

        if(PrefOpenCVIsRectanglesState)
            PrefOpenCVIsRectangles.setSummary("Rectangles");
        else
            PrefOpenCVIsRectangles.setSummary("Contours");


    }

}

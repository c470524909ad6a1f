package com.selvitro.arbelhomesecurity.Settings;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.preference.Preference;

import com.selvitro.arbelhomesecurity.PermissionsProj.ScreenSlidePagerActivity;

/*! \class ConsentClickListener
 *  \brief the about screen's consent entry: the wizard's terms page, where the user agrees
 */
public final class ConsentClickListener implements Preference.OnPreferenceClickListener {
    public final Fragment owner;

    public ConsentClickListener(Fragment fragment) {
        this.owner = fragment;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        owner.startActivity(new Intent(owner.getContext(), ScreenSlidePagerActivity.class));
        return true;
    }
}

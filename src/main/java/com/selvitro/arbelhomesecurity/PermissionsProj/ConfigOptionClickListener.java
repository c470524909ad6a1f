package com.selvitro.arbelhomesecurity.PermissionsProj;

import android.view.View;

import androidx.preference.PreferenceManager;

/*! \class ConfigOptionClickListener
 *  \brief helper class to manage button clicks
 */
public final class ConfigOptionClickListener implements View.OnClickListener {
    public final ConfigFragment host;
    public final int clickKind;
    public ConfigOptionClickListener(ConfigFragment host, int clickKind) {
        this.clickKind = clickKind;
        this.host = host;
    }
    @Override
    public void onClick(View v) {
        switch (clickKind) {
            case 0:
                host.radioIndex = "0";
                PreferenceManager.getDefaultSharedPreferences(host.mContext).edit().putString("listprefDeviceConfig", host.radioIndex).commit();
                if(host.onFragment3AggressiveFinishedListener!=null) host.onFragment3AggressiveFinishedListener.onFragment3AggressiveFinishedListener();
                break;

            case 1:
                host.radioIndex = "1";
                PreferenceManager.getDefaultSharedPreferences(host.mContext).edit().putString("listprefDeviceConfig", host.radioIndex).commit();
                if(host.onFragment3AggressiveFinishedListener!=null) host.onFragment3AggressiveFinishedListener.onFragment3AggressiveFinishedListener();
                break;

            case 2:
                host.radioIndex = "3";
                PreferenceManager.getDefaultSharedPreferences(host.mContext).edit().putString("listprefDeviceConfig", host.radioIndex).commit();
                if(host.onFragment3AggressiveFinishedListener!=null) host.onFragment3AggressiveFinishedListener.onFragment3AggressiveFinishedListener();
                break;

            case 3:
                host.radioIndex = "2";
                PreferenceManager.getDefaultSharedPreferences(host.mContext).edit().putString("listprefDeviceConfig", host.radioIndex).commit();
                if(host.onFragment3AggressiveFinishedListener!=null) host.onFragment3AggressiveFinishedListener.onFragment3AggressiveFinishedListener();
                break;

            default://Aggressive
                PreferenceManager.getDefaultSharedPreferences(host.mContext).edit().putString("listprefDeviceConfig", host.radioIndex).commit();
                if(host.onFragment3AggressiveFinishedListener!=null) host.onFragment3AggressiveFinishedListener.onFragment3AggressiveFinishedListener();
                break;

        }


    }
}

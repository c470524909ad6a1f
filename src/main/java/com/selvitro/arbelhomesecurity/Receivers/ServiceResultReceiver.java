/*
 * Relays results that a service sends through Android's ResultReceiver to the attached mReceiver,
 * which it treats as a DriveServiceHelper. Result code 123 only shows the bundle's "data" string.
 * Code 124 also keeps a folder ID on the helper, shows it and saves it in default shared
 * preferences under "Arbel". Results are ignored when mReceiver is null, the bundle is null or the
 * code is anything else.
 */
package com.selvitro.arbelhomesecurity.Receivers;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;
import android.preference.PreferenceManager;

import com.selvitro.arbelhomesecurity.utils.DriveServiceHelper;

public class ServiceResultReceiver extends ResultReceiver {

    public Receiver mReceiver;

    public interface Receiver {
    }

    public ServiceResultReceiver(Handler handler) {
        super(handler);
    }

    @Override
    public final void onReceiveResult(int resultCode, Bundle resultData) {
        if (mReceiver != null) {
            // mReceiver must be a DriveServiceHelper instance, or this cast throws
            // ClassCastException.
            DriveServiceHelper helper = (DriveServiceHelper) mReceiver;

            switch (resultCode) {
                case 123: {
                    if (resultData != null) {
                        String data = resultData.getString("data");
                        helper.showData(data);
                    }
                    break;
                }
                case 124: {
                    if (resultData != null) {
                        String data = resultData.getString("data");
                        helper.showData(data);
                        helper.folderID = resultData.getString("folderID");
                        helper.showData("FolderID = " + helper.folderID);

                        //Store in Shared Preferences
                        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(helper.mContext);
                        SharedPreferences.Editor editor = sharedPref.edit();
                        // apply() updates the in-memory preferences at once and writes to disk in
                        // the background.
                        editor.putString("Arbel", helper.folderID).apply();
                    }
                    break;
                }
            }
        }
    }
}

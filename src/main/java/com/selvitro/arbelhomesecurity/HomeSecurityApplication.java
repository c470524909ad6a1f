package com.selvitro.arbelhomesecurity;

import android.app.Application;
import android.content.Context;

public class HomeSecurityApplication extends Application {
    public static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
    }
}

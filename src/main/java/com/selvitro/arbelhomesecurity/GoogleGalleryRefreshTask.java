package com.selvitro.arbelhomesecurity;

/*! \class GoogleGalleryRefreshTask
 *  \brief lists and shows the newest Drive pictures again every settings_drive_image_timeout seconds
 */
public final class GoogleGalleryRefreshTask implements Runnable {
    private final GoogleGalleryFragment owner;
    private final int interval;

    public GoogleGalleryRefreshTask(GoogleGalleryFragment fragment, int interval) {
        this.owner = fragment;
        this.interval = interval;
    }

    @Override
    public void run() {
        owner.RestartAdapter();
        int seconds = Integer.parseInt(owner.mSharedPreferences.getString("settings_drive_image_timeout", String.valueOf(interval / 1000)));
        owner.handler.postDelayed(this, seconds * 1000L);
    }
}

package com.selvitro.arbelhomesecurity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.util.Log;

import androidx.preference.PreferenceManager;
import androidx.test.core.app.ApplicationProvider;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.selvitro.arbelhomesecurity.Settings.DrivePreferencesFragment;
import com.selvitro.arbelhomesecurity.Settings.MotionPreferencesFragment;

import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import com.bumptech.glide.GlideExperiments;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class PurchaseTest {
    static final BillingResult OK = BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build();
    SharedPreferences prefs;
    MainActivity main;

    @Before
    public void setUp() {
        new SettingsTest().setUp();
        ShadowLog.setLoggable("BillingClient", Log.VERBOSE);
        prefs = PreferenceManager.getDefaultSharedPreferences(ApplicationProvider.getApplicationContext());
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    static Purchase purchase(String sku, String signature) throws Exception {
        return new Purchase("{\"productId\":\"" + sku
                + "\",\"purchaseToken\":\"token\",\"purchaseState\":1,\"acknowledged\":true}", signature);
    }

    @Test
    public void withoutAStoreTheAppRunsUnpaidAndThePremiumOptionsAreLocked() {
        PlayDonateClient client = main.playDonateClient;
        assertFalse(client.billingClient.isReady());
        boolean noStore = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("BillingClient"))
            noStore |= item.msg.equals("Billing service unavailable on device.");
        assertTrue(noStore);
        assertNull(main.mSkuDetailsList);
        assertFalse(prefs.getBoolean("IsEx", true));
        assertEquals(2, main.mAdsStatus);

        SettingsFragment settings = SettingsTest.openSettings(main);
        assertFalse(settings.findPreference("checkBoxSaveOnExternal").isEnabled());
        assertEquals("Available on premium", settings.findPreference("checkBoxSaveOnExternal").getSummary());
        MotionPreferencesFragment motion = (MotionPreferencesFragment) SettingsTest.open(main, settings, "prefMotiongroup");
        assertFalse(motion.findPreference("chkmotionrecordvideo").isEnabled());
        assertEquals("Available on premium", motion.findPreference("chkmotionrecordvideo").getSummary());
        main.getSupportFragmentManager().popBackStackImmediate();
        DrivePreferencesFragment drive = (DrivePreferencesFragment) SettingsTest.open(main,
                (SettingsFragment) main.getSupportFragmentManager().findFragmentById(R.id.content_frame), "prefDrivegroup");
        assertFalse(drive.findPreference("checkBoxBackupGoogleDriveVideos").isEnabled());
    }

    @Test
    public void aPurchaseWithAWrongOrEmptySignatureIsRefused() throws Exception {
        PlayDonateClient client = main.playDonateClient;
        // the product bought, with a signature that is not the store's
        main.acknowledgedPurchase(true);
        client.onPurchasesUpdated(OK, Collections.singletonList(purchase(MainActivity.SKU_ITEM, "d3Jvbmc=")));
        assertFalse(prefs.getBoolean("IsEx", true));
        assertEquals(2, main.mAdsStatus);
        // the subscription, with no signature
        main.acknowledgedPurchase(true);
        client.onPurchasesUpdated(OK, Collections.singletonList(purchase(MainActivity.SKU_ITEM_SUBSRIBE, "")));
        assertFalse(prefs.getBoolean("IsEx", true));
        // the purchases query answers through its listener, as CheckIfBothSubsAndSKUSync sets it
        main.acknowledgedPurchase(true);
        new GlideExperiments(0, client).onQueryPurchasesResponse(OK,
                Collections.singletonList(purchase(MainActivity.SKU_ITEM, "d3Jvbmc=")));
        assertFalse(prefs.getBoolean("IsEx", true));
    }
}

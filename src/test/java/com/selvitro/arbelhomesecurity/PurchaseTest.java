package com.selvitro.arbelhomesecurity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.util.Base64;
import android.util.Log;

import androidx.preference.PreferenceManager;
import androidx.test.core.app.ApplicationProvider;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.selvitro.arbelhomesecurity.Settings.MotionPreferencesFragment;
import com.selvitro.arbelhomesecurity.utils.Security;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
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
    SharedPreferences prefs;
    MainActivity main;

    @Before
    public void setUp() {
        new SettingsTest().setUp();
        ShadowLog.setLoggable("BillingClient", Log.VERBOSE);
        prefs = PreferenceManager.getDefaultSharedPreferences(ApplicationProvider.getApplicationContext());
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void theAppStartsWithoutAStoreAndRecordsNoPurchase() {
        PlayDonateClient client = main.playDonateClient;
        assertFalse(client.billingClient.isReady());
        assertFalse(client.isServiceConnected);
        boolean noStore = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("BillingClient"))
            noStore |= item.msg.equals("Billing service unavailable on device.");
        assertTrue(noStore);
        assertNull(main.mSkuDetailsList);
        assertFalse(prefs.contains("IsEx"));
        assertEquals(3, main.mAdsStatus);
    }

    @Test
    public void aPurchaseWithAWrongSignatureIsRefusedAndLocksThePremiumOptions() throws Exception {
        PlayDonateClient client = main.playDonateClient;
        Purchase purchase = new Purchase("{\"productId\":\"" + MainActivity.SKU_ITEM
                + "\",\"purchaseToken\":\"token\",\"purchaseState\":1,\"acknowledged\":true}", "d3Jvbmc=");
        // the in-app purchases query answers through its listener, as CheckIfBothSubsAndSKUSync sets it
        new GlideExperiments(0, client).onQueryPurchasesResponse(
                BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build(),
                Collections.singletonList(purchase));
        assertEquals(-1, client.IsSKUApproved);
        assertFalse(prefs.getBoolean("IsEx", true));
        SettingsFragment settings = SettingsTest.openSettings(main);
        assertEquals("Available on premium", settings.findPreference("checkBoxSaveOnExternal").getSummary());
        MotionPreferencesFragment motion = (MotionPreferencesFragment) SettingsTest.open(main, settings, "prefMotiongroup");
        assertFalse(motion.findPreference("chkmotionrecordvideo").isEnabled());
        assertEquals("Available on premium", motion.findPreference("chkmotionrecordvideo").getSummary());
    }

    @Test
    public void withTheProductOnlyItsStateDecides() {
        PlayDonateClient client = new PlayDonateClient(main, main, MainActivity.SKU_ITEM, "");
        client.AckRes();
        assertFalse(prefs.contains("IsEx"));
        client.IsSKUApproved = 1;
        client.AckRes();
        assertFalse(prefs.getBoolean("IsEx", true));
        client.IsSKUApproved = 2;
        client.AckRes();
        assertTrue(prefs.getBoolean("IsEx", false));
        assertEquals(3, main.mAdsStatus);
    }

    @Test
    public void withASubscriptionBothAnswersAreAwaitedAndEitherPurchaseUnlocks() {
        PlayDonateClient client = main.playDonateClient;
        client.IsSKUApproved = 2;
        client.AckRes();
        assertFalse(prefs.contains("IsEx"));
        client.IsSKUApproved = 1;
        client.IsSUBSApproved = 1;
        client.AckRes();
        assertFalse(prefs.getBoolean("IsEx", true));
        assertEquals(2, main.mAdsStatus);
        client.IsSUBSApproved = 2;
        client.AckRes();
        assertTrue(prefs.getBoolean("IsEx", false));
        client.IsSUBSApproved = -1;
        client.AckRes();
        assertFalse(prefs.getBoolean("IsEx", true));
    }

    @Test
    public void thePurchaseCheckNeedsTheStoresSignatureForTheAppsKey() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        KeyPair keys = generator.generateKeyPair();
        String data = "{\"productId\":\"" + MainActivity.SKU_ITEM + "\"}";
        Signature signer = Signature.getInstance("SHA1withRSA");
        signer.initSign(keys.getPrivate());
        signer.update(data.getBytes());
        String signature = Base64.encodeToString(signer.sign(), Base64.NO_WRAP);
        String publicKey = Base64.encodeToString(keys.getPublic().getEncoded(), Base64.NO_WRAP);

        assertTrue(Security.verifyPurchase(publicKey, data, signature));
        assertFalse(Security.verifyPurchase(publicKey, data.replace('}', ' ') + "}", signature));
        assertFalse(main.playDonateClient.verifyValidSignature(data, signature));
    }
}

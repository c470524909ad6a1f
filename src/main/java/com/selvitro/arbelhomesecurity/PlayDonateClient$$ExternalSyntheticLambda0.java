/*
 * Serves as one shared callback object for the billing client's in-app and subscription detail
 * queries, purchase acknowledgement and consumption, with classId choosing where detail results
 * are stored. Detail results that come back OK with a non-null list are stored on the MainActivity
 * listener and counted through CheckIfBothSubsAndSKUSync, while a successful acknowledgement lets
 * the client report its approval state through AckRes.
 */
package com.selvitro.arbelhomesecurity;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.List;

public final /* synthetic */ class PlayDonateClient$$ExternalSyntheticLambda0 implements SkuDetailsResponseListener,
        AcknowledgePurchaseResponseListener, ConsumeResponseListener {
    /**
     * Set by each creating call: 0 for acknowledgement, 1 for the in-app detail query, 2 for the
     * subscription query and 3 for consumption; only onSkuDetailsResponse reads it.
     */
    public final /* synthetic */ int classId;
    public final /* synthetic */ PlayDonateClient client;

    public /* synthetic */ PlayDonateClient$$ExternalSyntheticLambda0(PlayDonateClient playDonateClient, int i) {
        this.classId = i;
        this.client = playDonateClient;
    }


    public final void onAcknowledgePurchaseResponse(BillingResult billingResult) {
        PlayDonateClient playDonateClient = this.client;
        int i = billingResult.getResponseCode();
        // Code 0 is OK; the matching approval flag was set to 2 before the acknowledgement was
        // sent, so AckRes can now report the verified purchase.
        if (i == 0) {
            playDonateClient.AckRes();
        } else {
            String.valueOf(i);
        }
    }

    public final void onConsumeResponse(BillingResult billingResult, String purchaseToken) {
        int responseCode = billingResult.getResponseCode();
        if (responseCode != 0) {
            String.valueOf(responseCode);
        }
    }


    public final void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList) {

        switch (classId) {
            case 1: {
                if (billingResult != null && billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    if (skuDetailsList != null) {
                        skuDetailsList.toString();
                        // The listener must be a MainActivity, since it is cast here; a null or
                        // failed result leaves the stored list and the response count unchanged.
                        MainActivity donateClientListener = ((MainActivity) client.donateClientListener);
                        donateClientListener.mSkuDetailsList = skuDetailsList;

                        client.CheckIfBothSubsAndSKUSync();
                    }
                }
                break;
            }
            // Every classId other than 1, including the subscription query's 2, lands here and
            // fills the subscription list.
            default: {
                if (billingResult != null && billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    if (skuDetailsList != null) {
                        skuDetailsList.toString();
                        MainActivity mainActivity = ((MainActivity) client.donateClientListener);
                        mainActivity.mSkuDetailsSubscribeList = skuDetailsList;

                        client.CheckIfBothSubsAndSKUSync();

                    }
                }
                break;
            }
        }
    }
}

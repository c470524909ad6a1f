package com.selvitro.arbelhomesecurity;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.ArrayList;

public final /* synthetic */ class PlayDonateClient$$ExternalSyntheticLambda0 implements SkuDetailsResponseListener {
    public final /* synthetic */ int classId;
    public final /* synthetic */ PlayDonateClient client;

    public /* synthetic */ PlayDonateClient$$ExternalSyntheticLambda0(PlayDonateClient playDonateClient, int i) {
        this.classId = i;
        this.client = playDonateClient;
    }


    public final void onAcknowledgePurchaseResponse(BillingResult billingResult) {
        PlayDonateClient playDonateClient = this.client;
        int i = billingResult.zza_3;
        if (i == 0) {
            playDonateClient.AckRes();
        } else {
            String.valueOf(i);
        }
    }

    public final void onConsumeResponse(BillingResult billingResult) {
        int responseCode = billingResult.getResponseCode();
        if (responseCode != 0) {
            String.valueOf(responseCode);
        }
    }


    public final void onSkuDetailsResponse(BillingResult billingResult, ArrayList skuDetailsList) {

        switch (classId) {
            case 1: {
                if (billingResult != null && billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    if (skuDetailsList != null) {
                        skuDetailsList.toString();
                        MainActivity donateClientListener = ((MainActivity) client.donateClientListener);
                        donateClientListener.mSkuDetailsList = skuDetailsList;

                        client.CheckIfBothSubsAndSKUSync();
                    }
                }
                break;
            }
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

package com.selvitro.arbelhomesecurity;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ResolveInfo;
import android.text.TextUtils;
import android.util.Log;

import androidx.work.Worker$1;
import androidx.work.impl.OperationImpl;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientImpl;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.zzap;
import com.android.billingclient.api.zzbc;
import com.android.billingclient.api.zzbw;
import com.android.billingclient.api.zzn;
import com.android.billingclient.api.zzu;
import com.android.billingclient.api.zzv;
import com.google.android.gms.ads.internal.zzq;
import com.google.android.gms.internal.mlkit_common.zzck;
import com.google.android.gms.internal.play_billing.zzb;
import com.google.common.base.Joiner;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

final
public class PlayDonateClient {


    // globals
    public final Activity activity;
    public final PlayDonateClient$DonateClientListener donateClientListener;


    public final String TAG = "arbelhomesecurityTAG";

    public PlayDonateClient(Activity activity,
                            PlayDonateClient$DonateClientListener donateClientListener, String SKU_ITEM, String SKU_ITEM_SUBSRIBE) {
        new ArrayList<>();
        this.activity = activity;
        this.donateClientListener = donateClientListener;
        this.SKU_ITEM = SKU_ITEM;
        this.SKU_ITEM_SUBSRIBE = SKU_ITEM_SUBSRIBE;


    }


    // Item SKUs of the in-app product and of the subscription
    public String SKU_ITEM = "";
    public String SKU_ITEM_SUBSRIBE = "";

    public BillingClientImpl billingClient;

    public boolean isServiceConnected;

    public zzq runner;

    public int itemCount = 0;
    public int IsSKUApproved = 0;
    public int IsSUBSApproved = 0;

    // Queries the purchases once both the in-app and the subscription details have arrived
    public void CheckIfBothSubsAndSKUSync() {
        itemCount++;
        if (itemCount > 1 && billingClient != null) {
            billingClient.queryPurchasesAsync("inapp", (billingResult, purchases) -> {
                // Process the result.
                if (billingResult != null) {
                    if (purchases != null) {
                        onPurchasesUpdated(billingResult, purchases);

                    }
                }
            });

            if (!SKU_ITEM_SUBSRIBE.equals(""))
                billingClient.queryPurchasesAsync("subs", (billingResult1, purchases1) -> {
                    // Process the result.
                    if (billingResult1 != null) {
                        if (purchases1 != null) {
                            onPurchasesUpdated(billingResult1, purchases1);

                        }
                    }
                });

        }
    }

    public void acknowledgeNonConsumablePurchasesAsync(final Purchase purchase) {
        JSONObject purchaseJson = purchase.zzc;
        String purchaseToken = purchaseJson.optString("token", purchaseJson.optString("purchaseToken"));
        if (purchaseToken == null) {
            throw new IllegalArgumentException("Purchase token must be set");
        }
        // acknowledge parameters holding the purchase token
        zzbw acknowledgePurchaseParams = new zzbw(1, 0);
        acknowledgePurchaseParams.zza = purchaseToken;
        BillingClientImpl billingClientImpl = billingClient;
        PlayDonateClient$$ExternalSyntheticLambda0 listener = new PlayDonateClient$$ExternalSyntheticLambda0(this, 0);
        BillingResult billingResult;
        if (!billingClientImpl.isReady()) {
            billingResult = zzbc.zzm;
        } else if (TextUtils.isEmpty(acknowledgePurchaseParams.zza)) {
            zzb.zzj("BillingClient", "Please provide a valid purchase token.");
            billingResult = zzbc.zzi;
        } else if (!billingClientImpl.zzm) {
            billingResult = zzbc.zzb;
        } else {
            // the listener is called asynchronously once the request was scheduled
            if (billingClientImpl.zzL(new zzu(billingClientImpl, acknowledgePurchaseParams, listener, 3), 30000L,
                    new Worker$1(18, listener), billingClientImpl.zzH()) != null) {
                return;
            }
            billingResult = billingClientImpl.zzJ();
        }
        listener.onAcknowledgePurchaseResponse(billingResult);
    }

    // Consumes each of the given purchases
    public static void consumePurchases(PlayDonateClient client, List<Purchase> purchases) {
        for (Purchase purchase : purchases) {
            JSONObject purchaseJson = purchase.zzc;
            String purchaseToken = purchaseJson.optString("token", purchaseJson.optString("purchaseToken"));
            if (purchaseToken == null) {
                throw new IllegalArgumentException("Purchase token must be set");
            }
            // consume parameters holding the purchase token
            Joiner consumeParams = new Joiner();
            consumeParams.separator = purchaseToken;
            BillingClientImpl billingClientImpl = client.billingClient;
            PlayDonateClient$$ExternalSyntheticLambda0 listener = new PlayDonateClient$$ExternalSyntheticLambda0(client, 3);
            BillingResult billingResult;
            if (!billingClientImpl.isReady()) {
                billingResult = zzbc.zzm;
            } else {
                // the listener is called asynchronously once the request was scheduled
                if (billingClientImpl.zzL(new zzu(billingClientImpl, consumeParams, listener, 0), 30000L,
                        new zzv(listener, consumeParams, 0), billingClientImpl.zzH()) != null) {
                    continue;
                }
                billingResult = billingClientImpl.zzJ();
            }
            listener.onConsumeResponse(billingResult);
        }
    }

    public void onPurchasesUpdated(BillingResult billingResult,
                                   List<Purchase> purchases) {
        if (billingResult != null) {
            // Get the response code from the billingResult
            int responseCode = billingResult.getResponseCode();
            if (null != purchases) {
                switch (responseCode) {

                    case BillingClient.BillingResponseCode.OK:
                    case BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED:
                        // 'purchase' is an updated purchase with information on the
                        // user purchase.
                        for (Purchase purchase : purchases) {
                            List<String> skus = purchase.getSkus();
                            skus.toString();
                            if (purchase.getSkus().contains(SKU_ITEM)) {
                                // Try and validate the user purchase token against the developers key
                                if (!verifyValidSignature(purchase.getOriginalJson(),
                                        purchase.getSignature())) {
                                    // The purchase and signatures don't match!

                                    Log.i(TAG, "Got a purchase: " + purchase +
                                            "; but signature is bad. Skipping...");
                                    return;
                                }
                                // The purchase and signatures match.

                                // Update the boolean values of purchase made
                                IsSKUApproved = 2;

                                // an unacknowledged purchase is reported once its acknowledgement succeeds
                                if (!purchase.isAcknowledged()) {
                                    acknowledgeNonConsumablePurchasesAsync(purchase);
                                } else {
                                    AckRes();
                                }
                            } else if (purchase.getSkus().contains(SKU_ITEM_SUBSRIBE)) {
                                // Try and validate the user purchase token against the developers key
                                if (!verifyValidSignature(purchase.getOriginalJson(),
                                        purchase.getSignature())) {
                                    // The purchase and signatures don't match!

                                    Log.i(TAG, "Got a purchase: SUBSCRIBE" + purchase +
                                            "; but signature is bad. Skipping...");
                                    return;
                                }
                                // The purchase and signatures match.

                                // Update the boolean values of purchase made
                                IsSUBSApproved = 2;

                                if (!purchase.isAcknowledged()) {
                                    acknowledgeNonConsumablePurchasesAsync(purchase);
                                } else {
                                    AckRes();
                                }
                            }
                        }

                        break;


                }
            }
        }
    }


    public boolean verifyValidSignature(String signedData, String signature) {
        try {

            return zzck.verifyPurchase(zzck.GetKey(), signedData, signature);
        } catch (IOException e) {
            Log.e(TAG, "Got an exception trying to validate a purchase: " + e);
        }

        return false;

    }


    // A way to start the billing client connection if it isn't running as yet.
    public void startServiceConnection(final Runnable executeOnSuccess) {
        OperationImpl billingClientStateListener =
                new OperationImpl(this, executeOnSuccess, 9);
        BillingClientImpl billingClientImpl = billingClient;
        if (billingClientImpl.isReady()) {
            zzb.zzi("BillingClient", "Service connection is valid. No need to re-initialize.");
            billingClientStateListener.onBillingSetupFinished(zzbc.zzl);
            return;
        }
        if (billingClientImpl.zza == 1) {
            zzb.zzj("BillingClient", "Client is already in the process of connecting to billing service.");
            billingClientStateListener.onBillingSetupFinished(zzbc.zzd);
            return;
        }
        if (billingClientImpl.zza == 3) {
            zzb.zzj("BillingClient", "Client was already closed and can't be reused. Please create another instance.");
            billingClientStateListener.onBillingSetupFinished(zzbc.zzm);
            return;
        }
        billingClientImpl.zza = 1;
        OperationImpl operationImpl = billingClientImpl.zzd;
        operationImpl.getClass();
        IntentFilter intentFilter = new IntentFilter("com.android.vending.billing.PURCHASES_UPDATED");
        intentFilter.addAction("com.android.vending.billing.ALTERNATIVE_BILLING");
        zzn receiver = (zzn) operationImpl.mOperationFuture;
        Context context = (Context) operationImpl.mOperationState;
        if (!receiver.zze) {
            context.registerReceiver((zzn) receiver.zza.mOperationFuture, intentFilter);
            receiver.zze = true;
        }
        zzb.zzi("BillingClient", "Starting in-app billing setup.");
        billingClientImpl.zzg = new zzap(billingClientImpl, billingClientStateListener);
        Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
        intent.setPackage("com.android.vending");
        List<ResolveInfo> queryIntentServices = billingClientImpl.zze.getPackageManager().queryIntentServices(intent, 0);
        Intent intent2 = null;
        if (queryIntentServices != null && !queryIntentServices.isEmpty()) {
            ResolveInfo resolveInfo = queryIntentServices.get(0);
            if (resolveInfo.serviceInfo != null) {
                String packageName = resolveInfo.serviceInfo.packageName;
                String className = resolveInfo.serviceInfo.name;
                if ("com.android.vending".equals(packageName) && className != null) {
                    intent2 = new Intent(intent);
                    intent2.setComponent(new ComponentName(packageName, className));
                } else {
                    zzb.zzj("BillingClient", "The device doesn't have valid Play Store.");
                }
            }
        }
        if (intent2 != null) {
            intent2.putExtra("playBillingLibraryVersion", billingClientImpl.zzb_2);
            if (billingClientImpl.zze.bindService(intent2, billingClientImpl.zzg, 1)) {
                zzb.zzi("BillingClient", "Service was bonded successfully.");
                return;
            } else {
                zzb.zzj("BillingClient", "Connection to Billing service is blocked.");
            }
        }
        billingClientImpl.zza = 0;
        zzb.zzi("BillingClient", "Billing service unavailable on device.");
        billingClientStateListener.onBillingSetupFinished(zzbc.zzc);
    }

    public void AckRes() {


        if (IsSKUApproved >= 0 && IsSUBSApproved >= 0) {


            if (!SKU_ITEM_SUBSRIBE.equals("")) {
                if (IsSKUApproved > 0 && IsSUBSApproved > 0) {
                    if (IsSKUApproved > 1 || IsSUBSApproved > 1) {
                        if (donateClientListener != null) {

                            ((MainActivity) donateClientListener).acknowledgedPurchase(true);


                        }
                    } else {
                        if (donateClientListener != null) {

                            ((MainActivity) donateClientListener).acknowledgedPurchase(false);


                        }
                    }
                }


            } else {
                if (IsSKUApproved > 0) {
                    if (IsSKUApproved > 1) {
                        if (donateClientListener != null) {

                            ((MainActivity) donateClientListener).acknowledgedPurchase(true);


                        }
                    } else {
                        if (donateClientListener != null) {

                            ((MainActivity) donateClientListener).acknowledgedPurchase(false);


                        }
                    }

                }
            }


        } else {
            if (donateClientListener != null) {

                ((MainActivity) donateClientListener).acknowledgedPurchase(false);


            }
        }
    }
}

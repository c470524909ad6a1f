/*
 * Connects to the Play billing service, fetches details for one in-app product and an optional
 * subscription, then queries existing purchases and reports to the MainActivity listener whether a
 * verified purchase exists. Control runs from the constructor through startServiceConnection to
 * querySkuDetails; each detail response calls CheckIfBothSubsAndSKUSync, and the second one starts
 * the purchase queries. Purchases reach onPurchasesUpdated, which checks signatures, sets
 * IsSKUApproved and IsSUBSApproved and acknowledges where needed, before AckRes decides from those
 * two flags what to report. The listener is cast to MainActivity throughout, so it must be one.
 */
package com.selvitro.arbelhomesecurity;

import android.app.Activity;
import android.util.Log;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.bumptech.glide.GlideExperiments;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetailsParams;
import com.selvitro.arbelhomesecurity.utils.Security;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

final
public class PlayDonateClient implements PurchasesUpdatedListener {


    // globals
    public final Activity activity;
    public final PlayDonateClient$DonateClientListener donateClientListener;


    public final String TAG = "arbelhomesecurityTAG";

    public PlayDonateClient(Activity activity,
                            PlayDonateClient$DonateClientListener donateClientListener, String SKU_ITEM, String SKU_ITEM_SUBSRIBE) {
        new ArrayList<>();
        this.activity = activity;
        this.donateClientListener = donateClientListener;
        // Field initializers run before this body even though the fields are declared further
        // down, so these passed-in SKUs replace the empty defaults.
        this.SKU_ITEM = SKU_ITEM;
        this.SKU_ITEM_SUBSRIBE = SKU_ITEM_SUBSRIBE;
        billingClient = BillingClient.newBuilder(activity).enablePendingPurchases().setListener(this).build();
        // The detail query is handed over as a runnable so it runs only after billing setup
        // reports OK.
        runner = this::querySkuDetails;
        startServiceConnection(runner);

    }


    // Item SKUs of the in-app product and of the subscription
    public String SKU_ITEM = "";
    /**
     * An empty subscription SKU turns off the subscription purchase query and makes AckRes judge
     * the in-app flag alone.
     */
    public String SKU_ITEM_SUBSRIBE = "";

    public BillingClient billingClient;

    public boolean isServiceConnected;

    public Runnable runner;

    public int itemCount = 0;
    /**
     * Approval flags: 0 means not yet known and holds back a report, 1 means checked with nothing
     * bought or no store, 2 means a purchase with a valid signature, and -1 means a bad signature,
     * which forces a false report.
     */
    public int IsSKUApproved = 0;
    public int IsSUBSApproved = 0;

    // Asks for the details of the in-app product and of the subscription
    public void querySkuDetails() {
        // Both queries are asynchronous and may answer in either order; listener 1 stores the
        // in-app list and listener 2 the subscription list.
        billingClient.querySkuDetailsAsync(SkuDetailsParams.newBuilder().setType(BillingClient.SkuType.INAPP)
                .setSkusList(Collections.singletonList(SKU_ITEM)).build(), new PlayDonateClient$$ExternalSyntheticLambda0(this, 1));
        billingClient.querySkuDetailsAsync(SkuDetailsParams.newBuilder().setType(BillingClient.SkuType.SUBS)
                .setSkusList(Collections.singletonList(SKU_ITEM_SUBSRIBE)).build(), new PlayDonateClient$$ExternalSyntheticLambda0(this, 2));
    }

    // Queries the purchases once both the in-app and the subscription details have arrived
    public void CheckIfBothSubsAndSKUSync() {
        // Counts detail responses: the first call leaves itemCount at 1 and does nothing, the
        // second raises it to 2 and starts the purchase queries, and any later call queries again.
        // If either detail query fails, the count never reaches 2 and no purchases are queried.
        itemCount++;
        if (itemCount > 1 && billingClient != null) {
            billingClient.queryPurchasesAsync("inapp", (billingResult, purchases) -> {
                // Process the result.
                if (billingResult != null) {
                    if (purchases != null) {
                        // The in-app purchase list is passed on to GlideExperiments together with
                        // this client.
                        new GlideExperiments(0, this).onQueryPurchasesResponse(billingResult, purchases);

                    }
                }
            });

            if (!SKU_ITEM_SUBSRIBE.equals(""))
                billingClient.queryPurchasesAsync("subs", (billingResult1, purchases1) -> {
                    // Process the result.
                    if (billingResult1 != null) {
                        if (purchases1 != null) {
                            // An empty subscription list means no subscription: the flag becomes
                            // 1, and AckRes reports at once if the in-app flag is already known.
                            if (purchases1.isEmpty()) {
                                // no subscription was bought
                                IsSUBSApproved = 1;
                                AckRes();
                            }
                            onPurchasesUpdated(billingResult1, purchases1);

                        }
                    }
                });

        }
    }

    public void acknowledgeNonConsumablePurchasesAsync(final Purchase purchase) {
        AcknowledgePurchaseParams acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                .setPurchaseToken(purchase.getPurchaseToken()).build();
        // Listener 0 calls AckRes only when the acknowledgement returns OK, so a failed
        // acknowledgement produces no report from here.
        billingClient.acknowledgePurchase(acknowledgePurchaseParams, new PlayDonateClient$$ExternalSyntheticLambda0(this, 0));
    }

    // Consumes each of the given purchases
    public static void consumePurchases(PlayDonateClient client, List<Purchase> purchases) {
        for (Purchase purchase : purchases) {
            ConsumeParams consumeParams = ConsumeParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build();
            // Each consumption runs asynchronously with listener 3, whose callback leaves the
            // approval flags and the MainActivity listener untouched.
            client.billingClient.consumeAsync(consumeParams, new PlayDonateClient$$ExternalSyntheticLambda0(client, 3));
        }
    }

    public void onPurchasesUpdated(BillingResult billingResult,
                                   List<Purchase> purchases) {
        if (billingResult != null) {
            // Get the response code from the billingResult
            int responseCode = billingResult.getResponseCode();
            if (null != purchases) {
                // Only OK and ITEM_ALREADY_OWNED are handled; every other code, and a null result
                // or list, is ignored without a report.
                switch (responseCode) {

                    case BillingClient.BillingResponseCode.OK:
                    case BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED:
                        // 'purchase' is an updated purchase with information on the
                        // user purchase.
                        for (Purchase purchase : purchases) {
                            List<String> skus = purchase.getSkus();
                            skus.toString();
                            // The in-app SKU is checked first, so a purchase listing both SKUs
                            // counts as the in-app product only; purchases listing neither are
                            // skipped.
                            if (purchase.getSkus().contains(SKU_ITEM)) {
                                // Try and validate the user purchase token against the developers key
                                if (!verifyValidSignature(purchase.getOriginalJson(),
                                        purchase.getSignature())) {
                                    // The purchase and signatures don't match!

                                    Log.i(TAG, "Got a purchase: " + purchase +
                                            "; but signature is bad. Skipping...");
                                    IsSKUApproved = -1;
                                    AckRes();
                                    // Returning ends the loop, so purchases after one with a bad
                                    // signature are not examined.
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
                                    IsSUBSApproved = -1;
                                    AckRes();
                                    return;
                                }
                                // The purchase and signatures match.

                                // Update the boolean values of purchase made
                                IsSUBSApproved = 2;

                                // Same rule as the in-app branch: when acknowledgement is still
                                // needed, the report waits for listener 0.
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

            // Checking is delegated to Security with the key from Security.GetKey; an IOException
            // from either call is logged and counts as an invalid signature, so the purchase is
            // rejected.
            return Security.verifyPurchase(Security.GetKey(), signedData, signature);
        } catch (IOException e) {
            Log.e(TAG, "Got an exception trying to validate a purchase: " + e);
        }

        return false;

    }


    // A way to start the billing client connection if it isn't running as yet.
    public void startServiceConnection(final Runnable executeOnSuccess) {
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                Log.i(TAG, "Billing setup finished: " + billingResult.getResponseCode());
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    // isServiceConnected is cleared again on disconnection; this listener makes no
                    // attempt to reconnect.
                    isServiceConnected = true;
                    if (executeOnSuccess != null)
                        executeOnSuccess.run();
                } else {
                    // no store: no purchase can be found
                    IsSKUApproved = 1;
                    IsSUBSApproved = 1;
                    AckRes();
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                isServiceConnected = false;
            }
        });
    }

    /**
     * May run several times as flags change, and each call that reaches a decision reports again.
     */
    public void AckRes() {


        // Any -1 flag leads straight to false, whichever product it came from.
        if (IsSKUApproved >= 0 && IsSUBSApproved >= 0) {


            if (!SKU_ITEM_SUBSRIBE.equals("")) {
                // With a subscription SKU nothing is reported until both flags are positive; for
                // example SKU 2 with SUBS 0 waits, then SUBS becoming 1 gives 2 and 1, which
                // reports true because one flag exceeds 1.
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
                // Without a subscription SKU only the in-app flag counts: 0 waits, 1 reports false
                // and 2 reports true.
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

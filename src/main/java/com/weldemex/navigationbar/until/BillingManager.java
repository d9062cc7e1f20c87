package com.weldemex.navigationbar.until;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;

import java.util.List;

/**
 * Runs purchases through the billing client and reports to its listener: setup finished, the
 * items bought, and each consumption's result.
 */
public class BillingManager implements BillingClient.PurchasesUpdatedListener {

    public interface BillingUpdatesListener {
        void onBillingClientSetupFinished();

        void onConsumeFinished(String token, @BillingClient.BillingResponse int result);

        void onPurchasesUpdated(List<Purchase> purchases);
    }

    private final BillingClient mBillingClient;
    private final BillingUpdatesListener mListener;

    public BillingManager(BillingUpdatesListener listener) {
        mListener = listener;
        mBillingClient = new BillingClient(this);
        mBillingClient.startConnection(new Runnable() {
            @Override
            public void run() {
                mListener.onBillingClientSetupFinished();
            }
        });
    }

    /**
     * Starts buying the item sku, one of ConstantVariable.ITEM_PURCHASE.
     */
    public void initiatePurchaseFlow(String sku) {
        mBillingClient.launchBillingFlow(sku);
    }

    public void consumeAsync(String purchaseToken) {
        mBillingClient.consumeAsync(purchaseToken, new BillingClient.ConsumeResponseListener() {
            @Override
            public void onConsumeResponse(int responseCode, String token) {
                mListener.onConsumeFinished(token, responseCode);
            }
        });
    }

    /**
     * Only a flow that ended paid hands its purchases on; a cancelled or failed one changes nothing.
     */
    @Override
    public void onPurchasesUpdated(int responseCode, List<Purchase> purchases) {
        if (responseCode == BillingClient.BillingResponse.OK && purchases != null) {
            mListener.onPurchasesUpdated(purchases);
        }
    }
}

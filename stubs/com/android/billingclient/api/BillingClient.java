/*
 * Stand-in for the Play billing client, which needs the Play Store and is not served here: only
 * the members that the app calls. No store is reached, so every purchase flow answers unpaid
 * (USER_CANCELED); test code alone may set paid. Bought items are kept until consumed.
 */
package com.android.billingclient.api;

import android.os.Handler;
import android.os.Looper;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

public class BillingClient {

    @Retention(RetentionPolicy.SOURCE)
    public @interface BillingResponse {
        int OK = 0;
        int USER_CANCELED = 1;
        int ITEM_NOT_OWNED = 8;
    }

    public interface PurchasesUpdatedListener {
        void onPurchasesUpdated(@BillingResponse int responseCode, List<Purchase> purchases);
    }

    public interface ConsumeResponseListener {
        void onConsumeResponse(@BillingResponse int responseCode, String purchaseToken);
    }

    /** Whether a purchase flow ends paid. Only test code sets it. */
    public static boolean paid;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Set<String> ownedTokens = new HashSet<>();
    private final PurchasesUpdatedListener listener;

    public BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    public void startConnection(Runnable onSetupFinished) {
        handler.post(onSetupFinished);
    }

    public void launchBillingFlow(final String sku) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!paid) {
                    listener.onPurchasesUpdated(BillingResponse.USER_CANCELED, null);
                    return;
                }
                Purchase purchase = new Purchase(sku, UUID.randomUUID().toString());
                ownedTokens.add(purchase.getPurchaseToken());
                listener.onPurchasesUpdated(BillingResponse.OK, Collections.singletonList(purchase));
            }
        });
    }

    public void consumeAsync(final String purchaseToken, final ConsumeResponseListener consumeListener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                consumeListener.onConsumeResponse(ownedTokens.remove(purchaseToken)
                        ? BillingResponse.OK : BillingResponse.ITEM_NOT_OWNED, purchaseToken);
            }
        });
    }
}

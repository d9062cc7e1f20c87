/*
 * Turns billing callbacks into app state. When purchases update, each known product's position in
 * ITEM_PURCHASE is stored in index and its token is consumed through the provider's billing
 * manager. The consume callback later reads that same index to report through OnCallback and, for
 * the no-ads product, to record NO_ADS. Because index is one shared field, it holds whichever
 * purchase was handled last when a consume result arrives.
 */
package com.weldemex.navigationbar.until;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;

import java.util.List;

public class Payment implements BillingManager.BillingUpdatesListener {

    private static final String TAG = "dev.pay";
    public BillingProvider mActivity;
    OnCallback mCallback;
    public Activity mContext;
    /**
     * Position in ITEM_PURCHASE of the purchase being consumed. It is written in
     * onPurchasesUpdated and read in onConsumeFinished.
     */
    public int index;

    public void setmCallback(OnCallback mCallback) {
        this.mCallback = mCallback;
    }

    public interface OnCallback {
        void onSuccess(int index);
        void onFail(int index);
    }
    public Payment(BillingProvider mActivity,Activity mContext) {
        this.mActivity = mActivity;
        this.mContext = mContext;
    }


    @Override
    public void onBillingClientSetupFinished() {
        Log.d(TAG, "onBillingClientSetupFinished");

    }

    @Override
    public void onConsumeFinished(String token, @BillingClient.BillingResponse int result) {
        Log.d(TAG, "Consumption finished. Purchase token: " + token + ", result: " + result);
        Bundle params = new Bundle();
        params.putInt("itemId", index);
        if (result == BillingClient.BillingResponse.OK) {

            Log.d(TAG, "BUY SUCCESS!");
            // NO_ADS is persisted only inside this check, so with no callback set a successful
            // consume stores nothing.
            if (mCallback != null) {

                // Index 1 is "noads" in ITEM_PURCHASE, so the no-ads flag is saved before the
                // listener is told of success.
                if(index==1){
                    new DBSharePreference(mContext).addIntItem(ConstantVariable.NO_ADS,1);
                }
                mCallback.onSuccess(index);
            }

        } else {
            Log.d(TAG, "BUY FAIL! " + result);
            if (mCallback != null) {
                mCallback.onFail(index);
            }
        }

        Log.d(TAG, "End consumption flow.");
    }

    @Override
    public void onPurchasesUpdated(List<Purchase> purchases) {

        for (Purchase purchase : purchases) {
            // purchase found
            Bundle params = new Bundle();
            params.putInt("itemId", index);

            // Any SKU other than these two is neither indexed nor consumed.
            switch (purchase.getSku()) {
                case "donatecoint":
                    Log.d(TAG, "donatecoint");
                    index = getIndex(purchase.getSku());
                    mActivity.getBillingManager().consumeAsync(purchase.getPurchaseToken());


                    break;
                case "noads":
                    Log.d(TAG, "noads");
                    index = getIndex(purchase.getSku());
                    mActivity.getBillingManager().consumeAsync(purchase.getPurchaseToken());

                    break;
            }
        }
    }
    /**
     * Linear search of ITEM_PURCHASE, so "noads" returns 1. An unknown name also returns 0, the
     * same as "donatecoint".
     */
    public int getIndex(String name){
        int pos = 0;
        for (int i = 0; i< ConstantVariable.ITEM_PURCHASE.length;i++){
            if(name.equals(ConstantVariable.ITEM_PURCHASE[i])){
                pos = i;
                break;
            }
        }
        return pos;
    }
}

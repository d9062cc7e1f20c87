package com.weldemex.navigationbar.until;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;
import com.weldemex.navigationbar.MainSetting;
import com.weldemex.navigationbar.WaitAdsDialog;

/**
 * Loads the app's ads through the ad service. setAdLoadApp covers the splash screen: it shows
 * WaitAdsDialog while its ad loads and opens MainSetting in the splash's place once that ad is
 * closed or failed.
 */
public class AdmobManager {
    public static AdmobManager mAdmobManager;

    Activity activity;
    InterstitialAd interstitialAd;
    IListenerLoadedSuccess listenerLoadedSuccess;

    public interface IListenerLoadedSuccess {
        void onSuccess();

        void onFail();
    }

    public AdmobManager(Activity activity) {
        this.activity = activity;
    }

    public void setLoadedSucessListener(IListenerLoadedSuccess listener) {
        listenerLoadedSuccess = listener;
    }

    /**
     * Loads an interstitial ad, kept for later.
     */
    public void setIntestialAd() {
        interstitialAd = new InterstitialAd(activity);
        interstitialAd.loadAd();
    }

    public void setAdLoadApp() {
        new WaitAdsDialog(activity, this).show();
        final InterstitialAd ad = new InterstitialAd(activity);
        ad.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                if (listenerLoadedSuccess != null) listenerLoadedSuccess.onSuccess();
                ad.show();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                if (listenerLoadedSuccess != null) listenerLoadedSuccess.onFail();
                openMainSetting();
            }

            @Override
            public void onAdClosed() {
                openMainSetting();
            }
        });
        ad.loadAd();
    }

    void openMainSetting() {
        activity.startActivity(new Intent(activity, MainSetting.class));
        activity.finish();
    }
}

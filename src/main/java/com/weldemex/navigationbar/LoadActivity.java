/*
 * Acts as a launch screen before MainSetting. It marks first launch in preferences, colors the
 * status bar and creates the shared static AdmobManager. When the stored NO_ADS value is -1, it
 * requests an interstitial and an app-load ad. Otherwise it waits 1.5 seconds, then opens
 * MainSetting and finishes itself. The first launch writes NO_ADS as 0, so the timer path runs
 * unless -1 is stored there by other code.
 */
package com.weldemex.navigationbar;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;
import android.view.WindowManager;

import com.weldemex.navigationbar.until.AdmobManager;
import com.weldemex.navigationbar.until.DBSharePreference;

public class LoadActivity extends AppCompatActivity {
    DBSharePreference dbSharePreference;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_load);
        // Must come before the NO_ADS read below, because initDB is what creates
        // dbSharePreference.
        initDB();
        setTaskBarColored(this);

        final Intent intent = new Intent(LoadActivity.this, MainSetting.class);

        // Stored in a static field so other classes can reach this same instance through
        // AdmobManager.mAdmobManager.
        AdmobManager.mAdmobManager = new AdmobManager(LoadActivity.this);
        if (dbSharePreference.getIntItem("NO_ADS") == -1) { // Ads on
            AdmobManager.mAdmobManager.setIntestialAd();
            new AdmobManager(this).setAdLoadApp();

        } else {                                            // No Ads
            // Runs for 1500 ms with 100 ms ticks. Only onFinish does any work.
            new CountDownTimer(1500, 100) {
                @Override
                public void onTick(long millisUntilFinished) {
                }

                @Override
                public void onFinish() {
                    startActivity(intent);
                    // Finishing removes this screen from the back stack, so pressing back in
                    // MainSetting does not return here.
                    finish();
                }
            }.start();
        }


    }

    /**
     * Runs setup once. When INIT_DB reads 0, it sets INIT_DB to 1 and NO_ADS to 0. Later launches
     * skip this block, so any NO_ADS value changed afterwards is kept.
     */
    void initDB() {
        dbSharePreference = new DBSharePreference(this);
        int current = dbSharePreference.getIntItem("INIT_DB");
        if (current == 0) {
            dbSharePreference.addIntItem("INIT_DB", 1);
            dbSharePreference.addIntItem("NO_ADS", 0);
        }
    }

    /**
     * The window flags are changed on every API level, but the color itself is only set on
     * Lollipop and later. Clearing FLAG_TRANSLUCENT_STATUS and adding
     * FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS lets setStatusBarColor take effect.
     */
    private static void setTaskBarColored(Activity activity) {    // Change color statu Bar
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.setStatusBarColor(ContextCompat.getColor(activity, R.color.colorRounded));
        }
    }


}

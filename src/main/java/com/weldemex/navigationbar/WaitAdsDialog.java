/*
 * Shows a full-screen, transparent, untitled "Loading" dialog that the user cannot close with
 * back. The dialog closes itself when the given AdmobManager reports that its ad loaded
 * successfully or failed, and on failure it also shows a toast.
 */
package com.weldemex.navigationbar;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import com.weldemex.navigationbar.until.AdmobManager;

public class WaitAdsDialog extends Dialog {
    TextView tvCointDown;

    Activity activity;
    boolean stateOnLoaded = false;

    AdmobManager admobManager;

    public WaitAdsDialog(Activity context, AdmobManager admobManager) {
        super(context);
        this.activity = context;
        this.admobManager = admobManager;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        // Must be called before setContentView; requesting a window feature after the content is
        // set throws an AndroidRuntimeException.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        //loaded the layout as the contentView of dialog
        setContentView(R.layout.wait_loaded_ads_dialog);
        //set width and height of the dialog
        getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        //adding the animation style to the dialog
        getWindow().getAttributes().windowAnimations = R.style.CustomDialogAnimation;
        initView();
    }


    /**
     * Left empty so back presses are ignored; only the load callbacks below dismiss the dialog.
     */
    @Override
    public void onBackPressed() {

    }

    /**
     * Runs from onCreate, so the listener is only registered once the dialog is first shown.
     */
    void initView() {
        tvCointDown = findViewById(R.id.textCountDown);
        tvCointDown.setText("Loading");
        // Success and failure both dismiss the dialog; failure also shows a short toast first.
        admobManager.setLoadedSucessListener(new AdmobManager.IListenerLoadedSuccess() {
            @Override
            public void onSuccess() {
                dismiss();
            }

            @Override
            public void onFail() {
                Toast.makeText(activity, "Sorry!!!Load ads fail!!!", Toast.LENGTH_SHORT).show();
                dismiss();
            }
        });

    }
}

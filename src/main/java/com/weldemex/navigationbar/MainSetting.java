/*
 * Builds the settings screen from three tables of view ids and keeps it in step with the stored
 * settings. onCreate first shows each stored value and only then wires every switch, seek bar and
 * button to this activity. Each change is written to DBSharePreference before its key is sent to
 * FrameworkService, so the service finds the new value when the intent arrives. Colour buttons
 * cycle through colors, and colorNames labels them by the same index. The purchase buttons go
 * through BillingManager, with Payment as its listener, and Payment's callbacks report the result
 * in a toast.
 */
package com.weldemex.navigationbar;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.SeekBar;
import android.widget.Toast;

import com.weldemex.navigationbar.until.BillingManager;
import com.weldemex.navigationbar.until.BillingProvider;
import com.weldemex.navigationbar.until.ConstantVariable;
import com.weldemex.navigationbar.until.DBSharePreference;
import com.weldemex.navigationbar.until.Payment;
import com.weldemex.navigationbar.until.Utils;

/**
 * The settings screen. Each control stores the setting named by its tag and sends that name to
 * FrameworkService, which applies the stored value.
 */
public class MainSetting extends AppCompatActivity implements View.OnClickListener,
        CompoundButton.OnCheckedChangeListener, SeekBar.OnSeekBarChangeListener, BillingProvider {
    /**
     * Each view listed here carries its settings key as its tag, and the handlers read that tag,
     * so a new control needs both a tag and an entry here.
     */
    static final int[] SWITCHES = {R.id.swNavigation, R.id.swTopLeft, R.id.swTopRight,
            R.id.swBottomLeft, R.id.swBottomRight};
    /**
     * Progress is stored under the tag's key exactly as the bar reports it, with no scaling here.
     */
    static final int[] SEEK_BARS = {R.id.sbHeight, R.id.sbTimer, R.id.sbCornerRadius};
    /**
     * btnStyle, btnNoAds and btnDonate have their own cases in onClick; the other two fall to the
     * colour case, which needs a tag key.
     */
    static final int[] BUTTONS = {R.id.btnStyle, R.id.btnNavigationColor, R.id.btnCornerColor,
            R.id.btnNoAds, R.id.btnDonate};

    /**
     * Set in onCreate; every handler reads it, so no handler may run before onCreate.
     */
    DBSharePreference dbSharePreference;
    BillingManager billingManager;
    /**
     * colors and colorNames are parallel resource arrays: colorNames[i] is the label for
     * colors[i].
     */
    int[] colors;
    String[] colorNames;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_setting);
        dbSharePreference = new DBSharePreference(this);
        colors = getResources().getIntArray(R.array.colorValues);
        colorNames = getResources().getStringArray(R.array.colorNames);

        // The stored values are shown before the listeners are set, so showing them sends nothing.
        for (int id : SWITCHES) {
            CompoundButton button = findViewById(id);
            // A key never stored reads false, so its switch starts off.
            button.setChecked(dbSharePreference.getBoolItem((String) button.getTag()));
            button.setOnCheckedChangeListener(this);
        }
        for (int id : SEEK_BARS) {
            SeekBar seekBar = findViewById(id);
            int value = dbSharePreference.getIntItem((String) seekBar.getTag());
            // -1: nothing stored, the layout's default (the service's) stays
            if (value != -1) seekBar.setProgress(value);
            seekBar.setOnSeekBarChangeListener(this);
        }
        for (int id : BUTTONS) {
            findViewById(id).setOnClickListener(this);
        }
        // Labels both colour buttons with the stored colour's name.
        showColor(R.id.btnNavigationColor);
        showColor(R.id.btnCornerColor);

        // Payment is given this activity as its BillingProvider; getBillingManager returns null
        // until billingManager is assigned below.
        Payment payment = new Payment(this, this);
        payment.setmCallback(new Payment.OnCallback() {
            @Override
            public void onSuccess(int index) {
                Toast.makeText(MainSetting.this, "Thank you for your purchase", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onFail(int index) {
                Toast.makeText(MainSetting.this, "Purchase failed", Toast.LENGTH_LONG).show();
            }
        });
        billingManager = new BillingManager(payment);
    }

    @Override
    public BillingManager getBillingManager() {
        return billingManager;
    }

    /**
     * Only the key travels in the intent, so the value must already be in the store; each call is
     * one more start command for the service.
     */
    void sendToService(String key) {
        Intent intent = new Intent(this, FrameworkService.class);
        intent.putExtra(ConstantVariable.EXTRA_MSG, key);
        startService(intent);
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        String key = (String) button.getTag();
        // A value that matches the store returns here. This is what stops the setChecked(false)
        // revert below from storing or sending anything when it re-enters this listener.
        if (isChecked == dbSharePreference.getBoolItem(key)) return;
        if (isChecked && key.equals(ConstantVariable.STATE_OF_NAVIGATION) && !Utils.canDrawOverlays(this)) {
            // The bar needs the draw-over-apps permission first: the switch goes back off.
            button.setChecked(false);
            // Nothing turns the switch back on afterwards: once the permission is granted, the
            // user has to switch it on again.
            startActivity(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                    Uri.parse("package:" + getPackageName())));
            return;
        }
        dbSharePreference.addBoolItem(key, isChecked);
        sendToService(key);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // fromUser is not checked, so setProgress calls fire this too, and each step of a drag is
        // stored and sent. onCreate sets progress before attaching the listener to avoid that.
        String key = (String) seekBar.getTag();
        dbSharePreference.addIntItem(key, progress);
        sendToService(key);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnStyle:
                // The style list is rebuilt on every tap.
                InitDBNavigation initDBNavigation = new InitDBNavigation();
                initDBNavigation.intialDataNavigaion();
                ListNavigationBar dialog = new ListNavigationBar(this, initDBNavigation.getList());
                // The dialog stores a pick only while the bar is on; the bar then takes that style.
                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                        if (dbSharePreference.getBoolItem(ConstantVariable.STATE_OF_NAVIGATION)) {
                            sendToService(ConstantVariable.NAVIGATION_TYPE);
                        }
                    }
                });
                dialog.show();
                break;
            case R.id.btnNoAds:
                billingManager.initiatePurchaseFlow(ConstantVariable.ITEM_PURCHASE[1]);
                break;
            case R.id.btnDonate:
                billingManager.initiatePurchaseFlow(ConstantVariable.ITEM_PURCHASE[0]);
                break;
            default:
                // A colour button steps to the next colour. The service reads a corner colour of -1
                // (white) as unset and draws black, so corners skip white.
                String key = (String) v.getTag();
                // Example: with 4 colours and the stored one at index 3, next is (3 + 1) % 4 = 0,
                // wrapping to the first. If colors[0] is -1 and the key is the corner colour, next
                // becomes 1.
                int next = (colorIndex(key) + 1) % colors.length;
                // A single skip is enough only while -1 appears once in colors.
                if (colors[next] == -1 && key.equals(ConstantVariable.CORNER_COLOR)) {
                    next = (next + 1) % colors.length;
                }
                dbSharePreference.addIntItem(key, colors[next]);
                // The label is read back from the store, so this call must come after the write
                // above.
                showColor(v.getId());
                sendToService(key);
        }
    }

    /**
     * Finds the index of the stored colour in colors. An unset corner colour (-1) counts as black,
     * matching what the service draws. An unset bar colour stays -1 and matches any entry equal to
     * -1; a value found nowhere gives index 0.
     */
    int colorIndex(String key) {
        int color = dbSharePreference.getIntItem(key);
        if (color == -1 && key.equals(ConstantVariable.CORNER_COLOR)) color = Color.BLACK;
        for (int i = 0; i < colors.length; i++) {
            if (colors[i] == color) return i;
        }
        return 0;
    }

    void showColor(int id) {
        Button button = findViewById(id);
        button.setText(colorNames[colorIndex((String) button.getTag())]);
    }
}

package com.weldemex.navigationbar;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadow.api.Shadow;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The start (not a test): runs the app in Robolectric as a phone would. It launches LoadActivity,
 * lets the looper run, opens each activity that the app starts, and delivers each service intent
 * to FrameworkService (created once, then one start command each, with the next start id). The
 * system's draw-over-apps screen, when the app opens it, is granted as a user would.
 * Each argument is a user's step: "name" taps the view with that id (on the screen, its dialog or
 * the bar), "name=N" moves a seek bar to N or taps row N of a list, "swipe" swipes up on the
 * strip under the bar, "wait=N" lets N seconds pass. After each step it prints the screen with
 * its visible texts, dialog, new toasts and the overlay windows.
 * Run: mvn -B -q test-compile exec:java -Dexec.args="swNavigation swNavigation btnStyle listNavigation=3"
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    Activity screen;
    ServiceController<FrameworkService> service;
    int startId;
    Dialog lastDialog;
    int toastsShown;

    public static void main(String[] args) {
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        // The test runs in Robolectric's own class loader, so the steps go by a system property.
        System.setProperty("start.steps", String.join(" ", args));
        Result result = JUnitCore.runClasses(Start.class);
        for (Failure failure : result.getFailures()) System.out.println(failure.getTrace());
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() {
        System.out.println("== launch ==");
        screen = Robolectric.buildActivity(LoadActivity.class).setup().get();
        print();
        System.out.println("== after the splash ==");
        settle(Duration.ofMillis(1500));
        print();
        for (String step : System.getProperty("start.steps", "").split(" ")) {
            if (step.isEmpty()) continue;
            System.out.println("== " + step + " ==");
            String[] parts = step.split("=");
            if (parts[0].equals("wait")) {
                settle(Duration.ofSeconds(Integer.parseInt(parts[1])));
            } else {
                if (parts[0].equals("swipe")) swipeUp(overlays().get(1));
                else act(find(parts[0]), parts.length > 1 ? Integer.parseInt(parts[1]) : -1);
                settle(Duration.ZERO);
            }
            print();
        }
    }

    void act(View view, int value) {
        if (view instanceof SeekBar) ((SeekBar) view).setProgress(value);
        else if (view instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) view;
            list.performItemClick(list.getAdapter().getView(value, null, list), value, 0);
        } else view.performClick();
    }

    static void swipeUp(View strip) {
        long now = SystemClock.uptimeMillis();
        strip.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 15, 0));
        strip.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 10, 2, 0));
    }

    /** Runs the looper for the given time, opening what the app starts, until nothing is left. */
    void settle(Duration time) {
        shadowOf(Looper.getMainLooper()).idleFor(time);
        while (true) {
            Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
            Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (started == null && opened == null) return;
            if (started != null) {
                if (service == null) service = Robolectric.buildService(FrameworkService.class).create();
                service.withIntent(started).startCommand(0, ++startId);
            }
            if (opened != null && Settings.ACTION_MANAGE_OVERLAY_PERMISSION.equals(opened.getAction())) {
                System.out.println("system screen: draw over other apps, " + opened.getData() + ": granted");
                ShadowSettings.setCanDrawOverlays(true);
            } else if (opened != null) {
                try {
                    screen = Robolectric.buildActivity(Class.forName(opened.getComponent().getClassName())
                            .asSubclass(Activity.class), opened).setup().get();
                } catch (ClassNotFoundException e) {
                    throw new IllegalStateException(e);
                }
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    View find(String name) {
        int id = screen.getResources().getIdentifier(name, "id", screen.getPackageName());
        List<View> roots = new ArrayList<>(overlays());
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) roots.add(dialog.getWindow().getDecorView());
        roots.add(screen.getWindow().getDecorView());
        for (View root : roots) {
            View view = root.findViewById(id);
            if (view != null) return view;
        }
        throw new IllegalArgumentException("no view " + name);
    }

    /** The service's windows in the order it adds them: bar, strip, corners. */
    static List<View> overlays() {
        List<View> views = new ArrayList<>();
        ShadowWindowManagerImpl windowManager = Shadow.extract(
                RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE));
        for (View view : windowManager.getViews()) {
            if (((WindowManager.LayoutParams) view.getLayoutParams()).type
                    == WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY) views.add(view);
        }
        return views;
    }

    void print() {
        System.out.println("screen: " + screen.getClass().getSimpleName() + " " + texts(screen.getWindow().getDecorView()));
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && (dialog.isShowing() || dialog != lastDialog)) {
            System.out.println("dialog: " + texts(dialog.getWindow().getDecorView()) + (dialog.isShowing() ? "" : ", closed"));
        }
        lastDialog = dialog;
        if (ShadowToast.shownToastCount() > toastsShown) {
            System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        }
        toastsShown = ShadowToast.shownToastCount();
        List<View> windows = overlays();
        if (windows.size() == 3) {
            View bar = windows.get(0);
            WindowManager.LayoutParams params = (WindowManager.LayoutParams) bar.getLayoutParams();
            String icons = "";
            for (int id : new int[] {R.id.imgRecent, R.id.imgHome, R.id.imgBack}) {
                ImageView icon = bar.findViewById(id);
                icons += " " + (icon.getVisibility() == View.VISIBLE ? bar.getResources().getResourceEntryName(
                        shadowOf(icon.getDrawable()).getCreatedFromResId()) : "-");
            }
            System.out.println("window bar: height " + params.height
                    + ((params.flags & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE) == 0 ? ", touchable" : ", not touchable")
                    + String.format(", colour #%08X, icons", ((ColorDrawable) bar.getBackground()).getColor()) + icons);
            FrameworkService bars = service.get();
            System.out.println("window strip: " + (windows.get(1).getVisibility() == View.VISIBLE ? "visible" : "gone")
                    + ", height " + windows.get(1).getLayoutParams().height);
            System.out.println("window corners: " + (windows.get(2).getVisibility() == View.VISIBLE ? "visible" : "gone")
                    + String.format(", colour #%08X, radius %d, top left %b, top right %b, bottom left %b, bottom right %b",
                    bars.mColor, bars.mRadius, bars.mLT, bars.mRT, bars.mLB, bars.mRB));
        }
        if (service != null) {
            System.out.println("global actions performed: " + shadowOf(service.get()).getGlobalActionsPerformed());
        }
    }

    static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) return texts;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText()
                    + (view instanceof CompoundButton ? (((CompoundButton) view).isChecked() ? ": on" : ": off") : ""));
        }
        if (view instanceof SeekBar) texts.add("seek bar at " + ((SeekBar) view).getProgress());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}

/*
 * Checks the app end to end in Robolectric, driving MainSetting and LoadActivity through a Start
 * instance. tap and barOn act on a view found by its id name, then let Start deliver the service
 * intents and activities that result, so every assertion sees FrameworkService after it has
 * handled the change. Stored values are read back through a DBSharePreference on the same
 * application. overlays() lists the service's bar, strip and corner windows in the order they were
 * added. Tests that set BillingClient.paid depend on unpaid to clear it.
 */
package com.weldemex.navigationbar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accessibilityservice.AccessibilityService;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityEvent;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.weldemex.navigationbar.until.DBSharePreference;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

/** The app's features, run as the Start runs them: taps on MainSetting, intents on to FrameworkService. */
@RunWith(RobolectricTestRunner.class)
public class NavigationBarTest {
    /**
     * store shares the app's preferences file, so a value written here, such as NO_ADS, is what
     * the activities read.
     */
    final Application app = RuntimeEnvironment.getApplication();
    final DBSharePreference store = new DBSharePreference(app);
    /**
     * phone holds the current screen and the service controller, and its settle routes each
     * started intent.
     */
    final Start phone = new Start();

    /**
     * paid is static, so without this reset it would carry into the next test.
     */
    @After
    public void unpaid() {
        BillingClient.paid = false;
    }

    void openSettings() {
        // Opens the settings directly and replaces phone's screen, skipping the splash.
        phone.screen = Robolectric.buildActivity(MainSetting.class).setup().get();
    }

    /**
     * value is a seek bar progress or a list row, and -1 means a plain click. A zero-length settle
     * still runs pending main-looper tasks and delivers queued intents.
     */
    void tap(String name, int value) {
        phone.act(phone.find(name), value);
        phone.settle(Duration.ZERO);
    }

    /**
     * The permission is granted before the screen opens, so the first tap stores true and starts
     * the service instead of opening the system screen.
     */
    void barOn() {
        ShadowSettings.setCanDrawOverlays(true);
        openSettings();
        tap("swNavigation", -1);
    }

    View bar() {
        return Start.overlays().get(0);
    }

    WindowManager.LayoutParams params(View window) {
        return (WindowManager.LayoutParams) window.getLayoutParams();
    }

    /**
     * The bar counts as shown only when its window takes touches and its home icon is visible; if
     * either fails, it counts as hidden.
     */
    boolean barShown() {
        return (params(bar()).flags & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE) == 0
                && bar().findViewById(R.id.imgHome).getVisibility() == View.VISIBLE;
    }

    /**
     * Only the looper's clock moves: posted tasks run, but started intents are not delivered.
     */
    void pass(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Pops the queued activity; with none queued, getComponent fails with a NullPointerException.
     */
    String nextActivity() {
        return shadowOf(app).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void launchWithAdsOnWaitsForTheAdThenOpensSettings() {
        // The test expects the ad load to fail: the dialog is closed, the failure toast shows and
        // MainSetting is started.
        LoadActivity splash = Robolectric.buildActivity(LoadActivity.class).setup().get();
        assertEquals(app.getColor(R.color.colorRounded), splash.getWindow().getStatusBarColor());
        WaitAdsDialog dialog = (WaitAdsDialog) ShadowDialog.getLatestDialog();
        assertEquals("Loading", ((TextView) dialog.findViewById(R.id.textCountDown)).getText().toString());
        assertFalse(dialog.isShowing());
        assertEquals("Sorry!!!Load ads fail!!!", ShadowToast.getTextOfLatestToast());
        assertEquals(MainSetting.class.getName(), nextActivity());
    }

    @Test
    public void launchWithNoAdsOpensSettingsAfterASecondAndAHalf() {
        // With NO_ADS stored, no dialog appears and MainSetting starts at 1500 ms: nothing has
        // started at 1400 ms, and it has started by 1500 ms.
        store.addIntItem("NO_ADS", 1);
        Robolectric.buildActivity(LoadActivity.class).setup();
        pass(1400);
        assertNull(shadowOf(app).getNextStartedActivity());
        pass(100);
        assertEquals(MainSetting.class.getName(), nextActivity());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void barOnBuildsItsThreeWindowsAndOffTakesThemAway() {
        openSettings();
        // performClick is used here, not tap, so Start does not grant the permission and the
        // system-screen intent stays queued for the check.
        phone.find("swNavigation").performClick();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(app).getNextStartedActivity().getAction());
        assertFalse(store.getBoolItem("STATE_OF_NAVIGATION"));
        assertNull(shadowOf(app).getNextStartedService());

        barOn();
        List<View> windows = Start.overlays();
        assertEquals(3, windows.size());
        assertTrue(barShown());
        // The strip is the navigationButton integer high. The corners window covers the full
        // height and lets touches pass through.
        assertEquals(app.getResources().getInteger(R.integer.navigationButton), params(windows.get(1)).height);
        assertEquals(WindowManager.LayoutParams.MATCH_PARENT, params(windows.get(2)).height);
        assertTrue((params(windows.get(2)).flags & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE) != 0);

        // Switching off hides the windows but keeps them; only destroying the service removes
        // them.
        tap("swNavigation", -1);
        assertFalse(barShown());
        assertEquals(View.GONE, windows.get(1).getVisibility());
        assertEquals(View.GONE, windows.get(2).getVisibility());
        phone.service.destroy();
        assertTrue(Start.overlays().isEmpty());
    }

    @Test
    public void aPickedStyleGivesTheBarItsIconsOnlyWhileTheBarIsOn() {
        openSettings();
        // With the bar off, the pick is refused with a toast and NAVIGATION_TYPE stays unset (-1).
        tap("btnStyle", -1);
        tap("listNavigation", 3);
        assertEquals("Navigation Bar should be turn on", ShadowToast.getTextOfLatestToast());
        assertEquals(-1, store.getIntItem("NAVIGATION_TYPE"));

        barOn();
        tap("btnStyle", -1);
        ListView list = (ListView) phone.find("listNavigation");
        // There are 20 styles, numbered from 1 in each row's tvStt.
        assertEquals(20, list.getAdapter().getCount());
        assertEquals("1", ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.tvStt)).getText().toString());
        tap("listNavigation", 3);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(3, store.getIntItem("NAVIGATION_TYPE"));
        ImageView home = bar().findViewById(R.id.imgHome);
        // Row 3 gives the bar the star home icon.
        assertEquals(R.drawable.ic_star_home, shadowOf(home.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void barButtonsGiveGlobalActionsAndTypeTwoSwapsBackAndRecents() {
        barOn();
        tap("btnStyle", -1);
        // Cancelling still runs the dismiss listener, which sends NAVIGATION_TYPE because the bar
        // is on.
        ShadowDialog.getLatestDialog().cancel();
        phone.settle(Duration.ZERO);
        tap("imgHome", -1);
        tap("imgBack", -1);
        tap("imgRecent", -1);
        tap("btnStyle", -1);
        tap("listNavigation", 1);
        tap("imgBack", -1);
        tap("imgRecent", -1);
        // Row 1 is the style labelled 2. With it, back gives RECENTS and recents gives BACK, which
        // is why the last two actions are reversed.
        assertEquals(Arrays.asList(AccessibilityService.GLOBAL_ACTION_HOME, AccessibilityService.GLOBAL_ACTION_BACK,
                AccessibilityService.GLOBAL_ACTION_RECENTS, AccessibilityService.GLOBAL_ACTION_RECENTS,
                AccessibilityService.GLOBAL_ACTION_BACK), shadowOf(phone.service.get()).getGlobalActionsPerformed());
    }

    @Test
    public void barColourIsStoredAndPainted() {
        barOn();
        // One tap from the unset colour gives black: it is stored, painted on the bar and shown as
        // the button's name.
        tap("btnNavigationColor", -1);
        assertEquals(Color.BLACK, store.getIntItem("NAVIGATION_COLOR"));
        assertEquals(Color.BLACK, ((ColorDrawable) bar().getBackground()).getColor());
        assertEquals("Black", ((TextView) phone.find("btnNavigationColor")).getText().toString());
    }

    @Test
    public void barHeightStepsTenPixelsFromTheNaturalHeight() {
        barOn();
        // NAVIGATION_HEIGHT_INIT holds the bar's measured height.
        int natural = store.getIntItem("NAVIGATION_HEIGHT_INIT");
        assertEquals(bar().getMeasuredHeight(), natural);
        // Progress 7 gives natural + 20 and progress 2 gives natural - 30, so each step is 10 px
        // counted from progress 5.
        tap("sbHeight", 7);
        assertEquals(natural + 20, params(bar()).height);
        tap("sbHeight", 2);
        assertEquals(natural - 30, params(bar()).height);
    }

    @Test
    public void autoHideHidesAfterItsSecondsAndASwipeOrTapBringsTheBarBack() {
        barOn();
        // With no timer set, the bar is still shown after 10 s.
        pass(10000);
        assertTrue(barShown());

        // Timer 2 hides the bar after 2 s: it is shown at 1.9 s and hidden by 2.1 s.
        tap("sbTimer", 2);
        pass(1900);
        assertTrue(barShown());
        pass(200);
        assertFalse(barShown());

        // The swipe shows the bar again. The tap at 1.5 s restarts the count, so at 3 s the bar is
        // still shown.
        Start.swipeUp(Start.overlays().get(1));
        assertTrue(barShown());
        pass(1500);
        tap("imgHome", -1);
        pass(1500);
        assertTrue(barShown());

        // A window change from another package leaves the bar shown; one from the system UI
        // package hides it.
        AccessibilityEvent event = AccessibilityEvent.obtain(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED);
        event.setPackageName("com.example.mail");
        phone.service.get().onAccessibilityEvent(event);
        assertTrue(barShown());
        event.setPackageName("com.android.systemui");
        phone.service.get().onAccessibilityEvent(event);
        assertFalse(barShown());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void cornerSettingsRedrawTheCorners() {
        barOn();
        tap("swTopLeft", -1);
        tap("btnCornerColor", -1);
        tap("sbCornerRadius", 40);
        assertTrue(store.getBoolItem("CORNER_TOP_LEFT"));
        View corners = Start.overlays().get(2);
        Bitmap bitmap = Bitmap.createBitmap(corners.getWidth(), corners.getHeight(), Bitmap.Config.ARGB_8888);
        corners.draw(new Canvas(bitmap));
        // (2,2) falls inside the painted top-left corner. (45,45) lies beyond the 40 px radius,
        // and the top-right corner is off, so both of those pixels are transparent.
        assertEquals(0xFF757575, bitmap.getPixel(2, 2));
        assertEquals(0, bitmap.getPixel(45, 45));
        assertEquals(0, bitmap.getPixel(corners.getWidth() - 2, 2));
    }

    @Test
    public void noAdsIsBoughtOnlyWhenPaidAndTheNextLaunchSkipsTheAds() {
        openSettings();
        // BillingManager drops the cancelled responses, so Payment's onFail never runs, nothing is
        // stored and no toast appears.
        tap("btnNoAds", -1);
        tap("btnDonate", -1);
        assertEquals(-1, store.getIntItem("NO_ADS"));
        assertNull(ShadowToast.getLatestToast());

        BillingClient.paid = true;
        tap("btnNoAds", -1);
        assertEquals(1, store.getIntItem("NO_ADS"));
        assertEquals("Thank you for your purchase", ShadowToast.getTextOfLatestToast());

        // The next launch shows no ad dialog and opens the settings after 1.5 s.
        Robolectric.buildActivity(LoadActivity.class).setup();
        assertNull(ShadowDialog.getLatestDialog());
        pass(1500);
        assertEquals(MainSetting.class.getName(), nextActivity());
    }
}

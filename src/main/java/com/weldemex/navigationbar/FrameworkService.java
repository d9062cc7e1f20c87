/*
 * Draws a replacement navigation bar from an accessibility service as three overlay windows: a
 * button bar along the bottom, a thin touch strip under it that catches upward swipes, and a
 * full-screen layer that lets touches through and paints filled rounded corners. Settings are read
 * from DBSharePreference in onCreate. Later, each onStartCommand message named by EXTRA_MSG
 * rereads one setting and refreshes the views it affects. The bar's buttons run the global back,
 * home and recents actions. When mTimerShow is non-zero, a CountDownTimer collapses the bar into a
 * transparent pass-through window after that many seconds, and a swipe or a tap shows it again and
 * restarts the countdown; show and hide need the windows that handleStart adds on the first start
 * request.
 */
package com.weldemex.navigationbar;

import android.accessibilityservice.AccessibilityService;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.graphics.RectF;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityEvent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.weldemex.navigationbar.until.ConstantVariable;
import com.weldemex.navigationbar.until.DBSharePreference;
import com.weldemex.navigationbar.until.NavigationObject;
import com.weldemex.navigationbar.until.Utils;

import java.util.ArrayList;

public class FrameworkService extends AccessibilityService implements View.OnClickListener{
    private WindowManager windowManager;
    private LinearLayout navigationBarView;
    private LinearLayout viewBottom;
    ImageView imgHome;
    ImageView imgDot;
    ImageView imgRecent;
    ImageView imgBack;
    LayoutInflater inflater;

    /**
     * Filled by handleStart with the display size in pixels.
     */
    private Point szWindow = new Point();
    private String sMsg = "";
    Canvas mCanvas;

    /**
     * Fill colour for the painted corners, read as an int colour by CornerView.draw.
     */
    int mColor;
    /**
     * Corner radius in pixels; CornerView uses it for both the straight edges and the bounding
     * oval of each arc.
     */
    int mRadius;
    /**
     * Seconds before the bar auto-hides; 0 turns auto-hide off, and every show and hide path
     * checks that.
     */
    int mTimerShow;
    /**
     * Which of the four screen corners CornerView fills (left-bottom, left-top, right-bottom,
     * right-top).
     */
    boolean mLB, mLT, mRB, mRT;
    /**
     * Index into listNavigation for the selected button style; every use first checks it against
     * the list size.
     */
    int type;
    CornerView myCorner;
    CountDownTimer countDownTimerHide;
    DBSharePreference dbSharePreference;
    ArrayList<NavigationObject> listNavigation;
    /**
     * Starts as WRAP_CONTENT and becomes a pixel height only after a NAVIGATION_HEIGHT message;
     * showNavigation and hideNavigationView build the bar's layout params from it.
     */
    int navigationBarHeight;
    /**
     * Layout params of the bar window, replaced with a new object on each show or hide.
     */
    WindowManager.LayoutParams params;

    @Override
    protected void onServiceConnected() {
        super.onServiceConnected();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.d(Utils.LogTag, "FrameworkService.onCreate()");
        dbSharePreference = new DBSharePreference(this);
        getInitData();
    }

    /**
     * Loads every setting into fields before any window exists, so handleStart can style the bar
     * at once; -1 from the store is read as "nothing saved" and swapped for a default.
     */
    void getInitData() {
        mColor = dbSharePreference.getIntItem(ConstantVariable.CORNER_COLOR);
        Log.d(Utils.LogTag, "COLOR=" + mColor);
        // Unset colour becomes opaque black.
        mColor = (mColor == -1) ? 0xFF000000 : mColor;
        mRadius = dbSharePreference.getIntItem(ConstantVariable.CORNER_RADIUS);
        // Unset radius becomes 70 px.
        mRadius = (mRadius == -1) ? 70 : mRadius;
        mLB = dbSharePreference.getBoolItem(ConstantVariable.CORNER_BOTTOM_LEFT);
        mLT = dbSharePreference.getBoolItem(ConstantVariable.CORNER_TOP_LEFT);
        mRB = dbSharePreference.getBoolItem(ConstantVariable.CORNER_BOTTOM_RIGHT);
        mRT = dbSharePreference.getBoolItem(ConstantVariable.CORNER_TOP_RIGHT);
        type = storedType();
        mTimerShow = dbSharePreference.getIntItem(ConstantVariable.TIMER_RADIUS);
        // No stored timer (-1) means the bar never auto-hides.
        mTimerShow = (mTimerShow == -1) ? 0 : mTimerShow;

        navigationBarHeight = WindowManager.LayoutParams.WRAP_CONTENT;
        InitDBNavigation initDBNavigation = new InitDBNavigation();
        // Builds the list of button styles that type indexes into.
        initDBNavigation.intialDataNavigaion();

        listNavigation = initDBNavigation.getList();
    }

    /**
     * No style picked yet (-1) is style 0, the layout's own icons, so every button works. The
     * style dialog can close with no pick, and its NAVIGATION_TYPE message still arrives.
     */
    int storedType() {
        int stored = dbSharePreference.getIntItem(ConstantVariable.NAVIGATION_TYPE);
        return (stored == -1) ? 0 : stored;
    }

    /**
     * Adds the three overlay windows and wires their listeners; onStartCommand calls it only for
     * startId 1, so it runs once per service start.
     */
    private void handleStart() {
        windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);

        inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        navigationBarView = (LinearLayout) inflater.inflate(R.layout.navigation, null);

        imgHome = navigationBarView.findViewById(R.id.imgHome);
        imgDot = navigationBarView.findViewById(R.id.imgDot);
        imgRecent = navigationBarView.findViewById(R.id.imgRecent);
        imgBack = navigationBarView.findViewById(R.id.imgBack);

        // An out-of-range type leaves the icons the layout already has.
        if(listNavigation!=null && type < listNavigation.size()){
            {
                // Applies the chosen style: one shared selection background for all three buttons,
                // and item 1, 2, 3 as the recent, home and back images.
                try {
                    navigationBarView.setBackgroundColor(dbSharePreference.getIntItem(ConstantVariable.NAVIGATION_COLOR));

                    imgRecent.setBackgroundResource(listNavigation.get(type).getColorSelection());
                    imgBack.setBackgroundResource(listNavigation.get(type).getColorSelection());
                    imgHome.setBackgroundResource(listNavigation.get(type).getColorSelection());
                    imgRecent.setImageResource(listNavigation.get(type).getSrcItem1());
                    imgBack.setImageResource(listNavigation.get(type).getSrcItem3());
                    imgHome.setImageResource(listNavigation.get(type).getSrcItem2());
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            windowManager.getDefaultDisplay().getSize(szWindow);
        } else {
            int w = windowManager.getDefaultDisplay().getWidth();
            int h = windowManager.getDefaultDisplay().getHeight();
            szWindow.set(w, h);
        }

        // TYPE_APPLICATION_OVERLAY is the overlay window type from Android O on; older versions
        // use TYPE_PHONE.
        int paramType = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY :
                WindowManager.LayoutParams.TYPE_PHONE;
        // The bar takes touches but never focus, so the app underneath keeps keyboard input.
        int flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_FULLSCREEN;
        params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT,
                navigationBarHeight, paramType, flags, PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        params.x = 0;
        params.y = 0;

        // Stores the bar's initial visibility as its tag.
        navigationBarView.setTag(navigationBarView.getVisibility());
        navigationBarView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Remember the natural bar height once
                if (dbSharePreference.getIntItem(ConstantVariable.NAVIGATION_HEIGHT_INIT) == -1) {
                    dbSharePreference.addIntItem(ConstantVariable.NAVIGATION_HEIGHT_INIT, navigationBarView.getMeasuredHeight());
                }
            }
        });
        try {
            // If adding a window is refused, the exception is printed and the service goes on
            // without that window.
            windowManager.addView(navigationBarView, params);
        } catch (SecurityException e) {
            e.printStackTrace();
        }
        // The bottom strip stays touchable even when the bar is hidden, so it can take the swipe
        // that brings the bar back.
        viewBottom = (LinearLayout) inflater.inflate(R.layout.view_bottom, null);
        WindowManager.LayoutParams paramsBottom = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT,
                getResources().getInteger(R.integer.navigationButton), paramType, flags, PixelFormat.TRANSLUCENT);
        paramsBottom.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        paramsBottom.x = 0;
        paramsBottom.y = 0;

        try {
            windowManager.addView(viewBottom, paramsBottom);
        } catch (SecurityException e) {
            e.printStackTrace();
        }

        // The corner layer covers the whole screen, so it must be untouchable and non-modal or it
        // would swallow every touch.
        flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;

        WindowManager.LayoutParams paramsCorner = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT,
                paramType, flags, PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.TOP | Gravity.LEFT;
        params.x = 0;
        params.y = 0;

        // CornerView reads the corner fields on each draw, so later setting changes only need
        // invalidate().
        myCorner = new CornerView(this);
        try {
            windowManager.addView(myCorner, paramsCorner);
        } catch (SecurityException e) {
            e.printStackTrace();
        }

        imgHome.setOnClickListener(this);
        imgRecent.setOnClickListener(this);
        imgBack.setOnClickListener(this);
        imgDot.setOnClickListener(this);

        // A countdown from an earlier start is cancelled so only one hide is pending.
        if (countDownTimerHide != null) countDownTimerHide.cancel();
        // With auto-hide on, the countdown begins as soon as the bar is shown.
        if (mTimerShow != 0) {
            hideNavigation();
        }


        SwipeListener swipeListener = new SwipeListener(viewBottom);
        viewBottom.setOnTouchListener(swipeListener);


    }

    /**
     * Turns an upward drag on the bottom strip into showNavigation; only onTouch is wired to the
     * strip.
     */
    public class SwipeListener implements View.OnTouchListener {

        float y1, y2;
        private float downX;
        private float downY;
        private float upX;
        private float upY;

        /**
         * Smallest upward movement, in pixels, that counts as a swipe.
         */
        int MIN_DISTANCE = 3;

        View v;

        public SwipeListener(View v) {
            this.v = v;
        }

        /**
         * Returns true so the strip keeps the gesture and gets the MOVE events after DOWN.
         */
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            this.v = v;
            // Immersive flags are set again on each touch so the system navigation bar stays
            // hidden while the strip is used.
            v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    | View.SYSTEM_UI_FLAG_FULLSCREEN);
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    y1 = event.getY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    y2 = event.getY();
                    float deltaY = y2 - y1;
                    // Swipe up from the bottom strip shows the bar
                    if (Math.abs(deltaY) > MIN_DISTANCE && !(y2 > y1)) {
                        showNavigation();
                    }
                    break;
            }

            return true;
        }

        public void onLeftToRightSwipe() {


            Toast.makeText(v.getContext(), "left to right=", Toast.LENGTH_LONG).show();
        }

        public void onRightToLeftSwipe() {


            Toast.makeText(v.getContext(), "right to left =", Toast.LENGTH_LONG).show();
        }

        public void onTopToBottomSwipe() {


            Toast.makeText(v.getContext(), "top to bottom", Toast.LENGTH_SHORT).show();
        }

        public void onBottomToTopSwipe() {


            Toast.makeText(v.getContext(), "bottom to top", Toast.LENGTH_SHORT).show();
        }
    }


    //Show & hide navigation

    void showNavigation() {
        try {
            int paramType = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY :
                    WindowManager.LayoutParams.TYPE_PHONE;
            int flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                    | WindowManager.LayoutParams.FLAG_FULLSCREEN;
            // New params carry the current navigationBarHeight, so a height change takes effect
            // here.
            params = new WindowManager.LayoutParams(
                    WindowManager.LayoutParams.MATCH_PARENT,
                    navigationBarHeight, paramType, flags, PixelFormat.TRANSLUCENT);
            params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            params.x = 0;
            params.y = 0;
            try {
                windowManager.updateViewLayout(navigationBarView, params);
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (navigationBarView != null && imgRecent != null && imgHome != null && imgBack != null) {
                Log.d(Utils.LogTag, "**********Show Navigation**********");
                // The stored bar colour is applied only for a valid style index.
                if (type < listNavigation.size())
                    navigationBarView.setBackgroundColor(dbSharePreference.getIntItem(ConstantVariable.NAVIGATION_COLOR));
                // The button images take the taps; the bar background itself does not.
                navigationBarView.setClickable(false);
                imgRecent.setVisibility(View.VISIBLE);
                imgHome.setVisibility(View.VISIBLE);
                imgBack.setVisibility(View.VISIBLE);
            }
            // Cancelling first keeps a single countdown alive, so each show restarts the full
            // delay.
            if (countDownTimerHide != null) countDownTimerHide.cancel();
            if (mTimerShow != 0)
                hideNavigation();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hides without removing the window: the bar becomes untouchable and transparent, and its
     * buttons go GONE, so touches reach the app below and showNavigation can bring it back with
     * updateViewLayout.
     */
    void hideNavigationView() {
        int paramType = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY :
                WindowManager.LayoutParams.TYPE_PHONE;
        // Hidden bar lets touches pass through
        int flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT,
                navigationBarHeight, paramType, flags, PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        params.x = 0;
        params.y = 0;
        try {
            windowManager.updateViewLayout(navigationBarView, params);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (navigationBarView != null && imgRecent != null && imgHome != null && imgBack != null) {

            Log.d(Utils.LogTag, "**********Hide Navigation**********");
            navigationBarView.setClickable(true);
            navigationBarView.setBackgroundResource(R.color.colorTransperent);
            imgRecent.setVisibility(View.GONE);
            imgHome.setVisibility(View.GONE);
            imgBack.setVisibility(View.GONE);
        }
    }

    /**
     * Starts a countdown of mTimerShow seconds whose finish hides the bar; onTick is empty and the
     * 100 ms interval has no effect. Example: mTimerShow 3 gives a 3000 ms timer. Callers cancel
     * any earlier timer first.
     */
    void hideNavigation() {
        countDownTimerHide = new CountDownTimer(mTimerShow * 1000, 100) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                try {
                    hideNavigationView();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }


    /**
     * Used when the navigation state is switched off: hides the bar and also hides the swipe strip
     * and corner layer, so nothing of the overlay is left showing.
     */
    void turnOffView() {
        Log.d(Utils.LogTag, "**********Turn OFF View**********");
        hideNavigationView();
        if (viewBottom != null && myCorner != null) {
            viewBottom.setVisibility(View.GONE);
            myCorner.setVisibility(View.GONE);
        }
    }

    /**
     * Undoes turnOffView and restarts the auto-hide countdown through showNavigation.
     */
    void turnOnView() {
        Log.d(Utils.LogTag, "**********Turn On View**********");
        showNavigation();

        if (viewBottom != null && myCorner != null) {
            viewBottom.setVisibility(View.VISIBLE);
            myCorner.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Each of these three runs one global action of the accessibility service, the same as the
     * system buttons.
     */
    void Home() {
        performGlobalAction(AccessibilityService.GLOBAL_ACTION_HOME);
    }

    void Recent() {
        performGlobalAction(AccessibilityService.GLOBAL_ACTION_RECENTS);
    }

    void Back() {
        performGlobalAction(AccessibilityService.GLOBAL_ACTION_BACK);
    }

    /**
     * Any tap first cancels a pending hide and shows the bar, which restarts the countdown, so
     * using the bar keeps it up.
     */
    @Override
    public void onClick(View v) {
        if (countDownTimerHide != null) {
            countDownTimerHide.cancel();
            showNavigation();

        }
        switch (v.getId()) {

            // Styles of type 1 make the left image recents; other styles swap it to back, and
            // imgBack swaps the other way.
            case R.id.imgRecent:
                if (listNavigation != null && type < listNavigation.size()) {

                    try {
                        if (listNavigation.get(type).getType() == 1)
                            Recent();
                        else
                            Back();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case R.id.imgHome:
                Log.d("NavDebug", "Home Icon");
                Home();
                break;
            case R.id.imgBack:

                Log.d("NavDebug", "Home Icon");
                if (listNavigation != null && type < listNavigation.size()) {

                    try {
                        if (listNavigation.get(type).getType() == 1)
                            Back();
                        else
                            Recent();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
        }
    }

    /**
     * Handles one settings message per intent: reads the key from EXTRA_MSG, rereads that setting
     * and refreshes the affected view. On the first start it then adds the windows, and it returns
     * START_NOT_STICKY for every later request.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Bundle bundle;
        String sMsg = "";
        // Stays true unless this intent carries a STATE_OF_NAVIGATION message that reads false, in
        // which case the first start adds no windows.
        boolean state = true;// start app
        if (intent != null) {
            bundle = intent.getExtras();
            sMsg = "";
            if (bundle != null) {
                sMsg = bundle.getString(ConstantVariable.EXTRA_MSG, "");
            }
            if (sMsg.equals(ConstantVariable.STATE_OF_NAVIGATION)) {
                state = dbSharePreference.getBoolItem(ConstantVariable.STATE_OF_NAVIGATION);
                Log.d(Utils.LogTag, "State=" + state);
                if (state == false) {
                    if (countDownTimerHide != null) countDownTimerHide.cancel();
                    turnOffView();
                } else {
                    turnOnView();
                }
            }
            // Each corner message rereads one setting and redraws the corner layer; the myCorner
            // check skips messages that arrive before handleStart.
            if (sMsg.equals(ConstantVariable.CORNER_RADIUS) && myCorner != null) {
                mRadius = dbSharePreference.getIntItem(ConstantVariable.CORNER_RADIUS);
                myCorner.invalidate();
            }
            if (sMsg.equals(ConstantVariable.CORNER_COLOR) && myCorner != null) {
                mColor = dbSharePreference.getIntItem(ConstantVariable.CORNER_COLOR);
                myCorner.invalidate();
            }
            if (sMsg.equals(ConstantVariable.CORNER_BOTTOM_LEFT) && myCorner != null) {
                mLB = dbSharePreference.getBoolItem(ConstantVariable.CORNER_BOTTOM_LEFT);
                myCorner.invalidate();
            }
            if (sMsg.equals(ConstantVariable.CORNER_BOTTOM_RIGHT) && myCorner != null) {
                mRB = dbSharePreference.getBoolItem(ConstantVariable.CORNER_BOTTOM_RIGHT);
                myCorner.invalidate();
            }
            if (sMsg.equals(ConstantVariable.CORNER_TOP_LEFT) && myCorner != null) {
                mLT = dbSharePreference.getBoolItem(ConstantVariable.CORNER_TOP_LEFT);
                Log.d(Utils.LogTag, "TOP-LEFT=" + mLT);
                myCorner.invalidate();
            }
            if (sMsg.equals(ConstantVariable.CORNER_TOP_RIGHT) && myCorner != null) {
                mRT = dbSharePreference.getBoolItem(ConstantVariable.CORNER_TOP_RIGHT);
                myCorner.invalidate();
            }
            // The new timer applies at the next show, which runs here only while the navigation
            // state is on.
            if (sMsg.equals(ConstantVariable.TIMER_RADIUS)) {
                mTimerShow = dbSharePreference.getIntItem(ConstantVariable.TIMER_RADIUS);
                if (dbSharePreference.getBoolItem(ConstantVariable.STATE_OF_NAVIGATION)) {
                    showNavigation();
                }
            }
            if (sMsg.equals(ConstantVariable.NAVIGATION_HEIGHT)) {
                int navHeight = dbSharePreference.getIntItem(ConstantVariable.NAVIGATION_HEIGHT_INIT);
                int ratioHeight = dbSharePreference.getIntItem(ConstantVariable.NAVIGATION_HEIGHT);
                // Ratio 5 is the natural height; each step changes it by 10 px
                navigationBarHeight = ratioHeight < 5 ? navHeight - Math.abs(5 - ratioHeight) * 10 : navHeight + Math.abs(5 - ratioHeight) * 10;
                showNavigation();
            }
            if (sMsg.equals(ConstantVariable.NAVIGATION_COLOR)) {
                try {
                    if (navigationBarView != null) {
                        navigationBarView.setBackgroundColor(dbSharePreference.getIntItem(ConstantVariable.NAVIGATION_COLOR));
                        showNavigation();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            //TYPE
            if (sMsg.equals(ConstantVariable.NAVIGATION_TYPE)) {
                // Showing the bar before restyling it puts the buttons back to VISIBLE, so the new
                // images are seen at once.
                if (countDownTimerHide != null) countDownTimerHide.cancel();
                showNavigation();

                type = storedType();

                try {
                    if (listNavigation != null && type < listNavigation.size()) {
                        imgRecent.setBackgroundResource(listNavigation.get(type).getColorSelection());
                        imgBack.setBackgroundResource(listNavigation.get(type).getColorSelection());
                        imgHome.setBackgroundResource(listNavigation.get(type).getColorSelection());
                        imgRecent.setImageResource(listNavigation.get(type).getSrcItem1());
                        imgBack.setImageResource(listNavigation.get(type).getSrcItem3());
                        imgHome.setImageResource(listNavigation.get(type).getSrcItem2());
                        navigationBarView.setBackgroundColor(dbSharePreference.getIntItem(ConstantVariable.NAVIGATION_COLOR));
                    }
                    navigationBarView.invalidate();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        } else//intent == null
        {
            Log.d(Utils.LogTag,"=====Intent IS NULL===========");
            // Without an intent there is no message, so the bar is shown with its current
            // settings.
            if (state) {
                showNavigation();
                Log.d("NavDebug", "AAAAAAA Show2 AAAAAA");
            }
        }
        // First start request builds the overlay views
        if (startId == 1) {
            Log.d(Utils.LogTag,"=====START_STICKY===========");
            if (state) {
                handleStart();
            }
            return super.onStartCommand(intent, flags, startId);
        } else {
            Log.d(Utils.LogTag,"=====START_NOT_STICKY===========");
            return START_NOT_STICKY;
        }
    }


    /**
     * Cancels the countdown first so it cannot fire on a removed window, then removes each overlay
     * window that was created.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (countDownTimerHide != null) countDownTimerHide.cancel();
        if (navigationBarView != null) windowManager.removeView(navigationBarView);
        if (viewBottom != null) windowManager.removeView(viewBottom);
        if (myCorner != null) windowManager.removeView(myCorner);

    }

    /**
     * While auto-hide is on, events from packages whose names contain "systemui", "input" or
     * "contacts" hide the bar at once instead of waiting for the timer.
     */
    @Override
    public void onAccessibilityEvent(AccessibilityEvent event) {
        try {
            if ((event.getPackageName().toString().contains("systemui")
                    || event.getPackageName().toString().contains("input")
                    || event.getPackageName().toString().contains("contacts"))
                    && mTimerShow != 0)
            {
                hideNavigationView();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    @Override
    public void onInterrupt() {
    }

    /**
     * Draw Image Corner
     */

    private class CornerView extends View {
        Paint paint = null;

        public CornerView(Context context) {
            super(context);

            paint = new Paint();
        }

        @Override
        public void draw(Canvas canvas) {
            // Each enabled corner adds a closed shape to the path: two screen edges of length
            // mRadius and a 90° arc between them.
            mCanvas = canvas;
            super.draw(canvas);
            int x = getWidth();
            int y = getHeight();

            paint.setColor(mColor);
            paint.setStyle(Paint.Style.FILL);
            paint.setAntiAlias(true);
            Path path = new Path();
            // r=70: from (0,0) to (70,0), then an arc on the oval (0,0)-(140,140) from its top
            // point, -90°, sweeping counter-clockwise to its left point (0,70); the fill closes
            // back to (0,0).
            if (mLT) {
                //Top_Left
                path.moveTo(0, 0);
                path.lineTo(mRadius, 0);
                path.arcTo(new RectF(0, 0, mRadius * 2, mRadius * 2), -90, -90);
                canvas.drawPath(path, paint);
            }
            // arcTo first draws a line from (x,0) down to the arc's start at (x, mRadius), then
            // sweeps -90° to (x - mRadius, 0).
            if (mRT) {
                //Top_Right
                path.moveTo(x - mRadius, 0);
                path.lineTo(x, 0);
                path.arcTo(new RectF(x - mRadius * 2, 0, x, mRadius * 2), 0, -90);
                canvas.drawPath(path, paint);
            }
            // The line to the arc start runs along the bottom to (mRadius, y); the arc then sweeps
            // +90° up to (0, y - mRadius).
            if (mLB) {
                //Bottom_Left
                path.moveTo(0, y - mRadius);
                path.lineTo(0, y);
                path.arcTo(new RectF(0, y - mRadius * 2, mRadius * 2, y), 90, 90);
                canvas.drawPath(path, paint);
            }
            // The line runs up to (x, y - mRadius); the arc sweeps +90° from 0° to (x - mRadius,
            // y).
            if (mRB) {
                //Bottom_Right
                path.moveTo(x - mRadius, y);
                path.lineTo(x, y);
                path.arcTo(new RectF(x - mRadius * 2, y - mRadius * 2, x, y), 0, 90);
                canvas.drawPath(path, paint);
            }

        }

    }


}

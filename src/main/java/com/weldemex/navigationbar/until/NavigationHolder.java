/*
 * Public view references for one navigation item: three images, a container and a text.
 */
package com.weldemex.navigationbar.until;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class NavigationHolder {
    public ImageView imgItem1, imgItem2, imgItem3;
    public LinearLayout lnNaviItem;
    public TextView tvStt;
}

/*
 * Builds an in-memory catalogue of twenty navigation bar styles and hands it out as a list. Each
 * entry is a NavigationObject holding three button icons, a background color resource, the shared
 * selection_buttonn drawable and a flag that is 1 or 2. The flag is 1 when the icons run recent,
 * home, back and 2 when they run back, home, recent. Callers must run intialDataNavigaion before
 * getList, because the list field stays null until then. The order of the add calls fixes each
 * style's position in the list. ListNavigationBar stores a clicked position as the saved
 * navigation type, so reordering or inserting entries would change what a saved position means if
 * this is the list it shows.
 */
package com.weldemex.navigationbar;

import com.weldemex.navigationbar.until.NavigationObject;

import java.util.ArrayList;

public class InitDBNavigation {

    /**
     * Null until intialDataNavigaion runs; after that it holds exactly the twenty entries added
     * below.
     */
    private ArrayList<NavigationObject> listNavigation;

    public void InitDBNavigation() {
    }

    /**
     * Each call builds a brand-new list and replaces the field. A list returned earlier by getList
     * keeps its old contents and is not updated. The first three constructor arguments feed
     * imgItem1, imgItem2 and imgItem3 in NavigationAdapter from left to right, so an RHB entry
     * shows recent on the left and a BHR entry shows back on the left.
     */
    public void intialDataNavigaion() {
        // Assigned before any entry is built, so a second call never adds duplicates to an
        // existing list.
        listNavigation = new ArrayList<>();

//RHB navi_RHB_Dark
        NavigationObject navi_RHB_Dark = new NavigationObject(R.drawable.ic_sysbar_recent, R.drawable.ic_sysbar_home,
                R.drawable.ic_sysbar_back, R.color.colorTransperentDark, R.drawable.selection_buttonn, 1);
        //BHR navi_BHR_Dark
        NavigationObject navi_BHR_Dark = new NavigationObject(R.drawable.ic_sysbar_back, R.drawable.ic_sysbar_home,
                R.drawable.ic_sysbar_recent, R.color.colorTransperentDark, R.drawable.selection_buttonn, 2);

        //navi_Star_RHB_Dark
        NavigationObject navi_Star_RHB_Dark = new NavigationObject(R.drawable.ic_star_recent, R.drawable.ic_star_home,
                R.drawable.ic_star_back, R.color.colorTransperentDark, R.drawable.selection_buttonn, 1);
        //navi_Star_BHR_Dark
        NavigationObject navi_Star_BHR_Dark = new NavigationObject(R.drawable.ic_star_back, R.drawable.ic_star_home,
                R.drawable.ic_star_recent, R.color.colorTransperentDark, R.drawable.selection_buttonn, 2);

        //navi_Dot_RHB_Dark
        NavigationObject navi_Dot_RHB_Dark = new NavigationObject(R.drawable.ic_cdote_recent, R.drawable.ic_cdote_home,
                R.drawable.ic_cdote_back, R.color.colorTransperentDark, R.drawable.selection_buttonn, 1);
        //navi_Dot_BHR_Dark
        NavigationObject navi_Dot_BHR_Dark = new NavigationObject(R.drawable.ic_cdote_back, R.drawable.ic_cdote_home,
                R.drawable.ic_cdote_recent, R.color.colorTransperentDark, R.drawable.selection_buttonn, 2);


//navi_Squar_RHB_Dark
        NavigationObject navi_Squar_RHB_Dark = new NavigationObject(R.drawable.ic_square_recent, R.drawable.ic_square_home,
                R.drawable.ic_square_back, R.color.colorTransperentDark, R.drawable.selection_buttonn, 1);
        //navi_Squar_BHR_Dark
        NavigationObject navi_Squar_BHR_Dark = new NavigationObject(R.drawable.ic_square_back, R.drawable.ic_square_home,
                R.drawable.ic_square_recent, R.color.colorTransperentDark, R.drawable.selection_buttonn, 2);

        //navi_Border_RHB_Dark
        NavigationObject navi_Border_RHB_Dark = new NavigationObject(R.drawable.ic_ic_boder_recent, R.drawable.ic_ic_boder_home,
                R.drawable.ic_ic_boder_back, R.color.colorTransperentDark, R.drawable.selection_buttonn, 1);
        //navi_Border_BHR_Dark
        NavigationObject navi_Border_BHR_Dark = new NavigationObject(R.drawable.ic_ic_boder_back, R.drawable.ic_ic_boder_home,
                R.drawable.ic_ic_boder_recent, R.color.colorTransperentDark, R.drawable.selection_buttonn, 2);

        //navi_Sharpe_RHB_Dark
        NavigationObject navi_Sharpe_RHB_Dark = new NavigationObject(R.drawable.ic_shape_recent, R.drawable.ic_shape_home,
                R.drawable.ic_shape_back, R.color.colorTransperentDark, R.drawable.selection_buttonn, 1);
        //navi_Sharp_BHR_Dark
        NavigationObject navi_Sharp_BHR_Dark = new NavigationObject(R.drawable.ic_shape_back, R.drawable.ic_shape_home,
                R.drawable.ic_shape_recent, R.color.colorTransperentDark, R.drawable.selection_buttonn, 2);

        //navi_Win10_RHB_Dark
        NavigationObject navi_Win10_RHB_Dark = new NavigationObject(R.drawable.ic_w10_recent, R.drawable.ic_w10_home,
                R.drawable.ic_w10_back, R.color.colorTransperentDark, R.drawable.selection_buttonn, 1);
        //navi_Win10_BHR_Dark
        NavigationObject navi_Win10_BHR_Dark = new NavigationObject(R.drawable.ic_w10_back, R.drawable.ic_w10_home,
                R.drawable.ic_w10_recent, R.color.colorTransperentDark, R.drawable.selection_buttonn, 2);

        //navi_Circle_RHB_Dark
        NavigationObject navi_Circle_RHB_Dark = new NavigationObject(R.drawable.ic_circle_recent, R.drawable.ic_circle_home,
                R.drawable.ic_circle_back, R.color.colorTransperentDark, R.drawable.selection_buttonn, 1);
        //navi_Circle_BHR_Dark
        NavigationObject navi_Circle_BHR_Dark = new NavigationObject(R.drawable.ic_circle_back, R.drawable.ic_circle_home,
                R.drawable.ic_circle_recent, R.color.colorTransperentDark, R.drawable.selection_buttonn, 2);

        //navi_Curve_RHB_Dark
        NavigationObject navi_Curve_RHB_Dark = new NavigationObject(R.drawable.ic_curve_recent, R.drawable.ic_curve_home,
                R.drawable.ic_curve_back, R.color.colorTransperentDark, R.drawable.selection_buttonn, 1);
        //navi_Curve_BHR_Dark
        NavigationObject navi_Curve_BHR_Dark = new NavigationObject(R.drawable.ic_curve_back, R.drawable.ic_curve_home,
                R.drawable.ic_curve_recent, R.color.colorTransperentDark, R.drawable.selection_buttonn, 2);

//_________________________________________END DARK NAVI_________________________________________________

//RHB navi_RHB_Light
        NavigationObject navi_RHB_Light = new NavigationObject(R.drawable.ic_sysbar_recent_dark, R.drawable.ic_sysbar_home_dark,
                R.drawable.ic_sysbar_back_dark, R.color.colorLight, R.drawable.selection_buttonn, 1);
        //BHR navi_BHR_Light
        NavigationObject navi_BHR_Light = new NavigationObject(R.drawable.ic_sysbar_back_dark, R.drawable.ic_sysbar_home_dark,
                R.drawable.ic_sysbar_recent_dark, R.color.colorLight, R.drawable.selection_buttonn, 2);

        // List positions follow these calls, starting at 0. For example navi_RHB_Dark is position
        // 0, navi_Star_RHB_Dark is position 2, and navi_Curve_BHR_Dark is position 17.
        // NavigationAdapter labels each row with position plus one.
        listNavigation.add(navi_RHB_Dark);
        listNavigation.add(navi_BHR_Dark);
        listNavigation.add(navi_Star_RHB_Dark);
        listNavigation.add(navi_Star_BHR_Dark);
        listNavigation.add(navi_Dot_RHB_Dark);
        listNavigation.add(navi_Dot_BHR_Dark);

        // Each style is added as an RHB entry followed by its BHR twin, so even positions hold
        // flag 1 and odd positions hold flag 2 across all twenty entries.
        listNavigation.add(navi_Squar_RHB_Dark);
        listNavigation.add(navi_Squar_BHR_Dark);
        listNavigation.add(navi_Border_RHB_Dark);
        listNavigation.add(navi_Border_BHR_Dark);
        listNavigation.add(navi_Sharpe_RHB_Dark);
        listNavigation.add(navi_Sharp_BHR_Dark);
        listNavigation.add(navi_Win10_RHB_Dark);
        listNavigation.add(navi_Win10_BHR_Dark);
        listNavigation.add(navi_Circle_RHB_Dark);
        listNavigation.add(navi_Circle_BHR_Dark);
        listNavigation.add(navi_Curve_RHB_Dark);
        listNavigation.add(navi_Curve_BHR_Dark);

        // The two light entries sit at positions 18 and 19. They reuse the system-bar shapes with
        // the _dark icon variants drawn over colorLight instead of colorTransperentDark.
        listNavigation.add(navi_RHB_Light);
        listNavigation.add(navi_BHR_Light);
    }

    /**
     * Returns the field itself, not a copy, so changes a caller makes to the list show up here. It
     * returns null if intialDataNavigaion has not been called.
     */
    public ArrayList<NavigationObject> getList() {
        return listNavigation;
    }

}

/*
 * Bundles three item ints with a color, a selection color and a type. Only color can change after
 * construction.
 */
package com.weldemex.navigationbar.until;

public class NavigationObject {

    int srcItem1,srcItem2,srcItem3;
    int type, color; int colorSelection;

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public int getColorSelection() {
        return colorSelection;
    }

    public int getType() {
        return type;
    }

    public int getSrcItem2() {
        return srcItem2;
    }

    public int getSrcItem3() {
        return srcItem3;
    }

    /**
     * The argument order differs from the field order, with colorSelection before type, so
     * swapping them at a call site still compiles.
     */
    public NavigationObject(int srcItem1, int srcItem2, int srcItem3, int color, int colorSelection,  int type ) {
        this.srcItem1 = srcItem1;
        this.srcItem2 = srcItem2;
        this.srcItem3 = srcItem3;
        this.color = color;
        this.type = type;
        this.colorSelection = colorSelection;
    }

    public int getSrcItem1() {
        return srcItem1;
    }
}

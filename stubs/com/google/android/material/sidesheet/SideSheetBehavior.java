// Stand-in for Material's SideSheetBehavior: only the sheet size fields the drag range uses.
package com.google.android.material.sidesheet;

import android.view.View;

public class SideSheetBehavior<V extends View> {
    /** Parent width. */
    public int m;
    /** Sheet width. */
    public int l;
    /** Inner margin. */
    public int n;
}

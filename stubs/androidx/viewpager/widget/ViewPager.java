// Stand-in for androidx.viewpager.widget.ViewPager (AndroidX ViewPager): a view group showing its pages stacked, each filling it.
package androidx.viewpager.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class ViewPager extends ViewGroup {
    public ViewPager(Context context) {
        super(context);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        for (int i = 0; i < getChildCount(); i++) {
            View page = getChildAt(i);
            // Every page gets the same bounds here, while AndroidX's ViewPager places pages side
            // by side.
            page.layout(getPaddingLeft(), getPaddingTop(), right - left - getPaddingRight(), bottom - top - getPaddingBottom());
        }
    }
}

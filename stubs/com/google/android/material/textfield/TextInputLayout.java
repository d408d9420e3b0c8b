// Stand-in for Material's TextInputLayout: a frame holding its error text.
package com.google.android.material.textfield;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * A FrameLayout here; Material's TextInputLayout is a LinearLayout.
 */
public class TextInputLayout extends FrameLayout {
    private CharSequence error;

    public TextInputLayout(Context context) {
        super(context);
    }

    public CharSequence getError() {
        return error;
    }

    public void setError(CharSequence error) {
        this.error = error;
    }
}

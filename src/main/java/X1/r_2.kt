package X1

import android.content.Context
import android.view.View

/** A view holder whose view was made by a factory. */
class r_2(context: Context, view: View) : i_2(context, view)

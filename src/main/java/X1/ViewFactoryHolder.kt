package X1

import android.content.Context
import android.view.View

/** A view holder whose view was made by a factory. */
class ViewFactoryHolder(context: Context, view: View) : AndroidViewHolder(context, view)

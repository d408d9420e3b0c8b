package c3

import android.content.Context

/** A data source bound to an app context; reads go to the [base] source the factory built. */
class ContextDataSource(@JvmField val context: Context, @JvmField val base: DataSource) : DataSource

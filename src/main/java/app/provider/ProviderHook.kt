package app.provider

import android.content.Context

/** Looks up the versions of a named module. */
interface ProviderHook {
    fun getProviderString(context: Context, name: String): Int

    /**
     * Matches ProviderUtil.queryFlag, where flag selects the staging build.
     */
    fun getProviderFlag(context: Context, name: String, flag: Boolean): Int
}

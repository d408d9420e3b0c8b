package com.google.android.gms.internal.auth

import app.text.Holder

/** A flag made by [factory] under [name], with its default value; [kind] 0 a long flag, 1 a boolean flag. */
class ConfigFlag(@JvmField val factory: Holder, @JvmField val name: String, @JvmField val defaultValue: Any, @JvmField val kind: Int)

/*
 * Runs an LruCache in one of two modes chosen by the constructor through kind. Kind 0 has 20 slots
 * and is owned by a ConfigRepository; c resolves a key by applying or loading its config and
 * reading the evaluator from a snapshot of the repository cache. Kind 1 reports each entry passed
 * to d to the owner's eviction listener, and o weights entries by their size. Any other pairing
 * uses the LruCache defaults.
 */
package app.events.tasks

import android.text.TextUtils
import androidx.recyclerview.widget.LruCache
import cache.EntryMap
import checks.ArgChecks
import com.google.android.gms.internal.auth.n_2
import com.google.android.gms.internal.measurement.EventRuleEvaluator

class OutcomeLruCache : LruCache {
    @JvmField val kind: Int
    @JvmField val owner: Any?

    constructor(owner: ConfigRepository) : super(20) {
        kind = 0
        this.owner = owner
    }

    constructor(size:Int, owner: n_2) : super(size) {
        kind = 1
        this.owner = owner
    }

    override fun c(key: Any?): Any? {
                when(kind) {
                    0 -> {
                        val s = key as String
                        ArgChecks.requireNotEmpty(s)
                        val i = owner as ConfigRepository
                        i.checkState()
                        ArgChecks.requireNotEmpty(s)
                        // Yields null for an empty key, a key with no config, or a config whose
                        // p() is 0.
                        if (TextUtils.isEmpty(s) || i.configs.get(s) == null || i.configs.get(s).p() == 0)
                            return null

                        if (i.configs.containsKey(s) && i.configs.get(s) != null)
                            i.applyConfig(s, i.configs.get(s))
                        else
                            i.loadConfig(s)

                        // Looks the key up in a copy of the cache taken under its lock.
                        val v0 = i.cache
                        // Copies the map under lock g and reads outside it; a key missing from the
                        // copy gives null.
                        return synchronized(v0.g) {
                            val mapv = v0.f as EntryMap
                            LinkedHashMap(mapv.map)
                        }[s] as EventRuleEvaluator?
                    }
                    else -> return super.c(key)
                }
            }

            override fun d(k: Any?, v1: Any?, v2: Any?) {
                when(kind) {
                    1 -> {
                        // Only the old entry's value, extra and size reach the listener.
                        val b = k as pool.CacheKey
                        val oldV = v1 as pool.CacheEntry
                        val newV = v2 as pool.CacheEntry?
                        ((owner as n_2).X as pool.EvictionListener).onEvicted(b, oldV.value, oldV.extra, oldV.size)
                    }
                    else -> super.d(k, v1, v2)
                }
            }

            override fun o(key: Any, value: Any): Int {
                when(kind) {
                    1 -> {
                        val b: pool.CacheKey = key as pool.CacheKey
                        // Kind 1 capacity is therefore counted in summed entry sizes, not entries.
                        return (value as pool.CacheEntry).size
                    }
                    else -> return super.o(key, value)
                }
            }

}

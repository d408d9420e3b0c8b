/*
 * Checks two caches reached through other objects. One is a ConfigRepository's cache that builds
 * an EventRuleEvaluator only for configs with rules and hands back the same evaluator on repeat
 * lookups. The other is a size-bounded bitmap cache that passes the entries it evicts to a weak
 * memory cache.
 */
package app.events.tasks;

import static org.junit.Assert.*;

import android.graphics.Bitmap;
import com.google.android.gms.internal.auth.n_2;
import com.google.android.gms.internal.measurement.EventRuleConfig;
import com.google.android.gms.internal.measurement.EventRuleEvaluator;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OutcomeLruCacheTest {
    @Test
    public void evaluatorCacheBuildsOnlyFromConfigsWithRules() {
        ConfigRepository repository = new ConfigRepository(appId -> null);
        // The repository must be initialized before any lookup. After that, an unknown id and a
        // config with an empty rule list both give null, and an empty id is rejected.
        assertThrows(IllegalStateException.class, () -> repository.cache.h("app"));
        repository.initialize();
        var config = new EventRuleConfig(List.of(new EventRuleConfig.Rule("purchase", null, null, null)));
        repository.configs.put("app", config);
        repository.configs.put("empty", new EventRuleConfig(List.of()));
        assertNull(repository.cache.h("missing"));
        assertNull(repository.cache.h("empty"));
        var evaluator = (EventRuleEvaluator) repository.cache.h("app");
        assertSame(config, evaluator.config);
        assertSame(evaluator, repository.cache.h("app"));
        assertThrows(IllegalArgumentException.class, () -> repository.cache.h(""));
    }

    @Test
    public void bitmapCacheCountsSizesAndHandsEvictedEntriesToTheWeakCache() {
        var weak = new k5.WeakMemoryCache();
        // The capacity is 100 and each entry is given size 60, so adding the second entry pushes
        // out the first. The cache then totals 60, and the first key turns up in the weak cache
        // with its bitmap and size.
        OutcomeLruCache cache = (OutcomeLruCache) new n_2(100, weak).Y;
        Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        var first = new k5.MemoryCacheKey("first", null);
        cache.l(first, new k5.StrongCacheEntry(bitmap, null, 60));
        cache.l(new k5.MemoryCacheKey("second", null), new k5.StrongCacheEntry(bitmap, null, 60));
        assertEquals(60, cache.c);
        assertNull(cache.h(first));
        assertSame(bitmap, weak.entries.get(first).bitmap.get());
        assertEquals(60, weak.entries.get(first).size);
    }
}

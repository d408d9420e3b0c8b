/*
 * Lets one class serve several roles by reusing its untyped fields: each method casts store, name,
 * events and timestamps to the type it needs. The third constructor makes a timeout limiter. In
 * that role, schedule posts a TaskRunnable per token on a DelayScheduler handler, and cancel
 * removes it. Both share the map in store under the lock object in events. Other methods batch
 * events by hour, clear stored preferences, or handle an outcome request's response.
 */
package app.events.tasks

import callbacks.OutcomeCallback
import com.google.android.gms.internal.measurement.EncodedEvent
import com.google.android.gms.internal.measurement.TimeoutScheduler
import com.onesignal.CacheOutcomeTask
import com.onesignal.OneSignal
import com.onesignal.ResponseHandler
import com.onesignal.OSOutcomeEvent
import com.onesignal.R0_2
import com.onesignal.SaveUniqueOutcomeTask
import kotlin.math.max
import launch.WorkLauncher
import outcomes.OutcomeRequest
import app.dispatch3.TaskRunnable
import scheduler.DelayScheduler
import scheduling.TokenReleaser
import work.StartToken as WorkToken
import app.events.tasks.Flags as ConfigFlags

class OutcomeEventCache : TokenReleaser, ResponseHandler {
    @JvmField var store: Any? = null
    @JvmField var name: Any? = null
    @JvmField var events: Any? = null
    @JvmField var timestamps: Any? = null
    /**
     * In the limiter role this holds the postDelayed delay; in the batching role it is the running
     * sum of event.a(null) over accepted events.
     */
    @JvmField var totalSize: Long = 0

    constructor() : super()

    constructor(store: MeasurementHost ) : super() {
        this.store = store
    }

    /** The time limiter: stops a scheduled token's work through [launcher] after [timeoutMs]. */
    constructor(scheduler: DelayScheduler, launcher: WorkLauncher, timeoutMs: Long) : super(launcher) {
        name = scheduler
        totalSize = timeoutMs
        store = LinkedHashMap<Any?, Any?>()
        events = Any()
    }
    /**
     * Unposts outside the lock; a token that is unknown or already removed leaves the handler
     * untouched.
     */
    fun cancel(token: WorkToken) {
        var runnable: Runnable? = null
        synchronized(events!!) {
            runnable = (store as LinkedHashMap<Any?, Any?>).remove(token) as Runnable?
        }
        if (null != runnable) (name as DelayScheduler).handler.removeCallbacks(runnable!!)
    }

    fun schedule(token: WorkToken) {
        val runn = TaskRunnable(this,
            25, token)
        // Scheduling the same token again replaces its map entry, so cancel then unposts only the
        // newer runnable.
        synchronized(events!!) { (store as LinkedHashMap<Any?, Any?>).put(token, runn) }
        val b = name as DelayScheduler
        b.handler.postDelayed(runn, totalSize)
    }

    fun setHandler(handler: TimeoutScheduler) {
        name = handler;
    }

    // Collects events from the same hour until the size or count limit is reached.
    fun addEvent(timestamp: Long, event: EncodedEvent): Boolean {
        if (events == null)
            events = ArrayList<EncodedEvent>()
        if (timestamps == null)
            timestamps = ArrayList<Long>()

        val eventsList = events as ArrayList<EncodedEvent>
        if (eventsList.size > 0) {
            val lastEvent = eventsList[0] as EncodedEvent
            // Both hour buckets use the first stored event: B() values 7,200,000 and 10,799,999
            // both give 2 and share a batch, while 10,800,000 gives 3 and is refused without being
            // added.
            val lastTs = lastEvent.B() / 1000L / 60 / 60
            val curTs = event.B() / 1000L / 60 / 60
            if (lastTs != curTs)
                return false
        }

        var nextTotal = totalSize + event.a(null)
        val host = store as MeasurementHost
        host.prepareConfig()
        // Checked before storing, so a refused event leaves totalSize and both lists unchanged; a
        // negative configured limit is clamped to 0.
        if(nextTotal >= max(0, (ConfigFlags.maxBatchSize.get(null) as Int)))
            return false

        totalSize = nextTotal
        eventsList.add(event)
        (timestamps as ArrayList<Long>).add(timestamp)
        val size = eventsList.size;
        host.prepareConfig()
        // This false means the event was stored and the batch is full, unlike the earlier false
        // returns; with maxBatchCount 3, the third add stores and returns false.
        return size < max(1, ConfigFlags.maxBatchCount.get(null) as Int);
    }

    fun clearCache() {
        val e = (store as SettingsStore)
        e.ensureReady()
        val currentTimeMillis: Long = System.currentTimeMillis()
        // Removes the keys held in timestamps and events and records the current time under the
        // key in name.
        val edit = e.getPreferences().edit()
        edit.remove(timestamps as String?)
        edit.remove(events as String?)
        edit.putLong(name as String?, currentTimeMillis)
        edit.apply()
    }

    override fun onSuccess() {
        val e = (store as R0_2)
        val request = timestamps as OutcomeRequest
        val source = request.source
        // A request with a direct or indirect source is saved on a separate thread; any other
        // request goes to j() on the calling thread.
        if (source != null && (source.direct != null || source.indirect != null))
            Thread(SaveUniqueOutcomeTask(e, 8, request), "OS_SAVE_UNIQUE_OUTCOME_NOTIFICATIONS").start()
        else
            e.j()
        if(events != null)
            (events as OutcomeCallback).onResult(OSOutcomeEvent.a(request))
    }

    override fun onFailure(i: Int, str: String?) {
        // Caches the failed outcome on its own thread; the callback, if set, then receives null.
        Thread(CacheOutcomeTask(3,this),
            "OS_SAVE_OUTCOMES").start()
        OneSignal.b(4, "Sending outcome with name: " + (name as String?) + " failed with status code: " + i + " and response: " + str + "\nOutcome event was cached and will be reattempted on app cold start", null)
        if(events != null)
            (events as OutcomeCallback).onResult(null)
    }
}

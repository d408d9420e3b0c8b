/*
 * Gathers many platform-facing interfaces into one open class, answering most calls with no-ops or
 * constants and handing the rest straight to Android media, camera and provider APIs. The id
 * chosen at construction decides which collection createCollection returns. Real logic sits in
 * three places: building track selections from definitions, turning a settings JSON into a cache
 * entry with an expiry, and rebuilding registrar components so named ones get a factory. A
 * companion object adds byte helpers for class-file name checks and for base64, hex and UTF-8
 * conversion, plus a mutable static instance field.
 */
package app.platform

import android.app.Activity
import android.content.Context
import android.media.CamcorderProfile
import android.media.MediaCodecInfo
import android.media.MediaCodecList
import android.os.Looper
import android.text.TextUtils
import android.util.Size
import android.util.SparseIntArray
import androidx.preference.ListPreference
import androidx.preference.Preference
import app.binary.Base64Table
import app.binary.Bounds
import app.binary.Bytes
import app.binary.Entry
import app.cache.Cache
import app.capture.CaptureConfig
import app.collect.ListBuilder
import app.components.ComponentProvider
import app.components.ComponentSpec
import app.drm.Destroyable
import app.drm.DrmEventDispatcher
import app.drm.DrmSessionError
import app.drm.DrmSessionHandle
import app.drm.DrmSessionRef
import app.drm.DrmUnsupportedError
import app.drm.FailedDrmSession
import app.encoding.HexDigits
import app.encoding.Roots
import app.encoding.Separators
import app.events.EventSink
import app.factory.Factory
import app.holders.Holder
import app.hooks.LooperHook
import app.install.Installer
import app.lifecycle.Lifecycle
import app.media.MediaFormat
import app.media.TrackGroupInfo
import app.modules.Logger
import app.modules.ProviderUtil
import app.player.PlayerToken
import app.provider.ProviderHook
import app.refs.Ref
import app.registry.Component
import app.render.Renderer
import app.selection.BaseSelection
import app.selection.SelectionDefinition
import app.selection.TrackSelection
import app.sentry.adapter.SettingsParser
import app.settings.SettingsCacheEntry
import app.settings.SettingsSource
import app.settings.StackTraceTrimmingStrategy
import app.surface.SurfaceProvider
import app.teardown.Destroyable2
import app.text.Flags
import app.time.TimeProvider
import app.util.LogUtil
import app.wrappers.NamedComponentFactory
import com.google.firebase.components.ComponentRegistrar
import org.json.JSONException
import org.json.JSONObject
import java.util.concurrent.ConcurrentSkipListMap

public open class PlatformAdapter : EventSink, Lifecycle, ComponentProvider, SettingsSource, SettingsParser, Installer, LooperHook, Destroyable, SurfaceProvider, Cache, Destroyable2, Renderer, ProviderHook, Logger, Holder, Factory {
   /**
    * Set once per constructor. The Boolean and Context constructors fix it at 18 and 7, so only
    * the Int constructor can choose the 27 or 28 that createCollection treats specially.
    */
   @JvmField
   public val id: Int

   public constructor(id: Int) {
      this.id = id
   }

   public constructor(flag: Boolean) {
      this.id = 18
   }

   public constructor(context: Context) {
      this.id = 7
      context.applicationContext
   }

   override fun record(timestamp: Long, message: String) {
   }

   public override fun isEnabled(): Boolean {
      return false
   }

   open fun onAttach(activity: Activity) {
   }

   /**
    * The result is parallel to definitions, and a slot stays null when its definition is null or
    * has no tracks. One track gives a BaseSelection built from that track, the definition type and
    * its group. Several tracks give a BaseSelection over the whole group and finish the builder
    * that createBuilders made for the same index. For example, [null, 1 track, 3 tracks] yields
    * [null, single-track selection, group selection].
    */
   open fun createTrackSelections(definitions: Array<SelectionDefinition?>): Array<TrackSelection?> {
      val builders = BaseSelection.createBuilders(definitions)
      val selections = arrayOfNulls<TrackSelection>(definitions.size)
      for (i in definitions.indices) {
         val definition = definitions[i]
         if (definition != null) {
            val tracks = definition.tracks
            if (tracks.size != 0) {
               val group: TrackGroupInfo = definition.group
               val selection: BaseSelection
               if (tracks.size == 1) {
                  selection = BaseSelection(tracks[0], definition.type, group)
               } else {
                  // The cast assumes createBuilders put a ListBuilder at index i for every
                  // multi-track definition; anything else throws ClassCastException.
                  val builder = builders.get(i) as ListBuilder
                  selection = BaseSelection(group, tracks)
                  if (25000L < 10000) {
                     LogUtil.warn(
                        "AdaptiveTrackSelection",
                        "Adjusting minDurationToRetainAfterDiscardMs to be at least minDurationForQualityIncreaseMs"
                     )
                  }
                  ListBuilder.finish(builder)
               }
               selections[i] = selection
            }
         }
      }
      return selections
   }

   /**
    * 27 gives an insertion-ordered set and 28 a concurrent sorted map. Every other id, including 7
    * and 18 from the other constructors, gives an insertion-ordered map.
    */
   override fun createCollection(): Any {
      when (this.id) {
         27 -> return LinkedHashSet<Any?>()
         28 -> return ConcurrentSkipListMap<Any?, Any?>()
         else -> return LinkedHashMap<Any?, Any?>()
      }
   }

   public open fun getArrays(): Array<SparseIntArray>? {
      return null
   }

   open fun mapTrackType(trackType: Int): Int {
      // Only 7 maps to 6; every other value, negatives included, maps to 3.
      return if (trackType == 7) 6 else 3
   }

   /**
    * Copies the registrar's components in order. Each one with a non-null name is rebuilt with the
    * same fields, but its factory is replaced by a NamedComponentFactory holding the name, 0 and
    * the original component. Unnamed components are added unchanged.
    */
   open fun getComponents(registrar: ComponentRegistrar): List<Component> {
      val list = ArrayList<Component>()
      for (component in registrar.components as List<Component>) {
         var current = component
         val name = current.name
         if (name != null) {
            val factory = NamedComponentFactory(name, 0, current)
            current = Component(
               name, current.interfaces, current.dependencies, current.instantiation, current.type, factory, current.events
            )
         }
         list.add(current)
      }
      return list
   }

   open fun getSparseIntArrays(activity: Activity): Array<SparseIntArray>? {
      return null
   }

   public open fun getType(): Array<SparseIntArray>? {
      return null
   }

   public open fun getValue(): Array<SparseIntArray>? {
      return null
   }

   public override fun onStart() {
   }

   public override fun onStop() {
   }

   override fun getCodecInfoAt(index: Int): MediaCodecInfo {
      // The index must lie in 0 until getCodecCount(), otherwise the platform call throws
      // IllegalArgumentException.
      return MediaCodecList.getCodecInfoAt(index)
   }

   @Throws(JSONException::class)
   override fun parse(timeProvider: TimeProvider, settingsJson: JSONObject): SettingsCacheEntry {
      settingsJson.optInt("settings_version", 0)
      // Missing keys fall back to these defaults: 3600 s cache, 10.0 uploads per minute, backoff
      // base 1.2 and a 60 s step.
      val cacheDuration: Int = settingsJson.optInt("cache_duration", 3600)
      val uploadRate: Double = settingsJson.optDouble("on_demand_upload_rate_per_minute", 10.0)
      val backoffBase: Double = settingsJson.optDouble("on_demand_backoff_base", 1.2)
      val backoffStep: Int = settingsJson.optInt("on_demand_backoff_step_duration_seconds", 60)
      val sessionData: StackTraceTrimmingStrategy
      // Without a "session" object the limit is read from an empty JSONObject, so it is always the
      // default 8.
      if (settingsJson.has("session")) {
         sessionData = StackTraceTrimmingStrategy(
            settingsJson.getJSONObject("session").optInt("max_custom_exception_events", 8)
         )
      } else {
         sessionData = StackTraceTrimmingStrategy(
            JSONObject().optInt("max_custom_exception_events", 8)
         )
      }

      // Unlike the other keys, "features" is required: getJSONObject throws JSONException when it
      // is absent or not an object.
      val features: JSONObject = settingsJson.getJSONObject("features")
      val flags = Flags(
         features.optBoolean("collect_reports", true),
         features.optBoolean("collect_anrs", false),
         features.optBoolean("collect_build_ids", false)
      )
      val cacheDurationSeconds: Long = cacheDuration.toLong()
      val expiresAt: Long
      // An explicit expires_at is used as given. Otherwise expiry is now plus the cache duration
      // in milliseconds, e.g. now 1,000,000 with no cache_duration gives 1,000,000 + 3600 × 1000 =
      // 4,600,000.
      if (settingsJson.has("expires_at")) {
         expiresAt = settingsJson.optLong("expires_at")
      } else {
         // The duration is widened to Long before multiplying, so a large cache_duration cannot
         // overflow Int arithmetic here.
         expiresAt = cacheDurationSeconds * 1000L + timeProvider.getCurrentTimeMillis()
      }

      return SettingsCacheEntry(
         expiresAt,
         sessionData,
         flags,
         uploadRate,
         backoffBase,
         backoffStep
      )
   }

   public override fun initLooper(looper: Looper, player: PlayerToken) {
   }

   public override fun onDestroy() {
   }

   override fun getCamcorderProfile(cameraId: Int, quality: Int): CamcorderProfile? {
      return CamcorderProfile.get(cameraId, quality)
   }

   override fun get(): Any {
      // Each call creates a new PlatformHelper instead of returning a shared one.
      return PlatformHelper(1)
   }

   override fun createTransport(dispatcher: DrmEventDispatcher?, format: MediaFormat): DrmSessionHandle? {
      // A format without drm data gets no session. Any format carrying drm data gets a session
      // that has already failed, with error code 6001 wrapping a DrmUnsupportedError.
      if (format.drmData == null) {
         return null
      }
      return FailedDrmSession(DrmSessionError(6001, DrmUnsupportedError()))
   }

   override fun getNullName(): String? {
      return null
   }

   public override fun onPause() {
   }

   public override fun isSupported(): Boolean {
      return true
   }

   public override fun maybeCreateFrameRenderer(spec: ComponentSpec, config: CaptureConfig): Ref? {
      return null
   }

   public override fun adjustTime(time: Long): Long {
      return time
   }

   override fun provideSummary(preference: Preference): CharSequence? {
      val listPreference = preference as ListPreference
      // Falls back to a string resource when the selected entry is null or empty. The cast throws
      // for any Preference that is not a ListPreference.
      return if (TextUtils.isEmpty(listPreference.entry)) listPreference.context.getString(2131886856) else listPreference.entry
   }

   public override fun isSecurePlayback(
      feature: String, mimeType: String, capabilities: MediaCodecInfo.CodecCapabilities
   ): Boolean {
      // Capabilities are not consulted; only the exact pair of the secure-playback feature and
      // video/avc yields true.
      return "secure-playback" == feature && "video/avc" == mimeType
   }

   public override fun onResume() {
   }

   public override fun getProviderFlag(context: Context, name: String, flag: Boolean): Int {
      return ProviderUtil.queryFlag(context, name, flag)
   }

   override fun getTrackCount(format: MediaFormat): Int {
      // Agrees with createTransport: a format counts 1 exactly when it carries drm data.
      return if (format.drmData != null) 1 else 0
   }

   public override fun release() {
   }

   public override fun onRestart() {
   }

   public override fun shutdown() {
   }

   public override fun isHardwareAccelerated(name: String, capabilities: MediaCodecInfo.CodecCapabilities): Boolean {
      return false
   }

   override fun hasProfile(cameraId: Int, quality: Int): Boolean {
      return CamcorderProfile.hasProfile(cameraId, quality)
   }

   public override fun getCodecCount(): Int {
      return MediaCodecList.getCodecCount()
   }

   public override fun maybeCreateSurfaceTextureRenderer(size: Size, config: CaptureConfig): Ref? {
      return null
   }

   override fun createList(config: CaptureConfig): ArrayList<Any?> {
      return ArrayList()
   }

   override fun getProviderString(context: Context, name: String): Int {
      return ProviderUtil.query(context, name)
   }

   public override fun defaultOverrideSettings(dispatcher: DrmEventDispatcher?, format: MediaFormat): DrmSessionRef {
      // Returns the shared EMPTY reference whatever the format or dispatcher.
      return DrmSessionRef.EMPTY
   }

   companion object {
      @JvmField
      public var instance: PlatformAdapter? = null

      @JvmStatic
      fun isNotClassFile(entry: Entry): Boolean {
         val root: Entry = Roots.ROOT
         var name: Bytes = entry.bytes
         var index: Int = Bytes.lastIndexOf(name, Separators.PRIMARY)
         if (index == -1) {
            index = Bytes.lastIndexOf(name, Separators.ALTERNATE)
         }

         if (index != -1) {
            // the end index is left at its default (mask 2)
            name = Bytes.substring(name, index + 1, 0, 2)
         } else if (entry.volumeLetter() != null && name.size() == 2) {
            name = Bytes.EMPTY
         }

         return !name.utf8().endsWith(".class", ignoreCase = true)
      }

      @JvmStatic
      fun decodeBase64(s: String): Bytes? {
         val alphabet: ByteArray = Base64Table.alphabet
         var limit: Int = s.length

         // trailing padding and whitespace are ignored
         while (limit > 0) {
            val c: Char = s[limit - 1]
            if (c != '=' && c != '\n' && c != '\r' && c != ' ' && c != '\t') {
               break
            }

            limit--
         }

         // Upper bound of 6 bits per kept character, e.g. limit 6 gives 36 bits, so 4 bytes.
         // Whitespace inside the text makes the real output shorter, and the array is trimmed
         // afterwards.
         val capacity: Int = (limit * 6L / 8L).toInt()
         var out = ByteArray(capacity)
         var inCount: Int = 0
         var word: Int = 0
         var outCount: Int = 0
         var pos: Int = 0

         while (pos < limit) {
            val c: Int = s[pos].code
            // both the standard and the URL-safe alphabet are accepted
            val bits: Int
            if (c in 65..90) {
               bits = c - 65
            } else if (c in 97..122) {
               // Uppercase letters give 0 to 25, lowercase 26 to 51 and digits 52 to 61, so every
               // accepted character yields a 6-bit value.
               bits = c - 71
            } else if (c in 48..57) {
               bits = c + 4
            } else if (c == 43 || c == 45) {
               bits = 62
            } else if (c == 47 || c == 95) {
               bits = 63
            } else if (c == 10 || c == 13 || c == 32 || c == 9) {
               pos++
               continue
            } else {
               return null
            }

            // word gains 6 bits per character. At every fourth character its low 24 bits become
            // three bytes, and older higher bits are dropped by the byte conversions.
            word = bits or (word shl 6)
            inCount++
            if (inCount % 4 == 0) {
               out[outCount] = (word shr 16).toByte()
               out[outCount + 1] = (word shr 8).toByte()
               out[outCount + 2] = word.toByte()
               outCount += 3
            }

            pos++
         }

         // Leftover characters after the last full group: 2 carry 12 bits, which is one byte, and
         // 3 carry 18 bits, which is two bytes. A single one holds only 6 bits, so the input is
         // rejected. For example, "QQ==" is cut to limit 2 and capacity 1. Its word is 16 shl 6 or
         // 16 = 1040, and 1040 shl 12 shr 16 = 65.
         when (inCount % 4) {
            1 -> return null
            2 -> {
               out[outCount] = (word shl 12 shr 16).toByte()
               outCount++
            }
            3 -> {
               val shifted: Int = word shl 6
               out[outCount] = (shifted shr 16).toByte()
               out[outCount + 1] = (shifted shr 8).toByte()
               outCount += 2
            }
         }

         // Trims when whitespace or a short tail left fewer bytes than the estimate.
         if (outCount != capacity) {
            out = out.copyOf(outCount)
         }

         return Bytes(out)
      }

      @JvmStatic
      fun decodeHex(s: String): Bytes {
         // Each output byte comes from a pair of characters, so an odd length is rejected up
         // front.
         if (s.length % 2 != 0) {
            throw IllegalArgumentException("Unexpected hex string: $s")
         }

         val size: Int = s.length / 2
         val result = ByteArray(size)
         for (i in 0 until size) {
            val offset: Int = i * 2
            val high: Int = HexDigits.decodeDigit(s[offset]) shl 4
            // The high digit is shifted into the top nibble, e.g. "7f" gives 7 × 16 + 15 = 127.
            result[i] = (HexDigits.decodeDigit(s[offset + 1]) + high).toByte()
         }

         return Bytes(result)
      }

      @JvmStatic
      fun fromUtf8(s: String): Bytes {
         val result = Bytes(s.toByteArray(Charsets.UTF_8))
         // Stores the source string in cachedUtf8 alongside its UTF-8 encoding.
         result.cachedUtf8 = s
         return result
      }

      @JvmStatic
      fun fromBytes(data: ByteArray): Bytes {
         val empty: Bytes = Bytes.EMPTY
         val length: Int = data.size
         Bounds.checkRange(data.size, 0, length)
         // Copies the whole array, so later writes to data do not change the returned Bytes.
         return Bytes(data.copyOfRange(0, length))
      }
   }
}

package mediautil

import android.media.MediaDrm
import android.os.Build

/** Media helpers: arithmetic, equality, the API level and platform DRM error codes. */
object Util {
    /** The platform's API level, read on each use so tests can change it. */
    @JvmStatic
    val SDK_INT: Int
        get() = Build.VERSION.SDK_INT

    /**
     * Rounds up for positive operands, e.g. 7 and 2 give 4; numerator + denominator can overflow
     * near Int.MAX_VALUE.
     */
    @JvmStatic
    fun ceilDivide(numerator: Int, denominator: Int): Int = (numerator + denominator - 1) / denominator

    /**
     * Two nulls are equal, one null is not; otherwise equals decides.
     */
    @JvmStatic
    fun areEqual(first: Any?, second: Any?): Boolean = first == second

    /** The code at the end of a platform diagnostics string ("..._neg_2" is -2); 0 when none. */
    @JvmStatic
    fun errorCodeFromDiagnostics(diagnosticsInfo: String?): Int {
        // Only digits at the very end count: "x_neg_2" gives -2, "x_12" gives 12, "x_neg" gives 0;
        // too many digits make toInt throw.
        val match = Regex("_(neg_|)(\\d+)$").find(diagnosticsInfo ?: return 0) ?: return 0
        val code = match.groupValues[2].toInt()
        // Group 1 is empty when the neg_ prefix is absent.
        return if (match.groupValues[1].isEmpty()) code else -code
    }

    /**
     * The DRM error category of a MediaDrm error code: 6002 provisioning, 6003 content (init data, crypto library),
     * 6004 licence acquisition, 6005 disallowed operation, 6006 other.
     */
    @JvmStatic
    fun drmErrorCategory(errorCode: Int): Int = when (errorCode) {
        // MediaDrm.ErrorCodes exists from API 31.
        MediaDrm.ErrorCodes.ERROR_PROVISIONING_CERTIFICATE, MediaDrm.ErrorCodes.ERROR_PROVISIONING_CONFIG,
        MediaDrm.ErrorCodes.ERROR_PROVISIONING_PARSE, MediaDrm.ErrorCodes.ERROR_PROVISIONING_REQUEST_REJECTED,
        MediaDrm.ErrorCodes.ERROR_PROVISIONING_RETRY -> 6002
        // A malformed certificate counts as a licence failure.
        MediaDrm.ErrorCodes.ERROR_LICENSE_PARSE, MediaDrm.ErrorCodes.ERROR_LICENSE_RELEASE,
        MediaDrm.ErrorCodes.ERROR_LICENSE_REQUEST_REJECTED, MediaDrm.ErrorCodes.ERROR_LICENSE_RESTORE,
        MediaDrm.ErrorCodes.ERROR_LICENSE_STATE, MediaDrm.ErrorCodes.ERROR_CERTIFICATE_MALFORMED -> 6004
        MediaDrm.ErrorCodes.ERROR_LICENSE_POLICY, MediaDrm.ErrorCodes.ERROR_FRAME_TOO_LARGE,
        MediaDrm.ErrorCodes.ERROR_INSUFFICIENT_OUTPUT_PROTECTION, MediaDrm.ErrorCodes.ERROR_INSUFFICIENT_SECURITY,
        MediaDrm.ErrorCodes.ERROR_KEY_EXPIRED, MediaDrm.ErrorCodes.ERROR_KEY_NOT_LOADED -> 6005
        // Any code not listed here falls to 6006.
        MediaDrm.ErrorCodes.ERROR_INIT_DATA, MediaDrm.ErrorCodes.ERROR_CRYPTO_LIBRARY -> 6003
        else -> 6006
    }
}

package gmscommon

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable

/**
 * The argument of a remote call: a bundle written into the call's parcel.
 */
class ParcelPayload(@JvmField val bundle: Bundle) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Only the bundle is written; flags are not used.
        dest.writeBundle(bundle)
    }
}

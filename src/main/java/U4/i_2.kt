package U4

import com.google.android.gms.internal.measurement.o_2

/** A record builder holding named properties; [x] copies it, so the original stays unchanged. */
class i_2 {
    @JvmField
    val properties = LinkedHashMap<String, o_2?>()

    fun x(): i_2 {
        val copy = i_2()
        copy.properties.putAll(properties)
        return copy
    }

    fun C(name: String, property: o_2?) {
        properties[name] = property
    }
}

// Stand-in for com.google.firebase.components.ComponentRegistrar (Firebase, not served by Maven Central).
package com.google.firebase.components

/** Lists the components a library registers. */
interface ComponentRegistrar {
    val components: List<Any?>
}

/*
 * Declares a factory whose construct call builds and returns an object.
 */
package factory

interface ObjectFactory {
    fun construct(): Any
}

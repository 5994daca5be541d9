package ch.beekeeper.sdk.ui.utils

import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * A lazy delegate whose initializer gets the object that holds the property, computed on the
 * first read and kept.
 */
class LazyWithTarget<in T, out V>(private val initializer: (T, KProperty<*>) -> V) : ReadOnlyProperty<T, V> {

    private object Empty

    private var value: Any? = Empty

    override fun getValue(thisRef: T, property: KProperty<*>): V {
        if (value === Empty) {
            value = initializer(thisRef, property)
        }
        @Suppress("UNCHECKED_CAST")
        return value as V
    }
}

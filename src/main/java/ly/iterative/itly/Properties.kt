/*
 * Holds a key-value property map and gives it value-based equality in which arrays match by
 * content, with a hashCode that agrees; combine is a static factory.
 */
package ly.iterative.itly

import java.util.Arrays

open class Properties {
    val properties: Map<String, Any>

    constructor(properties: Map<String, Any>? = null) {
        // A null map becomes empty.
        this.properties = properties ?: emptyMap()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as Properties
        if (properties.keys != other.properties.keys) return false
        for (key in properties.keys) {
            val lt = properties[key]
            val rt = other.properties[key]
            if (lt === rt) continue
            // Differing runtime classes, e.g. Int versus Long, make the objects unequal.
            if (lt?.javaClass != rt?.javaClass) return false
            val areEqual = when (lt) {
                is Array<*> -> Arrays.equals(lt, rt as Array<*>)
                else -> lt == rt
            }
            if (!areEqual) return false
        }
        return true
    }

    override fun hashCode(): Int {
        var result = 0
        for (key in properties.keys) {
            val prop = properties[key]
            // Summing per-key terms makes the result independent of iteration order; arrays use
            // contentHashCode so equal-content arrays hash alike, as equals requires.
            result += key.hashCode() + when (prop) {
                is Array<*> -> prop.contentHashCode()
                else -> prop?.hashCode() ?: 0
            }
        }
        return result
    }

    companion object {
        @JvmStatic
        fun combine(properties: Map<String, Any>): Properties {
            return Properties(properties)
        }
    }
}

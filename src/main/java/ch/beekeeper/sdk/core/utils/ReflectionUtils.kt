/*
 * Finds a field declared on the reified type by exact name, made accessible, else null.
 */
package ch.beekeeper.sdk.core.utils

import java.lang.reflect.Field

object ReflectionUtils {

    inline fun <reified T> getPrivateField(name: String): Field? {
        return T::class.java.declaredFields
            .firstOrNull { it.name == name }
            ?.also { it.isAccessible = true }
    }
}

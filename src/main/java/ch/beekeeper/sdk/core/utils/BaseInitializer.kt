package ch.beekeeper.sdk.core.utils

import androidx.startup.Initializer

/**
 * An app start-up step run by androidx.startup; it returns nothing and, unless it says otherwise,
 * depends on no other step.
 */
interface BaseInitializer : Initializer<Unit> {

    override fun dependencies(): List<Class<out Initializer<*>>> = emptyList()
}

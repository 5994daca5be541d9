/*
 * Reaches the core dependency graph from any Context, and through it the service subcomponent.
 */
package ch.beekeeper.sdk.core.utils.extensions

import android.content.Context

import ch.beekeeper.sdk.core.dagger.components.CoreComponent
import ch.beekeeper.sdk.core.dagger.components.CoreComponentProvider
import ch.beekeeper.sdk.core.dagger.components.subcomponents.CoreServiceSubcomponent

/**
 * Looked up through the provider's get operator, keyed by this Context.
 */
fun Context.provideCoreComponent(): CoreComponent = CoreComponentProvider[this]

fun Context.provideCoreServiceSubcomponent(): CoreServiceSubcomponent =
    provideCoreComponent().getCoreServiceSubcomponent()

package ch.beekeeper.sdk.ui.dagger.scopes

import javax.inject.Scope

/**
 * One instance per UI activity subcomponent.
 */
@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class UIActivityScope

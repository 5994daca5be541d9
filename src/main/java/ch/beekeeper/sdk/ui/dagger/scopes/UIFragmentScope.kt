package ch.beekeeper.sdk.ui.dagger.scopes

import javax.inject.Scope

/**
 * One instance per UI fragment subcomponent.
 */
@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class UIFragmentScope

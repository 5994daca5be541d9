package ch.beekeeper.sdk.ui.dagger.scopes

import javax.inject.Scope

/**
 * One instance per UI component, i.e. per app process.
 */
@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class UIScope

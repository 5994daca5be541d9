package ch.beekeeper.sdk.core.dagger.scopes

import javax.inject.Scope

/**
 * One instance per core component, i.e. per app process.
 */
@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class CoreScope

/*
 * Tells Dagger how to build core objects that have no usable @Inject constructor. @JvmStatic makes
 * each function static on the object, so generated factories such as
 * CoreModule_ProvideClockFactory call CoreModule.provideX directly without a module instance. The
 * Application bound by the component's Builder is the root of the graph. Context is that same
 * Application, and Analytics, FileUtils and FileDownloadUtils are built from it. Functions marked
 * @CoreScope run once per component, and the others run on every request.
 */
package ch.beekeeper.sdk.core.dagger.modules

import android.app.Application
import android.content.Context

import ch.beekeeper.sdk.core.analytics.Analytics
import ch.beekeeper.sdk.core.authentication.BeekeeperCredentials
import ch.beekeeper.sdk.core.dagger.scopes.CoreScope
import ch.beekeeper.sdk.core.database.RealmFactory
import ch.beekeeper.sdk.core.database.RealmTransactionHandler
import ch.beekeeper.sdk.core.domains.config.ConfigDAO
import ch.beekeeper.sdk.core.domains.config.ConfigDAOImpl
import ch.beekeeper.sdk.core.domains.files.FileDAO
import ch.beekeeper.sdk.core.domains.files.FileDAOImpl
import ch.beekeeper.sdk.core.domains.navigationextensions.NavigationExtensionDAO
import ch.beekeeper.sdk.core.domains.navigationextensions.NavigationExtensionDAOImpl
import ch.beekeeper.sdk.core.domains.notifications.NotificationDAO
import ch.beekeeper.sdk.core.domains.notifications.NotificationDAOImpl
import ch.beekeeper.sdk.core.domains.profiles.ProfileDAO
import ch.beekeeper.sdk.core.domains.profiles.ProfileDAOImpl
import ch.beekeeper.sdk.core.domains.status.StatusDAO
import ch.beekeeper.sdk.core.domains.status.StatusDAOImpl
import ch.beekeeper.sdk.core.domains.streams.StreamDAO
import ch.beekeeper.sdk.core.domains.streams.StreamDAOImpl
import ch.beekeeper.sdk.core.domains.videos.VideoDAO
import ch.beekeeper.sdk.core.domains.videos.VideoDAOImpl
import ch.beekeeper.sdk.core.utils.Clock
import ch.beekeeper.sdk.core.utils.file.FileDownloadUtils
import ch.beekeeper.sdk.core.utils.file.FileDownloadUtilsImpl
import ch.beekeeper.sdk.core.utils.file.FileUtils
import ch.beekeeper.sdk.core.utils.rx.SchedulerProvider

import dagger.Module
import dagger.Provides

import kotlin.jvm.JvmStatic

/**
 * The core bindings that are not @Inject constructors: the application's context and analytics,
 * the DAOs behind their interfaces and the utilities.
 */
@Module
internal object CoreModule {

    /**
     * Each Context injected in the core graph is the Application, so scoped singletons never hold
     * a shorter-lived Context.
     */
    @Provides
    @JvmStatic
    @CoreScope
    fun provideContext(application: Application): Context = application

    /**
     * Scoped, so every consumer shares the one Analytics built over the Application.
     */
    @Provides
    @JvmStatic
    @CoreScope
    fun provideAnalytics(application: Application): Analytics = Analytics(application)

    /**
     * No scope, so each injection site gets its own Clock.
     */
    @Provides
    @JvmStatic
    fun provideClock(): Clock = Clock()

    /**
     * Scoped, so all consumers share one SchedulerProvider.
     */
    @Provides
    @JvmStatic
    @CoreScope
    fun provideSchedulerProvider(): SchedulerProvider = SchedulerProvider()

    /**
     * Takes Context from provideContext, so FileUtils always works with the Application.
     */
    @Provides
    @JvmStatic
    @CoreScope
    fun provideFileUtils(context: Context): FileUtils = FileUtils(context)

    /**
     * Receives the scoped FileUtils from the function above, so downloads and other file code
     * share that one instance. Credentials also come from the graph.
     */
    @Provides
    @JvmStatic
    @CoreScope
    fun provideFileDownloadUtils(
        context: Context,
        credentials: BeekeeperCredentials,
        fileUtils: FileUtils
    ): FileDownloadUtils = FileDownloadUtilsImpl(context, credentials, fileUtils)

    /**
     * The DAOs are unscoped: each injection gets its own, over its own Realm factory and
     * transaction handler.
     */
    @Provides
    @JvmStatic
    fun provideConfigDAO(realmFactory: RealmFactory, realmTransactionHandler: RealmTransactionHandler): ConfigDAO =
        ConfigDAOImpl(realmFactory, realmTransactionHandler)

    /**
     * Same shape as provideConfigDAO: unscoped, so each request builds a new DAO.
     */
    @Provides
    @JvmStatic
    fun provideFileDAO(realmFactory: RealmFactory, realmTransactionHandler: RealmTransactionHandler): FileDAO =
        FileDAOImpl(realmFactory, realmTransactionHandler)

    @Provides
    @JvmStatic
    fun provideNavigationExtensionDAO(realmFactory: RealmFactory, realmTransactionHandler: RealmTransactionHandler): NavigationExtensionDAO =
        NavigationExtensionDAOImpl(realmFactory, realmTransactionHandler)

    @Provides
    @JvmStatic
    fun provideNotificationDAO(realmFactory: RealmFactory, realmTransactionHandler: RealmTransactionHandler): NotificationDAO =
        NotificationDAOImpl(realmFactory, realmTransactionHandler)

    @Provides
    @JvmStatic
    fun provideProfileDAO(realmFactory: RealmFactory, realmTransactionHandler: RealmTransactionHandler): ProfileDAO =
        ProfileDAOImpl(realmFactory, realmTransactionHandler)

    /**
     * StatusDAO, StreamDAO and VideoDAO have no provision method in CoreComponent, so only
     * bindings inside the graph can receive them.
     */
    @Provides
    @JvmStatic
    fun provideStatusDAO(realmFactory: RealmFactory, realmTransactionHandler: RealmTransactionHandler): StatusDAO =
        StatusDAOImpl(realmFactory, realmTransactionHandler)

    @Provides
    @JvmStatic
    fun provideStreamDAO(realmFactory: RealmFactory, realmTransactionHandler: RealmTransactionHandler): StreamDAO =
        StreamDAOImpl(realmFactory, realmTransactionHandler)

    @Provides
    @JvmStatic
    fun provideVideoDAO(realmFactory: RealmFactory, realmTransactionHandler: RealmTransactionHandler): VideoDAO =
        VideoDAOImpl(realmFactory, realmTransactionHandler)
}

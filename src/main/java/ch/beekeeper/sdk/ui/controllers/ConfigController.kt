package ch.beekeeper.sdk.ui.controllers

import android.content.Context
import ch.beekeeper.sdk.core.data.RealmResultsSingleItemData
import ch.beekeeper.sdk.core.data.SingleItemData
import ch.beekeeper.sdk.core.database.transactions.CreateOrUpdateTransaction
import ch.beekeeper.sdk.core.domains.config.dbmodels.ClientConfig
import ch.beekeeper.sdk.core.preferences.UserPreferences
import ch.beekeeper.sdk.ui.utils.AppStateHelper
import ch.beekeeper.sdk.ui.utils.extensions.provideUIComponent
import io.reactivex.Completable
import io.reactivex.Single
import javax.inject.Inject

/**
 * The client config (`GET config/client`): the signed-in user, the tenant's settings and feature
 * flags, the XMPP and real-time channel settings. A fetched config is stored and handed to
 * [AppStateHelper], which keeps the tenant settings, the user and analytics in step with it.
 */
class ConfigController @Inject constructor(context: Context) : BaseController(context) {

    @Inject
    lateinit var preferences: UserPreferences

    @Inject
    lateinit var appState: AppStateHelper

    init {
        context.provideUIComponent().inject(this)
    }

    fun getClientConfig(): SingleItemData<ClientConfig> =
        RealmResultsSingleItemData(persistedRealm.where(ClientConfig::class.java)).apply {
            updater = {
                call(client.config.getClientConfig()).flatMapCompletable { config ->
                    realmTransactionHandler.commit(CreateOrUpdateTransaction(config))
                        .andThen(Completable.fromAction { appState.onConfigUpdated(config) })
                }
            }
        }

    val clientConfig: SingleItemData<ClientConfig>
        @JvmName("clientConfig") get() = getClientConfig()

    /**
     * Fetched again when there is a connection and the stored config is missing or older than its
     * cache age.
     */
    override fun shouldUpdate(data: SingleItemData<*>): Single<Boolean> {
        val outdated = (data.item as? ClientConfig)?.isOutdated() ?: true
        return super.shouldUpdate(data).map { connected -> connected && outdated }
    }
}

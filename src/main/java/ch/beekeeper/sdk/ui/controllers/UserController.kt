/*
 * Exposes the signed-in user as a data item and sends user requests to the backend client, each
 * wrapped in the inherited call helper. Server results are written to the local Realm store
 * through the inherited transaction handler, so readers of currentUser see them after the returned
 * Completable finishes. Dependencies arrive by field injection during construction.
 */
package ch.beekeeper.sdk.ui.controllers

import android.content.Context
import ch.beekeeper.sdk.core.client.v2.dto.PasswordUpdate
import ch.beekeeper.sdk.core.data.SingleItemData
import ch.beekeeper.sdk.core.database.Repository
import ch.beekeeper.sdk.core.database.transactions.CompositeTransaction
import ch.beekeeper.sdk.core.database.transactions.CreateOrUpdateTransaction
import ch.beekeeper.sdk.core.domains.config.dbmodels.User
import ch.beekeeper.sdk.core.domains.profiles.ProfileServiceProvider
import ch.beekeeper.sdk.core.preferences.UserPreferences
import ch.beekeeper.sdk.ui.utils.AppStateHelper
import ch.beekeeper.sdk.ui.utils.extensions.provideUIComponent
import io.reactivex.Completable
import javax.inject.Inject

public class UserController @Inject constructor(context: Context) : BaseController(context) {

    @Inject
    lateinit var preferences: UserPreferences

    @Inject
    lateinit var appState: AppStateHelper

    @Inject
    lateinit var profileService: ProfileServiceProvider

    init {
        // Fills the lateinit fields. Reading any of them before this line runs throws
        // UninitializedPropertyAccessException.
        context.provideUIComponent().inject(this)
    }

    /**
     * Each read builds a new SingleItemData. Its item comes from the persisted Realm, and its
     * updater fetches the user, notifies app state, then stores the user.
     */
    public val currentUser: SingleItemData<User>
        get() = object : SingleItemData<User>() {
            override fun getItem(): User? {
                return Repository.getUser(persistedRealm)
            }
        }.apply {
            setUpdater {
                call(client.users.getCurrentUser())
                    .doOnSuccess { user -> appState.onUserUpdated(user) }
                    .flatMapCompletable { user ->
                        realmTransactionHandler.commit(CreateOrUpdateTransaction(user))
                    }
            }
        }

    /**
     * Works on a fresh currentUser instance, because the getter never caches one.
     */
    public fun updateCurrentUser(): Completable = update(currentUser)

    public fun updatePassword(oldPassword: String, newPassword: String): Completable {
        // The response body is discarded, so callers only learn whether the request succeeded.
        return call(
            client.users
                .updatePassword(PasswordUpdate(oldPassword, newPassword))
        )
            .ignoreElement()
    }

    /**
     * The stored user is the one the server returns, not the argument, because the destructured
     * name shadows the parameter. Its profile is fetched with totals, and both records are
     * committed in one composite transaction.
     */
    public fun updateUser(user: User): Completable {
        return call(
            client.users
                .updateCurrentUser(user)
        )
            .flatMap {
                profileService.fetchProfileByUsernameOrId(it.id, includeTotals = true)
                    .map { profile ->
                        return@map it to profile.extractProfile()
                    }
            }
            .flatMapCompletable { (user, profile) ->
                realmTransactionHandler.commit(
                    CompositeTransaction(
                        CreateOrUpdateTransaction(user),
                        CreateOrUpdateTransaction(profile),
                    )
                )
            }
    }

    /**
     * The invitation uses the id the server assigned at creation. If creation fails, no invite
     * request is sent.
     */
    public fun inviteUser(user: User): Completable {
        return call(
            client.users
                .createUser(user)
        )
            .flatMapCompletable {
                call(client.users.inviteUser(it.id)).ignoreElement()
            }
    }
}

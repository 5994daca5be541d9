/*
 * Tells Dagger how to build the chat DAO from the realm factory and transaction handler, and how
 * to build the ViewModel factory from an injected map of ViewModel classes to providers.
 */
package ch.beekeeper.features.chat.dagger.modules

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import ch.beekeeper.features.chat.dagger.ChatViewModelProviderFactory
import ch.beekeeper.features.chat.dagger.scopes.ChatScope
import ch.beekeeper.features.chat.data.ChatDAO
import ch.beekeeper.features.chat.data.ChatDAOImpl
import ch.beekeeper.sdk.core.database.RealmFactory
import ch.beekeeper.sdk.core.database.RealmTransactionHandler

import dagger.Module
import dagger.Provides

import javax.inject.Provider

import kotlin.jvm.JvmStatic

@Module
object ChatModule{

    /**
     * Unscoped, so Dagger builds a new ChatDAOImpl for each request.
     */
    @Provides
    @JvmStatic
    fun provideChatDAO(
        realmFactory: RealmFactory,
        realmTransactionHandler: RealmTransactionHandler
    ): ChatDAO = ChatDAOImpl(realmFactory, realmTransactionHandler)

    /**
     * ChatScope keeps one factory instance per chat component, so every ViewModel lookup in that
     * scope shares the same creators map.
     */
    @Provides
    @JvmStatic
    @ChatScope
    fun provideViewModelProviderFactory(
        creators: Map<Class<out ViewModel>, @JvmSuppressWildcards Provider<ViewModel>>
    ): ViewModelProvider.Factory {
        return ChatViewModelProviderFactory(creators)
    }

}

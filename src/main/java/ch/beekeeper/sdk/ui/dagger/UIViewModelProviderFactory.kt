/*
 * Builds ViewModels for ViewModelProvider from a Dagger-filled map of ViewModel classes to
 * providers, so each instance comes from its provider and not from reflection.
 */
package ch.beekeeper.sdk.ui.dagger

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import ch.beekeeper.sdk.ui.dagger.scopes.UIScope

import javax.inject.Inject
import javax.inject.Provider

@UIScope
class UIViewModelProviderFactory @Inject constructor(
    private val creators: MutableMap<Class<out ViewModel>, @JvmSuppressWildcards Provider<ViewModel>>
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Exact match first, otherwise the first registered subclass of the requested type
        val creator: Provider<ViewModel>? = creators[modelClass] ?: creators.entries.firstOrNull {
            modelClass.isAssignableFrom(it.key)
        }?.value ?: throw IllegalArgumentException("Unknown model class $modelClass")
        try {
            return creator!!.get() as T
        } catch (e: Exception) {
            // Any exception from the provider, checked or not, reaches the caller wrapped as one
            // RuntimeException.
            throw RuntimeException(e)
        }
    }
}

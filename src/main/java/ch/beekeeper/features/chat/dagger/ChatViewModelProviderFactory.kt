package ch.beekeeper.features.chat.dagger

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import ch.beekeeper.features.chat.dagger.scopes.ChatScope

import javax.inject.Inject
import javax.inject.Provider

@ChatScope
class ChatViewModelProviderFactory @Inject constructor(
    private val creators: @JvmSuppressWildcards Map<Class<out ViewModel>, Provider<ViewModel>>,
) : ViewModelProvider.Factory {

    @Suppress("unchecked_cast")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // An exact class match wins; a key subclass is used only when the requested class has no
        // own entry.
        var creator: Provider<out ViewModel>? = creators[modelClass]
        if (creator == null) {
            // Loop through the allowable keys. Allows for injection of key subclasses.
            for ((key, value) in creators) {
                // The first key in map iteration order that is a subtype of the requested class is
                // used, so with several such subclasses the choice depends on that order.
                if (modelClass.isAssignableFrom(key)) {
                    creator = value
                    break
                }
            }
        }

        // An absent entry means no Dagger binding exists for this class or any subclass of it.
        if (creator == null) {
            throw IllegalArgumentException("Unknown model class $modelClass")
        }

        val result: ViewModel
        try {
            // Apply provider and cast to modelClass (will not work unless dagger config is correct)
            result = creator.get() as T
        } catch (e: Exception) {
            // Any failure inside the provider, including a cast failure, surfaces wrapped as an
            // unchecked RuntimeException.
            throw RuntimeException(e)
        }

        return result as T
    }

}

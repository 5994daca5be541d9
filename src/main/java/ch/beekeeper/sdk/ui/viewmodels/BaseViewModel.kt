package ch.beekeeper.sdk.ui.viewmodels

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import ch.beekeeper.sdk.core.utils.destroyer.Destroyer

/**
 * Base of the view models: what they own is destroyed when the view model is cleared.
 */
abstract class BaseViewModel(application: Application) : AndroidViewModel(application) {

    protected val destroyer = Destroyer()

    protected val context: Context
        get() = getApplication()

    override fun onCleared() {
        super.onCleared()
        destroyer.destroy()
    }
}

package ch.beekeeper.sdk.ui.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import ch.beekeeper.sdk.core.domains.streams.dbmodels.StreamRealmModel

/**
 * Keeps the stream picked as the post's destination across configuration changes.
 */
class MovePostStreamSelectorViewModel : ViewModel() {
    val selectedStream = MutableLiveData<StreamRealmModel?>()
}

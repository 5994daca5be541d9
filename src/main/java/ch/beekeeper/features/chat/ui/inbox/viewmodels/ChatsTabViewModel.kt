package ch.beekeeper.features.chat.ui.inbox.viewmodels

import android.app.Application
import ch.beekeeper.sdk.core.utils.FeatureFlags
import ch.beekeeper.sdk.ui.viewmodels.BaseViewModel
import javax.inject.Inject

/**
 * The chats tab around the inbox and the archive: whether it offers the new-chat button.
 */
class ChatsTabViewModel @Inject constructor(
    application: Application,
    private val featureFlags: FeatureFlags,
) : BaseViewModel(application) {

    val isNewChatButtonEnabled: Boolean
        get() = featureFlags.isChatCreationEnabled()
}

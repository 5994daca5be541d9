/*
 * Contributes eleven entries to the multibound map from view model class to view model. Each entry
 * binds a concrete chat view model under its own class key, typed as a plain ViewModel. Dagger
 * also offers this map with provider values, which is the form ChatViewModelProviderFactory and
 * ChatModule's provider factory receive. A view model without an entry here has no creator in that
 * map.
 */
package ch.beekeeper.features.chat.dagger.modules

import androidx.lifecycle.ViewModel
import ch.beekeeper.features.chat.ui.chat.viewmodels.ChatViewModel
import ch.beekeeper.features.chat.ui.chatdetails.viewmodels.AddChatMemberViewModel
import ch.beekeeper.features.chat.ui.chatdetails.viewmodels.ChatDetailsViewModel
import ch.beekeeper.features.chat.ui.creation.viewmodels.ChatCreationViewModel
import ch.beekeeper.features.chat.ui.groupcreation.viewmodels.GroupChatCreationViewModel
import ch.beekeeper.features.chat.ui.inbox.viewmodels.ArchiveViewModel
import ch.beekeeper.features.chat.ui.inbox.viewmodels.ChatsTabViewModel
import ch.beekeeper.features.chat.ui.inbox.viewmodels.InboxViewModel
import ch.beekeeper.features.chat.ui.messageinfo.viewmodels.MessageInfoViewModel
import ch.beekeeper.features.chat.ui.sendconfirmation.files.viewmodels.SendFilesConfirmationViewModel
import ch.beekeeper.features.chat.ui.sendconfirmation.photos.viewmodels.SendPhotoConfirmationViewModel
import ch.beekeeper.sdk.ui.dagger.ViewModelKey
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

/**
 * Registers each chat view model's creator, by its class, for the chat's view model provider
 * factory.
 */
@Module
internal abstract class ChatViewModelModule {

    /**
     * A Binds method has no body. Dagger builds the view model through that class's own binding
     * each time the map's provider for this key is called. Two methods with the same ViewModelKey
     * would fail the build as duplicate keys.
     */
    @Binds
    @IntoMap
    @ViewModelKey(AddChatMemberViewModel::class)
    abstract fun bindAddChatMemberViewModel(viewModel: AddChatMemberViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(ArchiveViewModel::class)
    abstract fun bindArchiveViewModel(viewModel: ArchiveViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(ChatDetailsViewModel::class)
    abstract fun bindChatDetailsViewModel(viewModel: ChatDetailsViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(ChatCreationViewModel::class)
    abstract fun bindChatCreationViewModel(viewModel: ChatCreationViewModel): ViewModel

    /**
     * The key must name the same class as the parameter. A lookup by ChatViewModel's class then
     * yields a ChatViewModel that can be cast back safely.
     */
    @Binds
    @IntoMap
    @ViewModelKey(ChatViewModel::class)
    abstract fun bindChatViewModel(viewModel: ChatViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(ChatsTabViewModel::class)
    abstract fun bindChatsTabViewModel(viewModel: ChatsTabViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(GroupChatCreationViewModel::class)
    abstract fun bindGroupChatCreationViewModel(viewModel: GroupChatCreationViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(InboxViewModel::class)
    abstract fun bindInboxViewModel(viewModel: InboxViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(MessageInfoViewModel::class)
    abstract fun bindMessageInfoViewModel(viewModel: MessageInfoViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(SendFilesConfirmationViewModel::class)
    abstract fun bindSendFilesConfirmationViewModel(viewModel: SendFilesConfirmationViewModel): ViewModel

    /**
     * A view model listed here must still be injectable in the chat graph. Otherwise the build
     * fails, even if that view model is never requested.
     */
    @Binds
    @IntoMap
    @ViewModelKey(SendPhotoConfirmationViewModel::class)
    abstract fun bindSendPhotoConfirmationViewModel(viewModel: SendPhotoConfirmationViewModel): ViewModel
}

package ch.beekeeper.features.chat.dagger.components.subcomponents

import ch.beekeeper.features.chat.ui.chat.ChatFragment
import ch.beekeeper.features.chat.ui.chatdetails.AddChatMemberFragment
import ch.beekeeper.features.chat.ui.messageinfo.MessageInfoFragment
import ch.beekeeper.features.chat.ui.inbox.ArchiveFragment
import ch.beekeeper.features.chat.ui.inbox.ChatsTabFragment
import ch.beekeeper.features.chat.ui.inbox.InboxFragment
import dagger.Subcomponent

/**
 * Injects the chat's fragments; each fragment adds its inject method as it comes in.
 */
@Subcomponent
internal interface ChatFragmentSubcomponent {
    fun inject(addChatMemberFragment: AddChatMemberFragment)
    fun inject(chatFragment: ChatFragment)
    fun inject(messageInfoFragment: MessageInfoFragment)
    fun inject(archiveFragment: ArchiveFragment)
    fun inject(inboxFragment: InboxFragment)
    fun inject(chatsTabFragment: ChatsTabFragment)
}

/*
 * Declares a subcomponent, reached from the chat component, that fills the Inject fields of eleven
 * chat fragments with one overload per fragment type. It has no scope of its own, so it draws on
 * the parent's bindings and reuses the parent's ChatScope instances. A fragment with no overload
 * here cannot be injected through it.
 */
package ch.beekeeper.features.chat.dagger.components.subcomponents

import ch.beekeeper.features.chat.ui.chat.ChatFragment
import ch.beekeeper.features.chat.ui.chatdetails.AddChatMemberFragment
import ch.beekeeper.features.chat.ui.chatdetails.ChatDetailsFragment
import ch.beekeeper.features.chat.ui.creation.ChatCreationFragment
import ch.beekeeper.features.chat.ui.groupcreation.GroupChatCreationFragment
import ch.beekeeper.features.chat.ui.inbox.ArchiveFragment
import ch.beekeeper.features.chat.ui.inbox.ChatsTabFragment
import ch.beekeeper.features.chat.ui.inbox.InboxFragment
import ch.beekeeper.features.chat.ui.messageinfo.MessageInfoFragment
import ch.beekeeper.features.chat.ui.sendconfirmation.files.SendFilesConfirmationFragment
import ch.beekeeper.features.chat.ui.sendconfirmation.photos.SendPhotoConfirmationFragment
import dagger.Subcomponent

/**
 * Injects the chat's fragments; each fragment adds its inject method as it comes in.
 */
@Subcomponent
internal interface ChatFragmentSubcomponent {
    fun inject(addChatMemberFragment: AddChatMemberFragment)
    fun inject(chatFragment: ChatFragment)
    fun inject(chatDetailsFragment: ChatDetailsFragment)
    fun inject(messageInfoFragment: MessageInfoFragment)
    /**
     * The archive, inbox and chats tab fragments each have their own overload. Passing one where
     * another is declared would fill only the fields of the declared type.
     */
    fun inject(archiveFragment: ArchiveFragment)
    fun inject(inboxFragment: InboxFragment)
    fun inject(chatsTabFragment: ChatsTabFragment)
    fun inject(chatCreationFragment: ChatCreationFragment)
    fun inject(groupChatCreationFragment: GroupChatCreationFragment)
    fun inject(sendFilesConfirmationFragment: SendFilesConfirmationFragment)
    fun inject(sendPhotoConfirmationFragment: SendPhotoConfirmationFragment)
}

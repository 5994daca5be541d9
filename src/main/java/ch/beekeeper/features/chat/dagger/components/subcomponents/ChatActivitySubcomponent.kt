/*
 * Declares a subcomponent, reached from the chat component, that fills the Inject fields of nine
 * chat activities with one overload per activity type. It carries no scope of its own, so it
 * resolves from the parent's bindings and shares the parent's ChatScope instances. An activity
 * with no overload here cannot be injected through it.
 */
package ch.beekeeper.features.chat.dagger.components.subcomponents

import ch.beekeeper.features.chat.ui.chat.ChatActivity
import ch.beekeeper.features.chat.ui.chatdetails.AddChatMemberActivity
import ch.beekeeper.features.chat.ui.chatdetails.ChatDetailsActivity
import ch.beekeeper.features.chat.ui.chatdetails.EditGroupChatDescriptionActivity
import ch.beekeeper.features.chat.ui.creation.ChatCreationActivity
import ch.beekeeper.features.chat.ui.groupcreation.GroupChatCreationActivity
import ch.beekeeper.features.chat.ui.messageinfo.MessageInfoActivity
import ch.beekeeper.features.chat.ui.sendconfirmation.files.SendFilesConfirmationActivity
import ch.beekeeper.features.chat.ui.sendconfirmation.photos.SendPhotoConfirmationActivity
import dagger.Subcomponent

/**
 * Injects the chat's activities; each activity adds its inject method as it comes in.
 */
@Subcomponent
internal interface ChatActivitySubcomponent {
    fun inject(addChatMemberActivity: AddChatMemberActivity)
    /**
     * Each overload fills only the fields of the exact type it names.
     */
    fun inject(chatActivity: ChatActivity)
    fun inject(chatDetailsActivity: ChatDetailsActivity)
    fun inject(editGroupChatDescriptionActivity: EditGroupChatDescriptionActivity)
    fun inject(messageInfoActivity: MessageInfoActivity)
    fun inject(chatCreationActivity: ChatCreationActivity)
    fun inject(groupChatCreationActivity: GroupChatCreationActivity)
    fun inject(sendFilesConfirmationActivity: SendFilesConfirmationActivity)
    fun inject(sendPhotoConfirmationActivity: SendPhotoConfirmationActivity)
}

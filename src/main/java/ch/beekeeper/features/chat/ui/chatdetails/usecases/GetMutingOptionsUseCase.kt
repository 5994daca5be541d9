/*
 * Builds the mute-length menu from MuteDuration in the enum's declared order. Each duration that
 * has hours becomes a MUTE action whose data is that many hours as a TimeValue. Durations whose
 * hours are null are left out by mapNotNull.
 */
package ch.beekeeper.features.chat.ui.chatdetails.usecases

import ch.beekeeper.features.chat.R
import ch.beekeeper.features.chat.ui.chatdetails.viewstate.PartialChatDetailsViewState
import ch.beekeeper.sdk.ui.dialogs.ConversationDialogs.MuteDuration
import ch.beekeeper.sdk.ui.dialogs.configs.MenuDialogConfig
import ch.beekeeper.sdk.ui.utils.localization.StringResLocalizable
import ch.beekeeper.sdk.ui.viewmodels.usecases.UseCase
import javax.inject.Inject
import me.sargunvohra.lib.ktunits.TimeValue
import me.sargunvohra.lib.ktunits.hours

/**
 * The menu of how long to mute the chat; each entry carries its time as its data.
 */
class GetMutingOptionsUseCase @Inject constructor() : UseCase<PartialChatDetailsViewState.Dialog>() {

    /**
     * A new config is built on each call. For example, a duration with hours 8 gives an action
     * with dataId 8.hours, which ChatDetailsViewModel casts back to TimeValue when the item is
     * picked.
     */
    override fun buildUseCase(): PartialChatDetailsViewState.Dialog =
        PartialChatDetailsViewState.Dialog(
            MenuDialogConfig<PartialChatDetailsViewState.Dialog.ActionType, TimeValue>(
                dialogId = DIALOG_ID,
                title = StringResLocalizable(R.string.title_mute_conversation),
                actions = MuteDuration.values().mapNotNull { duration ->
                    duration.hours?.let { hours ->
                        MenuDialogConfig.Action(
                            dataId = hours.hours,
                            label = StringResLocalizable(duration.label),
                            type = PartialChatDetailsViewState.Dialog.ActionType.MUTE,
                        )
                    }
                },
            )
        )

    companion object {
        // Names this menu's dialog; picked items are dispatched on their action type rather than
        // on this id.
        const val DIALOG_ID = "muting_options"
    }
}

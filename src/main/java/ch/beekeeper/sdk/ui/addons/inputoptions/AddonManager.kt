/*
 * Watches the controller's messages and the conversation. When the newest message changes, it
 * reads that message's addons and applies them to the message bar. Choices made in an input
 * options view arrive through actionsSubject: a send action is passed on through messages, and an
 * archive action goes to the performer. Subscriptions belong to the restarter, so start and stop
 * drive them. A bar set later gets the current addons at once.
 */
package ch.beekeeper.sdk.ui.addons.inputoptions

import ch.beekeeper.sdk.core.data.SingleItemData
import ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.Conversation
import ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.addons.AddonWrapper
import ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.addons.AwaitIncomingMessageAddon
import ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.addons.DisableInputAddon
import ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.addons.InputOptionsAddon
import ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.addons.ProgressAddon
import ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.addons.TextOnlyInputAddon
import ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.addons.actions.Action
import ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.addons.actions.ArchiveConversationAction
import ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.addons.actions.SendMessageAction
import ch.beekeeper.sdk.core.utils.AddonUtils
import ch.beekeeper.sdk.core.utils.destroyer.Destroyable
import ch.beekeeper.sdk.ui.adapters.messages.MessagesAdapter
import ch.beekeeper.sdk.ui.controllers.MessageController
import ch.beekeeper.sdk.ui.customviews.MessageBarView
import ch.beekeeper.sdk.ui.dto.RawMessage
import ch.beekeeper.sdk.ui.utils.restarter.Restartable
import ch.beekeeper.sdk.ui.utils.restarter.Restarter
import ch.beekeeper.sdk.ui.utils.restarter.RestarterUtil.attach
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit

/**
 * Applies the addons of a conversation's latest message to its message bar: input options in
 * place of the text field (a chosen option sends its text or archives the conversation), input
 * turned off or limited to text, and a running bar while the other side works on an answer (the
 * conversation is reloaded when an awaited answer is late).
 */
class AddonManager(
    private val conversationData: SingleItemData<Conversation>,
    private val messageController: MessageController,
    private val actionPerformer: ActionPerformer,
) : Destroyable, Restartable {

    /**
     * Work that must happen outside this class: archiving when an option asks for it, and
     * reloading when an awaited answer is late.
     */
    interface ActionPerformer {
        fun archiveConversation()
        fun reloadConversation()
    }

    private val restarter = Restarter()
    private val messagesSubject = PublishSubject.create<RawMessage>()
    /**
     * Passed to every input options view created, so their choices come back here.
     */
    private val actionsSubject = PublishSubject.create<Action>()
    private var messageBarView: MessageBarView? = null
    private var messagesAdapter: MessagesAdapter? = null
    private var inputOptionsView: InputOptionsView? = null
    /**
     * Set only while the newest message awaits an answer.
     */
    private var reloadTimer: Disposable? = null
    /**
     * The uuid of the newest message whose addons were last applied; null before the first one or
     * when there are no messages.
     */
    private var latestMessageUuid: String? = null

    /**
     * What the user chose to send through the addons.
     */
    val messages: Observable<RawMessage> get() = messagesSubject

    var latestAddons: List<AddonWrapper> = emptyList()
        private set

    init {
        // Either source can announce a new newest message, and both lead to the same check.
        restarter.own(messageController.messages.attach { onMessagesChanged() })
        restarter.own(conversationData.attach { onMessagesChanged() })
        restarter.own(actionsSubject.attach { action ->
            when (action) {
                is SendMessageAction -> action.text?.let { messagesSubject.onNext(RawMessage(it)) }
                is ArchiveConversationAction -> actionPerformer.archiveConversation()
            }
        })
    }

    fun setMessageBarView(messageBarView: MessageBarView) {
        this.messageBarView = messageBarView
        // Applies the current addons at once, so a bar set after the messages arrived still shows
        // them.
        apply(latestAddons)
    }

    fun setMessagesAdapter(messagesAdapter: MessagesAdapter) {
        this.messagesAdapter = messagesAdapter
    }

    override fun start() {
        restarter.start()
        inputOptionsView?.start()
    }

    override fun stop() {
        restarter.stop()
        inputOptionsView?.stop()
    }

    private fun onMessagesChanged() {
        // Index 0 is the newest message; an empty list gives null, which clears the addons once.
        val latest = messageController.messages.takeUnless { it.isEmpty }?.get(0)
        // Applied once per latest message, so a choice in progress survives other changes.
        if (latest?.uuid == latestMessageUuid) return
        latestMessageUuid = latest?.uuid
        latestAddons = latest?.addons?.toList().orEmpty()
        apply(latestAddons)
    }

    private fun apply(addons: List<AddonWrapper>) {
        val messageBar = messageBarView ?: return
        // The old options view is stopped before it is replaced or dropped.
        inputOptionsView?.stop()
        // Only the first input options addon counts; if the factory has no view for its input
        // type, the bar gets no options view.
        inputOptionsView = AddonUtils.getFirstAddonOfType(addons, InputOptionsAddon::class.java)?.let { addon ->
            InputOptionsViewFactory.createView(messageBar.context, actionsSubject, addon.inputType.orEmpty())
                ?.apply { setInputOptionsAddon(addon); start() }
        }
        messageBar.setInputOptionsView(inputOptionsView)
        // Any disable-input addon turns input off; without one, input is turned back on.
        messageBar.setInputEnabled(AddonUtils.getFirstAddonOfType(addons, DisableInputAddon::class.java) == null)
        messageBar.setTextOnly(AddonUtils.getFirstAddonOfType(addons, TextOnlyInputAddon::class.java) != null)
        val awaiting = AddonUtils.getFirstAddonOfType(addons, AwaitIncomingMessageAddon::class.java) != null
        // The progress bar shows for an awaited answer or for an explicit progress addon.
        messageBar.setProgressVisible(awaiting || AddonUtils.getFirstAddonOfType(addons, ProgressAddon::class.java) != null)
        // Every apply cancels the previous timer, so each new newest message that awaits an answer
        // starts a fresh 10-second wait before the reload.
        reloadTimer?.dispose()
        reloadTimer = if (awaiting) {
            Observable.timer(AWAIT_INCOMING_MESSAGE_SECONDS, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { actionPerformer.reloadConversation() }
        } else null
    }

    override fun destroy() {
        stop()
        reloadTimer?.dispose()
        // References to views and the adapter are dropped so they are not held after destroy.
        inputOptionsView = null
        messageBarView = null
        messagesAdapter = null
    }

    private companion object {
        const val AWAIT_INCOMING_MESSAGE_SECONDS = 10L
    }
}

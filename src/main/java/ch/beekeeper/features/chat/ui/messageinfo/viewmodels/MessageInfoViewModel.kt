package ch.beekeeper.features.chat.ui.messageinfo.viewmodels

import android.app.Application
import androidx.annotation.StringRes
import ch.beekeeper.features.chat.R
import ch.beekeeper.features.chat.ui.messageinfo.models.MessageInfo
import ch.beekeeper.features.chat.ui.messageinfo.models.MessageReceiptItem
import ch.beekeeper.features.chat.ui.messageinfo.usecases.FetchMessageDetailsUseCase
import ch.beekeeper.features.chat.ui.messageinfo.usecases.GetOrFetchMessageUseCase
import ch.beekeeper.features.chat.ui.messageinfo.usecases.HideEmptyTabUseCase
import ch.beekeeper.features.chat.ui.messageinfo.viewstate.MessageInfoViewState
import ch.beekeeper.features.chat.ui.messageinfo.viewstate.MessageInfoViewStateReducer
import ch.beekeeper.features.chat.ui.messageinfo.viewstate.PartialMessageInfoViewState
import ch.beekeeper.features.chat.xmpp.dto.ChatId
import ch.beekeeper.sdk.core.network.ConnectivityService
import ch.beekeeper.sdk.core.utils.UrlRepository
import ch.beekeeper.sdk.core.utils.extensions.logException
import ch.beekeeper.sdk.core.utils.extensions.ownedBy
import ch.beekeeper.sdk.ui.customviews.viewconfig.IllustrationConfig
import ch.beekeeper.sdk.ui.utils.LoadingIndicator
import ch.beekeeper.sdk.ui.utils.extensions.bindLoadingIndicator
import ch.beekeeper.sdk.ui.utils.localization.StringResLocalizable
import ch.beekeeper.sdk.ui.viewmodels.BaseActivityViewModel
import javax.inject.Inject

class MessageInfoViewModel @Inject constructor(
    application: Application,
    private val getOrFetchMessageUseCase: GetOrFetchMessageUseCase,
    private val fetchMessageDetailsUseCase: FetchMessageDetailsUseCase,
    private val hideEmptyTabUseCase: HideEmptyTabUseCase,
    private val network: ConnectivityService
) : BaseActivityViewModel<MessageInfoViewState, PartialMessageInfoViewState>(application) {

    private lateinit var chatId: ChatId
    private lateinit var messageId: String
    private val loadingIndicator = LoadingIndicator()

    /**
     * True once any receipt, read or unread, has arrived; used to keep the offline illustration
     * off when data is already shown.
     */
    private val dataLoaded get() = currentViewState.readMessageReceipts.data.isNotEmpty() || currentViewState.unreadMessageReceipts.data.isNotEmpty()

    override val viewStateReducer: MessageInfoViewStateReducer
        get() = MessageInfoViewStateReducer

    override fun initNewViewState(): MessageInfoViewState {
        return MessageInfoViewState(
            PartialMessageInfoViewState.Message(MessageInfo()),
            PartialMessageInfoViewState.ReadMessageReceipts(emptyList()),
            PartialMessageInfoViewState.UnreadMessageReceipts(emptyList()),
            PartialMessageInfoViewState.Loading(false),
            PartialMessageInfoViewState.Illustration(null),
            PartialMessageInfoViewState.HideEmptyTab(false)
        )
    }

    /**
     * Both loads share one indicator, so the view state shows loading while either is running.
     */
    init {
        loadingIndicator
            .onChanged
            .subscribe { isLoading ->
                updatePartialViewState(PartialMessageInfoViewState.Loading(isLoading))
            }.ownedBy(destroyer)

        // Shows the offline illustration straight away when there is no connection, before any
        // load starts.
        updateNoConnectionIllustration()
    }

    fun initialize(messageId: String, chatId: ChatId) {
        // A second call with the same message id is a no-op, which keeps loading from restarting;
        // a different id fails the check.
        if (this::messageId.isInitialized) {
            check(this.messageId == messageId) { "Already initialized" }
            return
        }
        this.messageId = messageId
        this.chatId = chatId
        loadData()
    }

    fun onMessageReceiptClicked(userId: String) {
        openLink(uri = UrlRepository.profileUrl(userId))
    }

    /**
     * The reload button reruns both loads; earlier subscriptions stay owned by destroyer and are
     * not cancelled here.
     */
    fun onIllustrationButtonClicked() = loadData()

    /**
     * Both streams refresh the illustration on completion, so it clears once a load succeeds or a
     * receipt has arrived.
     */
    private fun loadData() {
        getOrFetchMessageUseCase(GetOrFetchMessageUseCase.Params(messageId, chatId))
            .bindLoadingIndicator(loadingIndicator)
            .doOnComplete { updateNoConnectionIllustration() }
            .subscribe(
                ::onMessageInfoChanged,
                { throwable ->
                    showErrorSnackbarIfNeeded(R.string.error_failed_to_load_message_info)
                    // Offline errors show the no-network message instead of the load failure text.
                    logException(throwable)
                }
            ).ownedBy(destroyer)

        fetchMessageDetailsUseCase(FetchMessageDetailsUseCase.Params(messageId, chatId))
            .bindLoadingIndicator(loadingIndicator)
            .doOnComplete { updateNoConnectionIllustration() }
            .subscribe(
                ::onReadReceiptsChanged,
                { throwable ->
                    showErrorSnackbarIfNeeded(R.string.error_failed_to_load_message_info)
                    logException(throwable)
                }
            ).ownedBy(destroyer)
    }

    /**
     * The illustration is shown only when offline with no receipts loaded; otherwise it is
     * cleared.
     */
    private fun updateNoConnectionIllustration() {
        if (!network.isConnected && !dataLoaded) {
            val illustrationConfig = IllustrationConfig(
                imageRes = R.drawable.illustration_no_internet,
                title = StringResLocalizable(R.string.title_no_internet_error_view),
                message = StringResLocalizable(R.string.message_no_internet_error_view),
                actionButtonText = StringResLocalizable(R.string.btn_reload),
                actionButtonId = 6
            )

            updatePartialViewState(PartialMessageInfoViewState.Illustration(illustrationConfig))
        } else {
            updatePartialViewState(PartialMessageInfoViewState.Illustration(null))
        }
    }

    /**
     * With no string given and a connection present, nothing is shown.
     */
    private fun showErrorSnackbarIfNeeded(@StringRes stringRes: Int? = null) = when {
        network.isConnected && stringRes != null -> showSnackbar(stringRes)
        !network.isConnected -> showSnackbar(R.string.error_no_network_connection)
        else -> {}
    }

    private fun onMessageInfoChanged(messageInfo: MessageInfo) {
        updatePartialViewState(
            PartialMessageInfoViewState.Message(messageInfo)
        )
    }

    private fun onReadReceiptsChanged(dataList: List<MessageReceiptItem>) {
        // Receipts cover everyone but the sender, so 3 receipts mean 4 chat members.
        val numberOfChatMembers = dataList.size + 1
        val hideEmptyTab = hideEmptyTabUseCase(HideEmptyTabUseCase.Params(chatId, numberOfChatMembers))

        // Read and unread lists are split from one receipt list, so each receipt lands in exactly
        // one tab.
        updatePartialViewState(
            PartialMessageInfoViewState.ReadMessageReceipts(dataList.filter { it.isRead() }),
            PartialMessageInfoViewState.UnreadMessageReceipts(dataList.filterNot { it.isRead() }),
            PartialMessageInfoViewState.HideEmptyTab(hideEmptyTab)
        )
    }
}

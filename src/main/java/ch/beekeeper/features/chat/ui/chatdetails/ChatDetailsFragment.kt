/*
 * Shows the details screen of one group chat: a member list whose header carries the avatar,
 * title, description and action buttons. The group chat id from the fragment arguments goes to the
 * view model in onCreate. Once the view exists, header clicks and adapter events are forwarded to
 * the view model, and each view state it emits redraws the header and list. View-model events open
 * the avatar picker (after a camera and storage permission request), the description editor or the
 * member selector. Their results come back through onActivityResult and go to the view model.
 */
package ch.beekeeper.features.chat.ui.chatdetails

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import ch.beekeeper.features.chat.R
import ch.beekeeper.features.chat.dagger.provideChatFragmentSubcomponent
import ch.beekeeper.features.chat.ui.chatdetails.adapters.GroupChatMemberAdapter
import ch.beekeeper.features.chat.ui.chatdetails.events.ChatDetailsEvent
import ch.beekeeper.features.chat.ui.chatdetails.viewmodels.ChatDetailsViewModel
import ch.beekeeper.features.chat.ui.chatdetails.viewstate.PartialChatDetailsViewState
import ch.beekeeper.features.chat.xmpp.dto.ChatId
import ch.beekeeper.sdk.ui.activities.BaseActivityEvent
import ch.beekeeper.sdk.ui.adapters.layoutmanagers.NPALinearLayoutManager
import ch.beekeeper.sdk.ui.customviews.AvatarView
import ch.beekeeper.sdk.ui.customviews.IconButton
import ch.beekeeper.sdk.ui.customviews.ThemedSmoothProgressBar
import ch.beekeeper.sdk.ui.fragments.BaseFragment
import ch.beekeeper.sdk.ui.fragments.FragmentBuilder
import ch.beekeeper.sdk.ui.utils.PermissionManager
import ch.beekeeper.sdk.ui.utils.extensions.bindArgument
import ch.beekeeper.sdk.ui.utils.extensions.bindInjectableViewModel
import ch.beekeeper.sdk.ui.utils.extensions.color
import ch.beekeeper.sdk.ui.utils.extensions.observe
import ch.beekeeper.sdk.ui.utils.extensions.setThrottledOnClickListener
import ch.beekeeper.sdk.ui.utils.extensions.setVisible
import ch.beekeeper.sdk.ui.utils.extensions.startActivity
import ch.beekeeper.sdk.ui.utils.intent.FilePickerIntent
import kotterknife.bindView

class ChatDetailsFragment : BaseFragment() {

    /**
     * Read from the bundle that Builder attaches under ARG_GROUP_CHAT_ID.
     */
    private val groupChatId: String by bindArgument(ARG_GROUP_CHAT_ID)

    override val layoutResource: Int = R.layout.chat_details_fragment

    private val mainContentView: View by bindView(R.id.main_content)
    private val list: RecyclerView by bindView(R.id.group_chat_members)
    private val progressBar: ThemedSmoothProgressBar by bindView(R.id.progress_bar)

    /**
     * These fields are assigned only in initViews from the inflated header, so touching them
     * before onViewCreated throws UninitializedPropertyAccessException.
     */
    private lateinit var adapter: GroupChatMemberAdapter
    private lateinit var avatarView: AvatarView
    private lateinit var titleView: TextView
    private lateinit var descriptionTitle: View
    private lateinit var descriptionView: TextView
    private lateinit var avatarProgress: ProgressBar
    private lateinit var renameChatButton: IconButton
    private lateinit var updateDescriptionButton: IconButton
    private lateinit var updateAvatarButton: IconButton
    private lateinit var notificationSettingsButton: IconButton
    private lateinit var archiveButton: IconButton
    private lateinit var leaveButton: IconButton
    private lateinit var addButton: ConstraintLayout
    private lateinit var addButtonIcon: ImageView
    private lateinit var addButtonText: TextView

    override fun inject() {
        provideChatFragmentSubcomponent(requireContext()).inject(this)
    }

    /**
     * Collects permission results, which onRequestPermissionsResult feeds in and
     * subscribeObservers listens to.
     */
    private val permissionManager: PermissionManager = PermissionManager()

    private val viewModel: ChatDetailsViewModel by bindInjectableViewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Done in onCreate rather than onViewCreated so it is not repeated when only the view is
        // rebuilt.
        viewModel.initialize(ChatId.GroupChatId(groupChatId))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initViews must run first, because the listener and observer setup both use the adapter
        // and the header views it assigns.
        initViews()
        bindUserInputListeners()
        subscribeObservers()
    }

    private fun initViews() {
        adapter = GroupChatMemberAdapter(glide)
        // The header is a separate view handed to the adapter, so it scrolls with the members, and
        // its children must be looked up on it rather than on the fragment root.
        val header = inflateView(R.layout.chat_details_header)
        adapter.setHeaderView(header)
        // The non-null assertions fail at once if the header layout lacks one of these ids.
        avatarView = header.findViewById(R.id.group_avatar)!!
        titleView = header.findViewById(R.id.chat_title)!!
        descriptionTitle = header.findViewById(R.id.chat_description_title)!!
        descriptionView = header.findViewById(R.id.chat_description)!!
        avatarProgress = header.findViewById(R.id.group_avatar_progress)!!
        renameChatButton = header.findViewById(R.id.rename_chat)!!
        updateDescriptionButton = header.findViewById(R.id.update_description)!!
        updateAvatarButton = header.findViewById(R.id.update_avatar)!!
        notificationSettingsButton = header.findViewById(R.id.group_notification_settings)!!
        archiveButton = header.findViewById(R.id.archive_chat)!!
        leaveButton = header.findViewById(R.id.group_leave)!!
        addButton = header.findViewById(R.id.group_add_member)!!
        addButtonIcon = header.findViewById(R.id.group_add_member_icon)!!
        addButtonText = header.findViewById(R.id.group_add_member_text)!!
        avatarView.setAvatarType(true, glide)
        leaveButton.setMainTextColor(color(R.color.action_warning))
        leaveButton.setIconColor(color(R.color.action_warning))
        addButtonIcon.setColorFilter(colors.link)
        addButtonText.setTextColor(colors.link)
        list.layoutManager = NPALinearLayoutManager(requireContext())
        list.adapter = adapter
    }

    private fun bindUserInputListeners() {
        // Member taps and ellipsis taps come from the adapter as events carrying the user id, and
        // both go straight to the view model.
        adapter.userEvents.observe(viewLifecycleOwner) { event ->
            when (event) {
                is GroupChatMemberAdapter.UserEvent.ChatMemberClicked -> {
                    viewModel.onMemberClicked(event.userId)
                }
                is GroupChatMemberAdapter.UserEvent.ChatMemberEllipsisButtonClicked -> {
                    viewModel.onMemberEllipsisButtonClicked(event.userId)
                }
            }
        }
        avatarView.setThrottledOnClickListener {
            viewModel.onAvatarClicked()
        }
        updateAvatarButton.setThrottledOnClickListener {
            viewModel.onUpdateAvatarButtonClicked()
        }
        titleView.setThrottledOnClickListener {
            viewModel.onTitleClicked()
        }
        renameChatButton.setThrottledOnClickListener {
            viewModel.onRenameChatButtonClicked()
        }
        updateDescriptionButton.setThrottledOnClickListener {
            viewModel.onUpdateDescriptionButtonClicked()
        }
        descriptionView.setThrottledOnClickListener {
            viewModel.onDescriptionClicked()
        }
        archiveButton.setThrottledOnClickListener {
            viewModel.onArchiveButtonClicked()
        }
        notificationSettingsButton.setThrottledOnClickListener {
            viewModel.onNotificationSettingsButtonClicked()
        }
        leaveButton.setThrottledOnClickListener {
            viewModel.onLeaveButtonClicked()
        }
        addButton.setThrottledOnClickListener {
            viewModel.onAddMemberClicked()
        }
    }

    private fun subscribeObservers() {
        // The view state is bound to the view lifecycle, because it touches views that are
        // recreated with the view. The event and permission streams below are bound to the view
        // lifecycle too, so a view rebuild starts them afresh.
        viewModel.viewState.observe(viewLifecycleOwner) { viewState ->
            showLoading(viewState.pageLoading.data)
            // There are three loading indicators: pageLoading hides the whole main content through
            // showLoading, actionLoading drives the top progress bar, and membersLoading adds a
            // footer to the list.
            progressBar.isInProgress = viewState.actionLoading.data
            titleView.text = viewState.title.data
            // A null description hides both its heading and its text, and an empty string still
            // shows them.
            descriptionTitle.setVisible(viewState.description.data != null)
            descriptionView.setVisible(viewState.description.data != null)
            descriptionView.text = viewState.description.data
            updateDescriptionButton.setMainText(viewState.updateDescriptionButtonLabel)
            avatarView.setAvatarUrl(viewState.avatar.data, glide)
            archiveButton.setMainText(viewState.archiveButtonLabel)
            archiveButton.setIcon(viewState.archiveButtonIcon)
            notificationSettingsButton.setMainText(viewState.notificationSettingsLabel)
            notificationSettingsButton.setSubtext(viewState.notificationSettingsSubtext)
            notificationSettingsButton.setIcon(viewState.notificationSettingsIcon)
            // The view model is passed along with the dialog config so the dialog can report back
            // to it.
            updateDialogState(viewState.dialog.config, viewModel)
            updatePermissionRelatedViews(viewState.permissions)
            updateMemberLoadingIndicator(viewState.membersLoading.data)
            // The full member list is handed over on every state emission, not only when members
            // change.
            adapter.setItems(viewState.members.data)
        }
        viewModel.events.observe(viewLifecycleOwner, ::handleEvent)
        // Only a grant opens the picker; a denial does nothing here.
        permissionManager.permissionResponses.observe(viewLifecycleOwner) { response ->
            if (response.isGranted) {
                openPictureChangeDialog()
            }
        }
    }

    /**
     * Each flag shows or hides exactly one header control.
     */
    private fun updatePermissionRelatedViews(permissions: PartialChatDetailsViewState.Permissions) {
        renameChatButton.setVisible(permissions.canUpdateTitle)
        updateDescriptionButton.setVisible(permissions.canUpdateDescription)
        updateAvatarButton.setVisible(permissions.canUpdateAvatar)
        addButton.setVisible(permissions.canAddMembers)
        leaveButton.setVisible(permissions.canLeave)
    }

    private fun updateMemberLoadingIndicator(isLoading: Boolean) {
        // While loading, each state emission inflates a fresh footer view. Otherwise null is
        // passed, which removes the footer; for example, loading true then false shows the row and
        // then clears it.
        val loadingIndicator = if (isLoading) {
            createLoadingView()
        } else {
            null
        }
        adapter.setFooterView(loadingIndicator)
    }

    private fun createLoadingView() =
        layoutInflater.inflate(R.layout.loading_list_item, list, false)

    override fun showLoading(isLoading: Boolean) {
        super.showLoading(isLoading)
        // The main content is hidden exactly while the page is loading, the inverse of the base
        // loading indicator.
        mainContentView.setVisible(!isLoading)
    }

    private fun openPictureChangeDialog() {
        // Allows picking a single picture, with the camera offered as a source.
        val intent = FilePickerIntent.Builder(requireContext())
            .title(R.string.title_select_picture)
            .includeCamera(true)
            .multiple(false)
            .build()
        // The chosen file comes back in onActivityResult under REQUEST_PICTURE_SELECTION.
        intent.startActivity(this, REQUEST_PICTURE_SELECTION)
    }

    override fun handleEvent(event: BaseActivityEvent) {
        // Events this screen does not handle fall through to the base fragment's handling.
        when (event) {
            is ChatDetailsEvent.OpenAvatarFilePicker -> {
                // The picker is not opened here: permissions are requested first, and the
                // permission observer opens it on a grant.
                requestPermissions()
            }
            is ChatDetailsEvent.OpenDescriptionEditor -> {
                openDescriptionEditor(event.description)
            }
            is ChatDetailsEvent.OpenNewMemberSelector -> {
                openNewMemberSelector(event.disabledUserIds)
            }
            else -> super.handleEvent(event)
        }
    }

    private fun requestPermissions() {
        permissionManager.requestCameraAndStorage(this)
    }

    private fun openDescriptionEditor(description: String) {
        EditGroupChatDescriptionActivity
            .IntentBuilder(requireContext(), description)
            .startActivity(this, REQUEST_EDIT_DESCRIPTION)
    }

    private fun openNewMemberSelector(disabledUserIds: List<String>) {
        AddChatMemberActivity
            .IntentBuilder(requireContext(), disabledUserIds)
            .startActivity(this, REQUEST_ADD_CHAT_MEMBER)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled or failed result is dropped for all three request codes before any parsing.
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        when (requestCode) {
            REQUEST_PICTURE_SELECTION -> {
                val files = FilePickerIntent.Parser().getFiles(requireContext(), data)
                viewModel.onFilesPicked(files)
            }
            REQUEST_EDIT_DESCRIPTION -> {
                // A result without the description extra returns quietly, so the view model is
                // never told.
                val description = data?.getStringExtra("description")
                    ?: return
                viewModel.onDescriptionEditorSubmitted(description)
            }
            REQUEST_ADD_CHAT_MEMBER -> {
                // As with the description, a missing selected user id ends handling without
                // notifying the view model.
                val selectedUserId = data?.getStringExtra("selected_user_id")
                    ?: return
                viewModel.onNewMemberSelected(selectedUserId)
            }
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // Every permission result is forwarded to the manager, which emits the response observed
        // in subscribeObservers.
        permissionManager.handle(requestCode, permissions, grantResults)
    }

    /**
     * The bundle is created once per Builder, and build attaches that same bundle to every
     * fragment it creates.
     */
    class Builder(groupChatId: String) : FragmentBuilder<ChatDetailsFragment> {

        private val arguments = Bundle().apply {
            putString(ARG_GROUP_CHAT_ID, groupChatId)
        }

        override fun build(): ChatDetailsFragment {
            return ChatDetailsFragment().apply {
                arguments = this@Builder.arguments
            }
        }
    }

    companion object {
        private const val ARG_GROUP_CHAT_ID = "group_chat_id"
        /**
         * These request codes tell apart the three activity results in onActivityResult, so they
         * must stay distinct.
         */
        private const val REQUEST_PICTURE_SELECTION = 1
        private const val REQUEST_EDIT_DESCRIPTION = 2
        private const val REQUEST_ADD_CHAT_MEMBER = 3
    }
}

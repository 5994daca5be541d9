/*
 * Lets the user pick members from a searchable, checkbox profile list, optionally name the group
 * and set an avatar, then creates a group conversation and returns its id to the hosting activity.
 * A header holding the name field and avatar is attached to the adapter and removed while search
 * has focus. Tapping the avatar requests camera and storage permissions, and a granted response
 * opens the file picker. The picked Uri is uploaded through the view model, whose upload id feeds
 * avatarUpload, whose observer redraws the avatar and menu. The create action is enabled only when
 * another user is selected and no avatar upload is running.
 */
package ch.beekeeper.sdk.ui.fragments

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ProgressBar
import androidx.lifecycle.Observer

import ch.beekeeper.sdk.core.domains.profiles.dbmodels.Profile
import ch.beekeeper.sdk.core.utils.StringFormatter
import ch.beekeeper.sdk.core.utils.extensions.ownedBy
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.activities.GroupConversationCreateActivity
import ch.beekeeper.sdk.ui.controllers.ConversationController
import ch.beekeeper.sdk.ui.customviews.AvatarView
import ch.beekeeper.sdk.ui.utils.PermissionManager
import ch.beekeeper.sdk.ui.utils.extensions.observe
import ch.beekeeper.sdk.ui.utils.extensions.color
import ch.beekeeper.sdk.ui.utils.extensions.provideUIFragmentSubcomponent
import ch.beekeeper.sdk.ui.utils.extensions.setVisiblyEnabled
import ch.beekeeper.sdk.ui.utils.extensions.bindBlocking
import ch.beekeeper.sdk.ui.utils.extensions.bindInjectableViewModel
import ch.beekeeper.sdk.ui.utils.extensions.setVisible
import ch.beekeeper.sdk.ui.utils.extensions.scrollToTop
import ch.beekeeper.sdk.ui.utils.intent.FilePickerIntent
import ch.beekeeper.sdk.ui.utils.restarter.RestarterUtil
import ch.beekeeper.sdk.ui.viewmodels.GroupConversationCreateViewModel

import io.reactivex.android.schedulers.AndroidSchedulers

class GroupConversationCreateFragment : BaseProfilesFragment() {

    override val isSearchable: Boolean = true

    override val isCurrentUserExcluded = true

    /**
     * The tenant limit counts the current user, so a limit of 10 allows 9 selected users.
     */
    private val maxMembers: Int
        get() = preferences.tenantConfig.maxUsersInGroupChat

    /**
     * Adds 1 for the current user, who is excluded from the list by isCurrentUserExcluded and so
     * never appears among the selected ids.
     */
    private val numberOfConversationMembersIncludingMe: Int
        get() = adapter.getSelectedUserIds().size + 1

    private val viewModel: GroupConversationCreateViewModel by bindInjectableViewModel()

    /**
     * Lazy, so the fragment must be attached on first use; the destroyer owns the controller.
     */
    private val conversationController by lazy { destroyer.own(ConversationController(context!!)) }

    private val permissionManager = PermissionManager()

    private lateinit var header: View
    private lateinit var groupChatName: EditText
    private lateinit var avatarView: AvatarView
    private lateinit var avatarProgress: ProgressBar

    override fun inject() {
        provideUIFragmentSubcomponent(requireContext()).inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only a granted response opens the picker; a denied one does nothing.
        restarter.own(RestarterUtil.attach(permissionManager.permissionResponses) { response: PermissionManager.PermissionsResponse ->
            if (response.isGranted) {
                openPictureChangeDialog()
            }
        })
        // Bound to the fragment lifecycle rather than the view, so it is registered once; a null
        // upload id leaves avatarUpload unchanged.
        viewModel.avatarFileUploadId.observe(this, Observer {
            if (it != null) {
                viewModel.avatarUpload.data = viewModel.getFileUploadData(it)
            }
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.setBackgroundColor(color(R.color.background_white))

        // The parent is passed only for layout params; attachToRoot is false because the adapter
        // places the header.
        header = layoutInflater.inflate(R.layout.group_conversation_create_header, view as ViewGroup, false)
        adapter.headerView = header
        groupChatName = header.findViewById(R.id.group_name_edittext)!!
        avatarView = header.findViewById(R.id.group_avatar)!!
        avatarProgress = header.findViewById(R.id.group_avatar_progress)!!

        avatarView.setOnClickListener {
            if (isAdded) {
                permissionManager.requestCameraAndStorage(this)
            }
        }
        // Uses the view lifecycle so the observer is removed when the view is destroyed.
        viewModel.avatarUpload.observe(viewLifecycleOwner) { updateAvatar() }

        updateSubtitle()
    }

    override fun setupAdapter() {
        adapter.isShowCheckboxes = true
        adapter.isShowAlphabet = true
    }

    override fun onUserClicked(user: Profile) {
        val isSelected = adapter.isUserSelected(user.id)
        // Only adding is limited; deselecting always goes through. With a limit of 10 and 9 users
        // selected, the count is 10, which is not below 10, so the snackbar reports 9.
        if (!isSelected && numberOfConversationMembersIncludingMe >= maxMembers) {
            showSnackbar(
                StringFormatter.format(getString(R.string.error_max_group_members_reached), numberOfConversationMembersIncludingMe - 1)
            )
        } else {
            // After the toggle the search is cleared so the full list shows, and the subtitle and
            // create action are refreshed.
            adapter.setUserSelected(user.id, !isSelected)
            groupChatName.clearFocus()
            clearSearchQuery()
            updateSubtitle()
            invalidateOptionsMenu()
        }
    }

    private fun updateAvatar() {
        // Recomputes the create action, which depends on upload progress.
        invalidateOptionsMenu()

        // Falls back to the placeholder when there is no upload item or it has no original Uri.
        viewModel.avatarUpload.item?.originalUri?.let {
            avatarView.setAvatarUrl(it, glide)
        } ?: avatarView.setImageResource(R.drawable.group_avatar_placeholder)

        val isUploadInProgress = viewModel.isUploadInProgress()
        avatarProgress.setVisible(isUploadInProgress)
        avatarView.setInProgress(isUploadInProgress)

        // Runs on every avatarUpload change.
        if (viewModel.checkForAvatarUploadError()) {
            showSnackbar(R.string.error_avatar_upload_failed)
        }
    }

    private fun updateSubtitle() {
        // Both numbers exclude the current user: 3 selected with a limit of 10 shows 3 of 9.
        val numberOfSelectedUsers = numberOfConversationMembersIncludingMe - 1
        val maxMembers = maxMembers - 1
        setSubtitle(
            StringFormatter.format(getString(R.string.label_x_of_y_group_members), numberOfSelectedUsers, maxMembers)
        )
    }

    override fun onSearchFocusChanged(hasFocus: Boolean) {
        super.onSearchFocusChanged(hasFocus)
        // The header is hidden while searching and restored afterwards
        handler.post {
            // Runs in a later handler message, after the focus change returns.
            if (hasFocus) {
                adapter.headerView = null
            } else {
                adapter.headerView = header

                // Scrolls to the top only when the list is already at offset 0, so the restored
                // header comes into view; a list scrolled further down keeps its position.
                val offset = list.computeVerticalScrollOffset()
                if (offset == 0) {
                    list.scrollToTop()
                }
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu) {
        inflateMenu(menu, R.menu.group_conversation_create_activity)
        initSearchView(menu)

        // A count above 1 means at least one other user is selected.
        val isMenuEnabled = numberOfConversationMembersIncludingMe > 1 && !viewModel.isUploadInProgress()
        menu.findItem(R.id.action_create).setVisiblyEnabled(isMenuEnabled)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == R.id.action_create) {
            createGroup()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    @SuppressLint("CheckResult")
    private fun createGroup() {
        val groupName = groupChatName.text.toString()
        val members = adapter.getSelectedUserIds()
        // Null when no avatar was uploaded, and the group is then created without one.
        val avatarFileId = viewModel.avatarUpload.item?.medium?.id

        // On success the new id is set as the activity result and the host finishes; failures go
        // to the error handler with a group-creation message.
        conversationController.createGroupConversation(groupName, avatarFileId, members)
            .bindBlocking(this)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ conversationId ->
                setResult(Activity.RESULT_OK, Intent().putExtra(GroupConversationCreateActivity.EXTRA_GROUP_ID, conversationId))
                finish()
            }, { error ->
                errorHandler.handle(error, R.string.error_failed_to_create_group)
            }).ownedBy(destroyer)
    }

    private fun openPictureChangeDialog() {
        val i = FilePickerIntent.Builder(context!!)
            .title(R.string.title_select_picture)
            .includeCamera(true)
            .multiple(false)
            .build()
        // The request code is checked again in onActivityResult.
        startActivityForResult(i, RESULT_PICTURE_SELECTION)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled pick or any other request code is left to the superclass.
        if (resultCode == Activity.RESULT_OK && requestCode == RESULT_PICTURE_SELECTION) {
            val parser = FilePickerIntent.Parser()
            val files = parser.getFiles(context!!, data)
            if (files.isEmpty()) {
                showSnackbar(R.string.error_group_chat_image_upload_failed)
            } else {
                // Only the first file is used, matching the single-selection picker.
                uploadPicture(files[0])
            }
        }
    }

    @SuppressLint("CheckResult")
    private fun uploadPicture(file: Uri) {
        // The upload id is written to avatarFileUploadId, whose observer from onCreate then fills
        // avatarUpload.
        viewModel.createGroupChatAvatarUpload(file)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ fileUploadId ->
                viewModel.avatarFileUploadId.value = fileUploadId
            }, errorHandler::handle)
            .ownedBy(destroyer)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // The permission manager turns the result into a response on permissionResponses, which
        // onCreate subscribes to.
        permissionManager.handle(requestCode, permissions, grantResults)
    }

    class Builder : FragmentBuilder<GroupConversationCreateFragment> {
        /**
         * Creates the fragment with no arguments.
         */
        override fun build(): GroupConversationCreateFragment {
            return GroupConversationCreateFragment()
        }
    }

    companion object {

        private const val RESULT_PICTURE_SELECTION = 0x15
    }
}

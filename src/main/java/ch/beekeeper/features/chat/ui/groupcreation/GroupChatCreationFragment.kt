/*
 * Shows the group chat creation screen and passes every user action to the view model, which holds
 * the state. onViewCreated builds the list and badge adapters, then wires the input listeners that
 * use them, then subscribes to view state and events, and only then asks the view model to reload;
 * the listeners need the adapters, so this order matters. Each view state emission redraws the
 * whole screen. One-off events set the title text, reset the search, request storage permission
 * for the avatar picker, or close with a result, and the picked avatar comes back through
 * onActivityResult.
 */
package ch.beekeeper.features.chat.ui.groupcreation

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.RecyclerView
import ch.beekeeper.features.chat.R
import ch.beekeeper.features.chat.dagger.provideChatFragmentSubcomponent
import ch.beekeeper.features.chat.ui.groupcreation.events.GroupChatCreationEvent
import ch.beekeeper.features.chat.ui.groupcreation.viewmodels.GroupChatCreationViewModel
import ch.beekeeper.sdk.ui.activities.BaseActivityEvent
import ch.beekeeper.sdk.ui.adapters.layoutmanagers.OverScrollLayoutManager
import ch.beekeeper.sdk.ui.customviews.AvatarView
import ch.beekeeper.sdk.ui.customviews.FlowLayout
import ch.beekeeper.sdk.ui.customviews.ThemedSmoothProgressBar
import ch.beekeeper.sdk.ui.domains.profiles.adapters.ProfileAdapter
import ch.beekeeper.sdk.ui.domains.profiles.adapters.ProfileBadgeAdapter
import ch.beekeeper.sdk.ui.fragments.BaseFragment
import ch.beekeeper.sdk.ui.fragments.FragmentBuilder
import ch.beekeeper.sdk.ui.utils.PermissionManager
import ch.beekeeper.sdk.ui.utils.SimpleTextWatcher
import ch.beekeeper.sdk.ui.utils.extensions.bindEndlessScrolling
import ch.beekeeper.sdk.ui.utils.extensions.bindInjectableViewModel
import ch.beekeeper.sdk.ui.utils.extensions.bindSearchView
import ch.beekeeper.sdk.ui.utils.extensions.observe
import ch.beekeeper.sdk.ui.utils.extensions.resetSearch
import ch.beekeeper.sdk.ui.utils.extensions.setThrottledOnClickListener
import ch.beekeeper.sdk.ui.utils.extensions.setVisible
import ch.beekeeper.sdk.ui.utils.extensions.startActivity
import ch.beekeeper.sdk.ui.utils.intent.FilePickerIntent
import kotterknife.bindView

/**
 * Creates a group chat in two steps: the members are picked from the people list first, then the
 * title and avatar are entered.
 */
class GroupChatCreationFragment : BaseFragment() {

    override val layoutResource = R.layout.group_chat_creation_fragment

    private val progressBar: ThemedSmoothProgressBar by bindView(R.id.progress_bar)
    private val list: RecyclerView by bindView(R.id.items_list)
    private val emptyMarker: View by bindView(R.id.list_empty_marker)
    private val selectedUsers: FlowLayout by bindView(R.id.selected_users)
    private val metaInput: View by bindView(R.id.meta_input_container)
    private val avatarView: AvatarView by bindView(R.id.group_avatar)
    private val titleInput: EditText by bindView(R.id.title_input)
    private val titleHelperText: TextView by bindView(R.id.title_helper_text)
    private val nextButton: Button by bindView(R.id.next_button)

    private val viewModel: GroupChatCreationViewModel by bindInjectableViewModel()
    /**
     * Turns permission callbacks into the stream observed in subscribeObservers;
     * onRequestPermissionsResult must forward to it or that stream stays silent.
     */
    private val permissionManager = PermissionManager()

    /**
     * Set in initViews and shared with endless scrolling, so initViews must run before
     * bindUserInputListeners.
     */
    private lateinit var layoutManager: OverScrollLayoutManager
    private lateinit var adapter: ProfileAdapter
    private lateinit var badgeAdapter: ProfileBadgeAdapter

    /**
     * Both stay null until the options menu is created; the view state and ResetSearch reach them
     * with safe calls, so anything arriving earlier simply skips them.
     */
    private var searchView: SearchView? = null
    private var searchMenuItem: MenuItem? = null

    override fun inject() {
        requireContext().provideChatFragmentSubcomponent().inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        bindUserInputListeners()
        subscribeObservers()
        // Runs last, after the observers are attached, so whatever the reload produces reaches
        // them.
        viewModel.onViewReloaded()
    }

    private fun initViews() {
        layoutManager = OverScrollLayoutManager(requireContext())
        list.layoutManager = layoutManager
        adapter = ProfileAdapter(colors, glide)
        // Rows show checkboxes because several members are picked for one group.
        adapter.showCheckboxes = true
        list.adapter = adapter

        badgeAdapter = ProfileBadgeAdapter(colors, glide)
        selectedUsers.adapter = badgeAdapter
    }

    private fun bindUserInputListeners() {
        // Only profile clicks are acted on; other adapter events are ignored.
        adapter.userEvents.observe(viewLifecycleOwner) { event ->
            if (event is ProfileAdapter.UserEvent.ProfileClicked) viewModel.onUserClicked(event.userId)
        }
        badgeAdapter.userEvents.observe(viewLifecycleOwner) { event ->
            if (event is ProfileBadgeAdapter.UserEvent.ProfileClicked) viewModel.onProfileBadgeClicked(event.userId)
        }
        // Loads further users as the list is scrolled, with the view model as the paging source.
        list.bindEndlessScrolling(viewLifecycleOwner, layoutManager, viewModel)

        // Every edit is reported, including the setText done for SetGroupChatTitle, so the view
        // model also sees titles it set itself.
        titleInput.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable) = viewModel.onGroupChatTitleInputChanged(s.toString())
        })
        // Returns true, consuming the action, only for Done; other IME actions fall through to
        // default handling.
        titleInput.setOnEditorActionListener { _, actionId, _ ->
            (actionId == EditorInfo.IME_ACTION_DONE).also { if (it) viewModel.onIMEDoneButtonPressed() }
        }
        avatarView.setThrottledOnClickListener { viewModel.onAvatarClicked() }
        nextButton.setThrottledOnClickListener { viewModel.onNextButtonClicked() }
    }

    private fun subscribeObservers() {
        // Every field is written on each emission, so the screen always reflects the latest state
        // without any diffing here.
        viewModel.viewState.observe(viewLifecycleOwner) { viewState ->
            setSubtitle(viewState.subtitle.localize(requireContext()))
            progressBar.isInProgress = viewState.loading.data
            setBlockingLoading(viewState.blockingLoading.data)
            adapter.items = viewState.profiles
            // The list and the search menu item both follow searchVisible, so they show and hide
            // together.
            list.setVisible(viewState.searchVisible)
            emptyMarker.setVisible(viewState.emptyStateVisible)
            badgeAdapter.items = viewState.selectedUsers.data
            metaInput.setVisible(viewState.metaInputVisible)
            avatarView.setAvatarUrl(viewState.groupChatAvatar.data, glide)
            avatarView.setInProgress(viewState.avatarUploading.data)
            titleHelperText.text = viewState.titleInputHelperText?.localize(requireContext())
            // A null helper text hides the view instead of leaving an empty line.
            titleHelperText.setVisible(viewState.titleInputHelperText != null)
            nextButton.isEnabled = viewState.confirmButtonEnabled
            searchMenuItem?.isVisible = viewState.searchVisible
        }
        viewModel.events.observe(viewLifecycleOwner, ::handleEvent)
        // Opens the picker only for the avatar request code and only when granted; a denial does
        // nothing.
        permissionManager.permissionResponses.observe(viewLifecycleOwner) { response ->
            if (response.isGranted && response.requestCode == REQUEST_AVATAR_PICKER) openAvatarPicker()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu) {
        inflateMenu(menu, R.menu.user_search)
        searchMenuItem = menu.findItem(R.id.action_search)
        // The returned search view is kept so ResetSearch can clear it, and the menu item so the
        // view state can hide it.
        searchView = menu.bindSearchView(R.id.action_search, destroyer, viewModel)
    }

    /**
     * Back is always handed to the view model and reported as handled, so the host does no back
     * handling of its own here.
     */
    override fun handleBackPressed(): Boolean {
        viewModel.onBackPressed()
        return true
    }

    override fun handleEvent(event: BaseActivityEvent) {
        // SetGroupChatTitle writes only when the text differs, so an echoed title doesn't fire the
        // text watcher again and start a loop through the view model. Unknown events go to the
        // base handler.
        when (event) {
            is GroupChatCreationEvent.SetGroupChatTitle -> if (titleInput.text.toString() != event.title) titleInput.setText(event.title)
            is GroupChatCreationEvent.ResetSearch -> searchView?.resetSearch()
            is GroupChatCreationEvent.OpenAvatarFilePicker -> permissionManager.requestStorage(this, REQUEST_AVATAR_PICKER)
            is GroupChatCreationEvent.HideWindowWithResult -> {
                // The chat creation screen that opened this one closes on this result.
                setResult(Activity.RESULT_OK)
                // The result is set first so that it travels back with the closing activity.
                finish()
            }
            else -> super.handleEvent(event)
        }
    }

    /**
     * Offers the camera or stored images, one picture only; the pick returns to onActivityResult
     * under the same request code.
     */
    private fun openAvatarPicker() {
        FilePickerIntent.Builder(requireContext())
            .title(R.string.title_select_picture)
            .includeCamera(true)
            .includeStorage(true)
            .multiple(false)
            .build()
            .startActivity(this, REQUEST_AVATAR_PICKER)
    }

    /**
     * Without this forwarding, permissionResponses never emits and the avatar picker never opens.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        permissionManager.handle(requestCode, permissions, grantResults)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        // Cancelled picks and other request codes are ignored; the possibly null intent goes to
        // the parser as is.
        if (requestCode == REQUEST_AVATAR_PICKER && resultCode == Activity.RESULT_OK) {
            viewModel.onFilesPicked(FilePickerIntent.Parser().getFiles(requireContext(), intent))
        }
    }

    class Builder : FragmentBuilder<GroupChatCreationFragment> {
        override fun build() = GroupChatCreationFragment()
    }

    companion object {
        /**
         * Shared by the permission request and the picker launch, so both callbacks can be matched
         * to the avatar flow.
         */
        private const val REQUEST_AVATAR_PICKER = 1
    }
}

/*
 * Provides a screen for writing a new stream post or editing an existing one, with a stored post
 * draft as its working copy. onCreate loads the original post, or a blank Post when postId is 0.
 * It then listens to the draft, thumbnail clicks and permission answers, and schedules periodic
 * draft saves and upload-service starts. onViewCreated binds the mention-aware title and text
 * fields, labels, poll and media controls, and fills them once from the draft or from shared
 * content. Results from pickers and editors come back through onActivityResult and are written
 * into the draft. save sends a create or edit request, then deletes the draft and finishes; back
 * navigation compares current values with originalPost to decide whether to warn before
 * discarding.
 */
package ch.beekeeper.sdk.ui.fragments

import android.app.Activity
import android.content.Intent
import android.graphics.PorterDuff
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ImageButton
import ch.beekeeper.sdk.core.client.v2.BeekeeperServiceException
import ch.beekeeper.sdk.core.domains.files.dbmodels.Medium
import ch.beekeeper.sdk.core.domains.profiles.ProfileServiceProvider
import ch.beekeeper.sdk.core.domains.streams.dbmodels.MediumWrapper
import ch.beekeeper.sdk.core.domains.streams.dbmodels.Post
import ch.beekeeper.sdk.core.domains.streams.dbmodels.StreamMention
import ch.beekeeper.sdk.core.utils.FileUtils
import ch.beekeeper.sdk.core.utils.MediumUtil
import ch.beekeeper.sdk.core.utils.StringFormatter
import ch.beekeeper.sdk.core.utils.extensions.detachFromRealm
import ch.beekeeper.sdk.core.utils.extensions.logDebug
import ch.beekeeper.sdk.core.utils.extensions.ownedBy
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.activities.ComposerMediumActivity
import ch.beekeeper.sdk.ui.activities.PollEditorActivity
import ch.beekeeper.sdk.ui.activities.UserSelectorActivity
import ch.beekeeper.sdk.ui.adapters.EditableLabelAdapter
import ch.beekeeper.sdk.ui.adapters.LabelSuggestionAdapter
import ch.beekeeper.sdk.ui.adapters.StreamMentionSuggestionAdapter
import ch.beekeeper.sdk.ui.adapters.ThumbnailAdapter
import ch.beekeeper.sdk.ui.controllers.PostController
import ch.beekeeper.sdk.ui.controllers.PostDraftController
import ch.beekeeper.sdk.ui.controllers.StreamController
import ch.beekeeper.sdk.ui.controllers.UserController
import ch.beekeeper.sdk.ui.customviews.FlowLayout
import ch.beekeeper.sdk.ui.customviews.LabelEditText
import ch.beekeeper.sdk.ui.customviews.LabelsView
import ch.beekeeper.sdk.ui.customviews.PollView
import ch.beekeeper.sdk.ui.customviews.StreamMentionEditText
import ch.beekeeper.sdk.ui.dialogs.CommonDialogs
import ch.beekeeper.sdk.ui.dialogs.showIfPossible
import ch.beekeeper.sdk.ui.dialogs.StreamPostEditorDialogs
import ch.beekeeper.sdk.ui.services.upload.FileUploadService
import ch.beekeeper.sdk.ui.services.upload.handlers.PostUploadHandler
import ch.beekeeper.sdk.ui.utils.ErrorHandler
import ch.beekeeper.sdk.ui.utils.MentionUtils
import ch.beekeeper.sdk.ui.utils.PermissionManager
import ch.beekeeper.sdk.ui.utils.PollUtils
import ch.beekeeper.sdk.ui.utils.RemoveFormattingTextWatcher
import ch.beekeeper.sdk.ui.utils.extensions.bindArgument
import ch.beekeeper.sdk.ui.utils.extensions.bindOptionalArgument
import ch.beekeeper.sdk.ui.utils.extensions.dimen
import ch.beekeeper.sdk.ui.utils.extensions.color
import ch.beekeeper.sdk.ui.utils.extensions.bindBlocking
import ch.beekeeper.sdk.ui.utils.extensions.bindLoadingIndicator
import ch.beekeeper.sdk.ui.utils.extensions.visible
import ch.beekeeper.sdk.ui.utils.extensions.showSoftKeyboard
import ch.beekeeper.sdk.ui.utils.extensions.provideUIFragmentSubcomponent
import ch.beekeeper.sdk.ui.utils.intent.FilePickerIntent
import ch.beekeeper.sdk.ui.utils.restarter.RestarterUtil
import ch.beekeeper.sdk.ui.utils.tasks.RepeatingTask
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.realm.RealmList
import kotterknife.bindView
import me.sargunvohra.lib.ktunits.seconds
import javax.inject.Inject

class StreamPostEditorFragment : BaseFragment() {

    override val layoutResource: Int = R.layout.stream_post_editor_fragment

    /**
     * streamId must be present. A postId of 0, which is the default and what Builder stores for a
     * null id, makes onCreate treat the screen as a new post.
     */
    private val streamId by bindArgument<Int>(ARG_STREAM_ID)
    private val postId by bindArgument<Int>(ARG_POST_ID, 0)
    /**
     * When sharedText or sharedFileUris is supplied, loadPostDataIntoViews fills the fields from
     * them and does not restore the draft's title, text and labels.
     */
    private val sharedText: String? by bindOptionalArgument(ARG_TEXT)
    private val sharedFileUris by bindOptionalArgument<ArrayList<Uri>>(ARG_FILE_URIS)

    /**
     * Baseline for hasChanges and the source of isNewPost. It stays uninitialized when onCreate
     * finishes early because the post could not be loaded, which onViewCreated checks for.
     */
    private lateinit var originalPost: Post
    /**
     * Only the first loadPostDataIntoViews call on this instance fills the views; later view
     * creations on the same instance skip it.
     */
    private var postLoaded = false

    private val postController by lazy { destroyer.own(PostController(context!!)) }
    private val postDraftController by lazy { destroyer.own(PostDraftController(context!!, streamId, postId)) }
    private val userController by lazy { destroyer.own(UserController(context!!)) }
    private val streamController by lazy { destroyer.own(StreamController(context!!)) }
    private val userData by lazy { userController.currentUser }
    private val streamData by lazy { streamController.getStream(streamId) }
    /**
     * The draft that media, polls, labels and autosave are written to. Its item can be null, and
     * every reader uses ?.let, so actions silently do nothing without a draft.
     */
    private val postDraftData by lazy { postDraftController.getOrCreatePostDraft() }

    @Inject
    lateinit var profileService: ProfileServiceProvider

    private val editTitle by bindView<StreamMentionEditText>(R.id.beekeeper_stream_addpost_title)
    private val editText by bindView<StreamMentionEditText>(R.id.beekeeper_stream_addpost_text)
    private val addLabelButton by bindView<ImageButton>(R.id.beekeeper_stream_addpost_addlabel)
    private val addMentionButton by bindView<ImageButton>(R.id.beekeeper_stream_addpost_adduser)
    private val addPhotoButton by bindView<ImageButton>(R.id.beekeeper_stream_addpost_addpicture)
    private val addPollButton by bindView<ImageButton>(R.id.beekeeper_stream_addpost_addpoll)
    private val pollPreviewContainer by bindView<View>(R.id.beekekeper_stream_addpost_poll_preview_container)
    private val pollPreview by bindView<PollView>(R.id.beekekeper_stream_addpost_poll_preview)
    private val labelInput by bindView<LabelEditText>(R.id.beekeeper_stream_label_input)
    private val labels by bindView<LabelsView>(R.id.beekeeper_stream_addpost_labels)
    private val thumbnails by bindView<FlowLayout>(R.id.beekeeper_stream_addpost_thumbnails)
    private val horizontalLabelSpacing by lazy { dimen(R.dimen.label_spacing_horizontal) }
    private val verticalLabelSpacing by lazy { dimen(R.dimen.label_spacing_vertical) }
    private val labelAdapter by lazy { EditableLabelAdapter(context!!) }
    /**
     * Receives labelAdapter so that picked suggestions can be added to the labels being edited.
     */
    private val labelSuggestionAdapter by lazy { LabelSuggestionAdapter(context!!, streamId, labelAdapter) }
    private val userSuggestionAdapter by lazy { StreamMentionSuggestionAdapter(context!!, glide, profileService) }
    /**
     * Created in onCreate because it needs the draft data; it must exist before onViewCreated
     * assigns it to the thumbnails layout.
     */
    private lateinit var thumbnailAdapter: ThumbnailAdapter
    /**
     * onRequestPermissionsResult forwards results here; a granted response opens the media picker.
     */
    private val permissionManager = PermissionManager()

    /**
     * Last seen value of the draft's hasTooBigMedia. The size error fires only when that value
     * changes from false to true, not on every draft update.
     */
    private var videoSizeWarningShown = false

    private val postTitle: String
        get() = editTitle.text.toString()

    private val postText: String
        get() = editText.text.toString()

    private val maxMediaOnPost: Int
        get() = preferences.tenantConfig.maxMediaOnPost

    /**
     * The allowed file size depends on hasAdminPermissions, so global or stream admins may get a
     * different limit.
     */
    private val maxMediaFileSize: Long
        get() = preferences.tenantConfig.getMaxVideoUploadSize(hasAdminPermissions)

    /**
     * Reads originalPost, so using it before onCreate assigns that field throws.
     */
    private val isNewPost: Boolean
        get() = originalPost.isNew

    override fun inject() {
        requireContext().provideUIFragmentSubcomponent().inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Owned by both restarter and destroyer, unlike the other adapters, which are plain
        // lazies.
        thumbnailAdapter = restarter.own(destroyer.own(ThumbnailAdapter(context!!, glide, postDraftData)))

        // A nonzero postId loads the existing post; if it is missing, finish() is returned and
        // originalPost stays unset.
        originalPost = if (postId != 0) {
            postController.getPost(postId).item ?: return finish()
        } else {
            Post()
        }

        // Runs on draft changes: polls are re-rendered, and oversize media is handled.
        restarter.own(RestarterUtil.attach(postDraftData) {
            postDraftData.item?.let { draft ->
                updatePolls()

                val showVideoSizeWarning = draft.hasTooBigMedia
                // Example: the flag goes false→true, so the too-big media is removed and the error
                // is shown. After removal the draft reports false, which resets the flag so a
                // later oversize file warns again.
                if (showVideoSizeWarning != videoSizeWarningShown) {
                    videoSizeWarningShown = showVideoSizeWarning
                    if (showVideoSizeWarning) {
                        postDraftController.removeTooBigMediaFromPost()
                                .subscribe({ }, { /*ignore*/ })
                                .ownedBy(destroyer)

                        // The listener can fire while the fragment is not attached, when context
                        // is null and context!! would throw.
                        if (isAdded) {
                            StreamPostEditorDialogs.showMediumTooBigError(context!!, maxMediaFileSize)
                        }
                    }
                }
            }
        })

        restarter.own(RestarterUtil.attach(thumbnailAdapter.clickedMedia) { medium ->
            when (medium.state) {
                MediumWrapper.State.READY_IMAGE,
                MediumWrapper.State.READY_VIDEO -> openMediumPreview(medium.medium!!)
                else -> StreamPostEditorDialogs.showMediumRemoveDialog(context!!, postDraftController, medium, destroyer)
            }
        })

        // The draft is autosaved every AUTO_SAVE_INTERVAL, and the upload service is started again
        // every AUTO_UPLOAD_RESTARTER so queued media keeps uploading while the editor is open.
        restarter.own(RepeatingTask({ saveDraft() }, AUTO_SAVE_INTERVAL))
        restarter.own(RepeatingTask({
            FileUploadService.start(context!!)
        }, AUTO_UPLOAD_RESTARTER))
        restarter.own(RestarterUtil.attach(permissionManager.permissionResponses) { response ->
            if (response.isGranted) {
                showMediaPicker()
            }
        })
    }

    /**
     * The preview's result is handled in the 71 branch of onActivityResult, which removes the
     * returned medium id from the draft.
     */
    private fun openMediumPreview(medium: Medium) {
        // request code 71: medium preview, may return a medium to remove
        ComposerMediumActivity.IntentBuilder(context!!, medium)
                .startActivity(this, 71)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // onCreate finished early without a post, so none of the views are bound.
        if (!::originalPost.isInitialized) return
        setTitle(if (isNewPost) R.string.title_new_post else R.string.title_edit_post)

        editTitle.setAdapter(userSuggestionAdapter)
        // A threshold of 1 shows user suggestions after a single typed character.
        editTitle.threshold = 1
        editText.setAdapter(userSuggestionAdapter)
        editText.threshold = 1

        // One watcher instance is shared by both fields.
        RemoveFormattingTextWatcher().let {
            viewRestarter.own(RestarterUtil.attach(editTitle, it))
            viewRestarter.own(RestarterUtil.attach(editText, it))
        }
        // Each field opens the user selector with its own request code, so the chosen user is
        // inserted into the field that asked.
        viewRestarter.own(RestarterUtil.attach(editText.searchRequests) { search ->
            openUserDirectoryForMentions(REQUEST_MENTION_IN_TEXT, search)
        })
        viewRestarter.own(RestarterUtil.attach(editTitle.searchRequests) { search ->
            openUserDirectoryForMentions(REQUEST_MENTION_IN_TITLE, search)
        })
        labels.adapter = labelAdapter
        labels.paddingHorizontal = horizontalLabelSpacing
        labels.paddingVertical = verticalLabelSpacing
        labelInput.setAdapter(labelSuggestionAdapter)
        labelInput.setLabelAdapter(labelAdapter)
        // The label input becomes the last item of the labels layout, stretched across the
        // remaining row width.
        labels.tailView = labelInput
        labels.stretchTailView = true
        viewRestarter.own(RestarterUtil.attach(labelAdapter.highlightedIndexes) {
            labels.highlightLabel(it)
        })

        // Runs after labels.adapter is set, so labels restored through labelAdapter.addLabel
        // appear in the labels view.
        loadPostDataIntoViews()

        // Polls can only be edited on new posts; tapping the preview of an existing post shows a
        // warning instead.
        if (isNewPost) {
            val openPollEditor = View.OnClickListener {
                postDraftData.item?.let { draft ->
                    PollEditorActivity.IntentBuilder(context!!, draft.options)
                            .startActivity(this, REQUEST_POLL_EDITOR)
                }
            }
            addPollButton.setOnClickListener(openPollEditor)
            pollPreview.setOnClickListener(openPollEditor)
        } else {
            pollPreview.setOnClickListener {
                showSnackbar(R.string.warning_poll_editing_not_possible)
            }
        }

        if (featureFlags.allowsPhotoUpload()) {
            addPhotoButton.visible = true
            addPhotoButton.setOnClickListener {
                // The count check comes before the permission request. addMedia still trims any
                // selection that would pass maxMediaOnPost.
                if (thumbnailAdapter.count >= maxMediaOnPost) {
                    showSnackbar(StringFormatter.format(getString(R.string.error_img_selection), maxMediaOnPost))
                } else if (isAdded) {
                    permissionManager.requestCameraAndStorage(this@StreamPostEditorFragment)
                }
            }
        } else {
            addPhotoButton.visible = false
        }

        addMentionButton.setOnClickListener {
            addMention()
        }

        addLabelButton.setOnClickListener {
            labelInput.showSoftKeyboard()
        }

        thumbnails.adapter = thumbnailAdapter
        thumbnails.paddingHorizontal = horizontalLabelSpacing
        thumbnails.paddingVertical = verticalLabelSpacing

        // Each Uri emitted by either field's images stream is added to the draft as a one-item
        // list.
        viewRestarter.own(RestarterUtil.attach<Uri>(editTitle.images) { addMedia(listOf(it)) })
        viewRestarter.own(RestarterUtil.attach<Uri>(editText.images) { addMedia(listOf(it)) })
    }

    private fun openUserDirectoryForMentions(requestCode: Int, searchQuery: String?) {
        UserSelectorActivity.IntentBuilder(context!!)
                .title(getString(R.string.title_mention_users))
                .search(searchQuery.orEmpty())
                .startActivity(this, requestCode)
    }

    private fun addMention() {
        // Mentions go into the title only when it has focus; otherwise into the body.
        val editTextToMention = if (editTitle.hasFocus()) editTitle else editText
        var start = editTextToMention.selectionStart
        var end = editTextToMention.selectionEnd
        // A selectionStart of -1 means there is no cursor, so the trigger goes at the end.
        // Example: with text length 12, start and end both become 12.
        if (start == -1) {
            start = editTextToMention.text.length
            end = start
        }
        // The returned offset places the cursor just after the inserted trigger character.
        val selectionOffset = MentionUtils.insertMentionTriggerCharacter(editTextToMention.text, start, end)
        editTextToMention.setSelection(start + selectionOffset)
        editTextToMention.showSoftKeyboard()
    }

    private fun showMediaPicker() {
        val mediaPicker = FilePickerIntent.Builder(context!!)
                .let { if (canUploadVideos) it.imagesAndVideos() else it.title(R.string.title_select_picture) }
                .build()

        startActivityForResult(mediaPicker, REQUEST_MEDIUM_SELECTION)
    }

    private val canUploadVideos: Boolean
        get() = featureFlags.canUploadVideos(hasAdminPermissions)

    private val hasAdminPermissions: Boolean
        get() {
            // Counts as admin when the user is a global admin or an admin of this stream; a
            // missing user or stream counts as false.
            return (userData.item?.isGlobalAdmin ?: false) || (streamData.item?.self?.isStreamAdmin ?: false)
        }

    private fun loadPostDataIntoViews() {
        if (postLoaded) {
            // no need to update the views
            return
        }

        postLoaded = true
        // The draft is restored only when nothing was shared. Shared text replaces the body, and
        // the draft's title and labels are not loaded.
        if (sharedText == null && sharedFileUris.isNullOrEmpty()) {
            postDraftData.item?.let { post ->
                editTitle.setText(mentionize(post.title, post.mentionDetails))
                editText.setText(mentionize(post.text, post.mentionDetails))
                for (label in post.labels) {
                    labelAdapter.addLabel(label)
                }
            }
        } else {
            if (sharedText != null) {
                editText.setText(sharedText)
            }
            if (sharedFileUris != null) {
                // only allow Uris that belong to mediums we're allowed to upload
                val contentResolver = context!!.contentResolver
                // Only images, and videos when canUploadVideos is true, are kept. Example: an
                // image and a video shared without video permission leave just the image.
                val uris = sharedFileUris!!.filter {
                    FileUtils.isImage(it, contentResolver)
                            || (FileUtils.isVideo(it, contentResolver)
                            && canUploadVideos)
                }
                if (uris.isNotEmpty()) {
                    addMedia(uris)
                }
            }
        }
    }

    /**
     * Turns stored mention details into spans coloured with the link colour.
     */
    private fun mentionize(text: String, mentionDetails: RealmList<StreamMention>): CharSequence {
        return MentionUtils.applyStreamMentions(text, mentionDetails, colors.link, false)
    }

    public override fun onCreateOptionsMenu(menu: Menu) {
        inflateMenu(menu, R.menu.stream_post_editor_fragment)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == R.id.menubtn_save_post) {
            save()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    private fun save() {
        // Repeated taps are ignored while a save is already blocking the screen.
        if (isBlockingActionInProgress) {
            return
        }

        logDebug("Saving post")
        postDraftData.item?.let { postDraft ->
            if (postDraft.hasPendingOrUploadingMedia) {
                showSnackbar(R.string.error_media_still_uploading)
                return
            }

            // A detached copy supplies media, polls and uuid to the request.
            val draft = postDraft.detachFromRealm()
            val media = draft.media
            val polls = draft.options
            // Failed media blocks only new posts; edits proceed with whatever media the draft
            // holds.
            if (isNewPost && MediumUtil.containsFailedMedia(media)) {
                StreamPostEditorDialogs.showFailedMediaError(context!!)
                return
            }

            hideSoftKeyboard()
            labelInput.clearFocus()
            // Mention spacing is applied to the editable text before it becomes the plain string
            // that is sent.
            val title = MentionUtils.ensureMentionSpacing(editTitle.text).toString()
            val text = MentionUtils.ensureMentionSpacing(editText.text).toString()
            // A post needs body text, a poll or media; a title alone is rejected.
            if (text.isBlank() && polls.isEmpty() && media.isEmpty()) {
                editText.requestFocus()
                showSnackbar(R.string.error_post_text_must_not_be_empty)
            } else {
                // Only new posts send polls and the draft uuid; edits send title, text, labels and
                // media.
                val completable: Completable = if (isNewPost) {
                    postController.createPost(streamId, title, text, labelAdapter.labels, media, polls, draft.uuid!!)
                } else {
                    postController.editPost(postId, title, text, labelAdapter.labels, media)
                }

                // The draft is deleted only after the request succeeds. On failure, a bad request
                // shows the server message when one exists, otherwise the generic error is shown,
                // and retry runs save again.
                completable
                        .bindBlocking(this)
                        .andThen(postDraftController.deleteDraft())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            clearUploadNotifications()
                            finish()
                        }, { e ->
                            logDebug("Failed to save post")
                            errorHandler.handle(
                                    ErrorHandler.Builder(e)
                                            .dialog()
                                            .message(
                                                    if (e is BeekeeperServiceException && e.isBadRequest) {
                                                        e.message ?: getString(R.string.error_failed_to_save_post)
                                                    } else {
                                                        getString(R.string.error_failed_to_save_post)
                                                    }
                                            )
                                            .retry(::save)
                            )
                        })
                        .ownedBy(destroyer)
            }
        }
    }

    private fun clearUploadNotifications() {
        // Skipped when the fragment no longer has a context.
        PostUploadHandler.clearNotifications(context ?: return)
    }

    /**
     * Back is always consumed; while a blocking save runs it does nothing.
     */
    override fun handleBackPressed(): Boolean {
        if (isBlockingActionInProgress) {
            return true
        }

        if (hasChanges()) {
            // The discard warning offers saving the post or deleting the draft and leaving.
            CommonDialogs.createDiscardWarning(context!!, this::save, this::deleteDraftAndFinish).showIfPossible()
        } else {
            deleteDraftAndFinish()
        }

        return true
    }

    /**
     * The screen finishes and notifications are cleared whether deleting the draft succeeds or
     * fails.
     */
    private fun deleteDraftAndFinish() {
        postDraftController.deleteDraft()
                .bindLoadingIndicator(loadingIndicator)
                .subscribe({
                    clearUploadNotifications()
                    finish()
                }, {
                    clearUploadNotifications()
                    finish()
                })
                .ownedBy(destroyer)
    }

    private fun hasChanges(): Boolean {
        // Without a draft there is nothing to compare, so it reports no changes.
        val postDraft = postDraftData.item ?: return false

        val title = postTitle
        val text = postText
        val media = postDraft.media
        val polls = postDraft.options

        // Current field text and labels are compared with the original post. Pending or uploading
        // media always counts as a change, even if the media list matches.
        return originalPost.title != title
                || originalPost.text != text
                || labelAdapter.labels != originalPost.labels
                || !MediumUtil.equals(originalPost.media, media)
                || postDraft.hasPendingOrUploadingMedia
                || !PollUtils.equals(originalPost.options, polls)
    }

    override fun onResume() {
        super.onResume()
        // Without a focused view, the keyboard opens on the title while it is empty, otherwise on
        // the body.
        activity?.let { activity ->
            if (activity.currentFocus == null) {
                if (editTitle.text.isEmpty()) {
                    editTitle.showSoftKeyboard()
                } else {
                    editText.showSoftKeyboard()
                }
            } else {
                activity.currentFocus?.showSoftKeyboard()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        hideSoftKeyboard()

        // Saving on pause keeps the draft current between autosave ticks.
        saveDraft()
    }

    /**
     * Failures are ignored; the next autosave or pause tries again.
     */
    private fun saveDraft() {
        postDraftController.updateDraft(postTitle, postText, labelAdapter.labels)
                .subscribe({ }, { })
                .ownedBy(destroyer)
    }

    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Cancelled or failed results are ignored for every request code.
        if (resultCode != Activity.RESULT_OK) return

        when (requestCode) {
            REQUEST_MEDIUM_SELECTION -> {
                val fileUris = FilePickerIntent.Parser().getFiles(context!!, data)
                // An empty file list from the picker is reported as an upload error instead of
                // being added.
                if (fileUris.isEmpty()) {
                    showSnackbar(R.string.error_photo_upload)
                    return
                }
                addMedia(fileUris)
            }
            REQUEST_POLL_EDITOR -> {
                // A missing options bundle leaves the draft's polls unchanged.
                val options = data?.getBundleExtra("ch.beekeeper.sdk.ui.activities.PollEditorActivity.options")
                        ?.let { PollUtils.fromBundle(it) }
                        ?: return
                postDraftController.updatePollOptions(options)
                        .subscribe({ }, { })
                        .ownedBy(destroyer)
            }
            71 -> {
                // Without an id extra, 0 is passed to removeMediumFromPost.
                val mediumId = data!!.getIntExtra("ch.beekeeper.sdk.ui.activities.ComposerMediumActivity.id", 0)
                postDraftController.removeMediumFromPost(mediumId)
                        .subscribe({ }, { })
                        .ownedBy(destroyer)
            }
            REQUEST_MENTION_IN_TEXT -> {
                // Username and display name must be present; the search text that opened the
                // selector is optional and passed along with them.
                val username = data!!.getStringExtra(UserSelectorActivity.EXTRA_USERNAME)!!
                val name = data.getStringExtra(UserSelectorActivity.EXTRA_DISPLAY_NAME)!!
                val search = data.getStringExtra("ch.beekeeper.sdk.ui.activities.UserSelectorActivity.search")
                editText.addMention(username, name, search)
            }
            REQUEST_MENTION_IN_TITLE -> {
                val username = data!!.getStringExtra(UserSelectorActivity.EXTRA_USERNAME)!!
                val name = data.getStringExtra(UserSelectorActivity.EXTRA_DISPLAY_NAME)!!
                val search = data.getStringExtra("ch.beekeeper.sdk.ui.activities.UserSelectorActivity.search")
                editTitle.addMention(username, name, search)
            }
        }
    }

    private fun addMedia(mediaUris: List<Uri>) {
        var uris = mediaUris
        postDraftData.item?.let { draft ->
            val currentDraftSize = draft.mediumWrappers.size
            // Example: with maxMediaOnPost 10, 7 media already present and 5 new Uris, the wanted
            // size is 12, so a snackbar appears and only the first 3 Uris are added.
            val wantedDraftSize = uris.size + currentDraftSize
            if (wantedDraftSize > maxMediaOnPost) {
                showSnackbar(StringFormatter.format(getString(R.string.error_img_selection), maxMediaOnPost))
                uris = uris.subList(0, maxMediaOnPost - currentDraftSize)
            }

            postDraftController.addMediaToPost(uris, maxMediaFileSize)
                    .subscribe({ /*ignore*/ }, { errorHandler.handle(it) })
                    .ownedBy(destroyer)
        }
    }

    private fun updatePolls() {
        val options = postDraftData.item?.options ?: return
        val normalColor = color(R.color.action_button)
        // The add-poll button shows only for new posts when polls are enabled; it is tinted with
        // the link colour while a poll exists.
        val showAddPollButton = featureFlags.canPostPolls() && isNewPost
        addPollButton.visible = showAddPollButton
        addPollButton.setColorFilter(if (options.isNotEmpty()) colors.link else normalColor, PorterDuff.Mode.SRC_IN)

        pollPreviewContainer.visible = options.isNotEmpty()
        // The preview is shown only when options exist and displays at most
        // MAX_POLL_OPTIONS_VISIBLE of them.
        pollPreview.setOptions(options, false, 0, colors.link, false, MAX_POLL_OPTIONS_VISIBLE)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        permissionManager.handle(requestCode, permissions, grantResults)
    }

    /**
     * Builds the fragment's arguments; a null postId is stored as 0, which opens the editor for a
     * new post.
     */
    class Builder(
            streamId: Int,
            postId: Int? = null
    ) : FragmentBuilder<StreamPostEditorFragment> {
        private val arguments = Bundle()

        init {
            arguments.putInt(ARG_STREAM_ID, streamId)
            arguments.putInt(ARG_POST_ID, postId ?: 0)
        }

        fun text(text: String?) = apply { arguments.putString(ARG_TEXT, text) }

        fun files(files: List<Uri>) = apply {
            // putParcelableArrayList needs an ArrayList, so the list is copied into one.
            arguments.putParcelableArrayList(ARG_FILE_URIS, ArrayList(files))
        }

        override fun build(): StreamPostEditorFragment {
            return StreamPostEditorFragment().apply {
                arguments = this@Builder.arguments
            }
        }
    }

    companion object {
        private const val ARG_STREAM_ID = "stream_id"
        private const val ARG_POST_ID = "post_id"
        private const val ARG_TEXT = "text"
        private const val ARG_FILE_URIS = "file_uris"
        /**
         * Request codes that route onActivityResult; the preview uses 71 directly.
         */
        private const val REQUEST_MEDIUM_SELECTION = 83
        private const val REQUEST_POLL_EDITOR = 84
        private const val REQUEST_MENTION_IN_TEXT = 85
        private const val REQUEST_MENTION_IN_TITLE = 86
        /**
         * Draft autosave period; the upload service is restarted on its own, shorter period.
         */
        private val AUTO_SAVE_INTERVAL = 10.seconds
        private val AUTO_UPLOAD_RESTARTER = 8.seconds
        private const val MAX_POLL_OPTIONS_VISIBLE = 3
    }
}

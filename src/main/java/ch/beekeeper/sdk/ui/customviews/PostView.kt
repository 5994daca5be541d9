/*
 * Renders one stream post with its header, author, title, text, poll, photo gallery, attachments,
 * labels, counters and inline translation. Callers bind a post through setPostData, which stores
 * it in postData, picks up any cached translation and then runs updateViews to refresh every
 * section from that post. The translation wrapper and its loading indicator re-render the
 * translation area through subscriptions owned by a Restarter, and those subscriptions run only
 * while the view is attached to a window. The translate button switches between requesting a
 * translation from the TranslationController and deleting it again. The measure and layout
 * overrides make the gallery tiles square and lay the gallery over a reserved Space.
 */
package ch.beekeeper.sdk.ui.customviews

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Space
import android.widget.TextView
import ch.beekeeper.sdk.core.analytics.domains.StreamsAnalytics
import ch.beekeeper.sdk.core.data.RealmSingleItemData
import ch.beekeeper.sdk.core.data.SingleItemWrapper
import ch.beekeeper.sdk.core.domains.files.dbmodels.Medium
import ch.beekeeper.sdk.core.domains.streams.dbmodels.PollOption
import ch.beekeeper.sdk.core.domains.streams.dbmodels.Post
import ch.beekeeper.sdk.core.domains.streams.dbmodels.PostTranslation
import ch.beekeeper.sdk.core.utils.FeatureFlags
import ch.beekeeper.sdk.core.utils.LanguageUtils
import ch.beekeeper.sdk.core.utils.StringFormatter
import ch.beekeeper.sdk.core.utils.UrlRepository
import ch.beekeeper.sdk.core.utils.destroyer.Destroyer
import ch.beekeeper.sdk.core.utils.extensions.ownedBy
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.activities.ImagesActivity
import ch.beekeeper.sdk.ui.activities.StreamPostLikesActivity
import ch.beekeeper.sdk.ui.adapters.PostLabelAdapter
import ch.beekeeper.sdk.ui.config.BeekeeperColors
import ch.beekeeper.sdk.ui.controllers.TranslationController
import ch.beekeeper.sdk.ui.domains.videos.VideoActivity
import ch.beekeeper.sdk.ui.utils.AttachmentType
import ch.beekeeper.sdk.ui.utils.DateUtils
import ch.beekeeper.sdk.ui.utils.ErrorHandler
import ch.beekeeper.sdk.ui.utils.LinkHandler
import ch.beekeeper.sdk.ui.utils.LoadingIndicator
import ch.beekeeper.sdk.ui.utils.MentionUtils
import ch.beekeeper.sdk.ui.utils.QuantityStrings
import ch.beekeeper.sdk.ui.utils.ViewUtils
import ch.beekeeper.sdk.ui.utils.extensions.bindLoadingIndicator
import ch.beekeeper.sdk.ui.utils.extensions.dimen
import ch.beekeeper.sdk.ui.utils.extensions.drawable
import ch.beekeeper.sdk.ui.utils.extensions.provideUIComponent
import ch.beekeeper.sdk.ui.utils.extensions.setContentView
import ch.beekeeper.sdk.ui.utils.extensions.setVisible
import ch.beekeeper.sdk.ui.utils.restarter.Restarter
import ch.beekeeper.sdk.ui.utils.restarter.RestarterUtil.attach
import com.bumptech.glide.RequestManager
import io.reactivex.CompletableTransformer
import io.realm.RealmObject
import java.util.Date
import javax.inject.Inject
import kotterknife.bindView

open class PostView(
    context: Context,
    private val translationController: TranslationController,
    private val glide: RequestManager
) : FrameLayout(context) {

    @Inject
    lateinit var colors: BeekeeperColors

    @Inject
    lateinit var errorHandler: ErrorHandler

    @Inject
    lateinit var streamsAnalytics: StreamsAnalytics

    @Inject
    lateinit var featureFlags: FeatureFlags

    /**
     * Only updateSectionHeader reads these flags, so set them before binding a post. A null value
     * counts as false.
     */
    var isFirstNonStickyPostInStream: Boolean? = null
    var isFirstStickyPostInStream: Boolean? = null

    /**
     * Holds the bound post. Its hasItem() decides whether the whole view is visible, and most
     * update methods return early when it is empty.
     */
    protected val postData = RealmSingleItemData<Post>()
    /**
     * Holds the translation for the bound post. A subscription made in init re-renders the
     * translation views whenever it changes.
     */
    private val postTranslation = SingleItemWrapper<PostTranslation>()
    /**
     * Bound to the translation request through bindLoadingIndicator. While it is in progress,
     * translate clicks are ignored and the spinner is shown.
     */
    private val translationLoadingIndicator = LoadingIndicator()

    /**
     * Owns the change subscriptions made in init. It is started in onAttachedToWindow and stopped
     * in onDetachedFromWindow.
     */
    private val restarter = Restarter()
    /**
     * Owns the translation request and deletion subscriptions, and is destroyed in
     * onDetachedFromWindow.
     */
    private val destroyer = Destroyer()

    private val sectionHeader: TextView by bindView(R.id.stream_post_section_header)
    protected val likeButton: PostLikeButton by bindView(R.id.stream_post_like_button)
    protected val commentButton: View by bindView(R.id.stream_post_comment_button)
    protected val stickyView: View by bindView(R.id.post_status_sticky)
    protected val lockedView: View by bindView(R.id.post_status_locked)
    protected val actionIcon: ImageView by bindView(R.id.stream_post_action_icon)
    protected val displayName: TextView by bindView(R.id.beekeeper_stream_post_display_name)
    protected val nameExtension: TextView by bindView(R.id.beekeeper_stream_post_display_name_extension)
    protected val title: TextView by bindView(R.id.beekeeper_stream_post_title)
    protected val text: LinkifyTextView by bindView(R.id.stream_post_text)

    private val noLikesNoCommentsLabel: TextView by bindView(R.id.stream_post_no_likes_no_comments_label)
    private val likeCounter: TextView by bindView(R.id.stream_post_counter_like)
    protected val commentsHeader: View by bindView(R.id.stream_post_comments_header)
    protected val commentCounter: TextView by bindView(R.id.stream_post_counter_comment)
    private val commentsLikesDivider: TextView by bindView(R.id.stream_post_comments_likes_divider)

    protected val timeView: TextView by bindView(R.id.beekeeper_stream_post_time)
    protected val avatarView: AvatarView by bindView(R.id.beekeeper_stream_post_avatar)
    protected val pollView: PollView by bindView(R.id.beekeeper_stream_post_options)
    protected val pollButton: LoadingButton by bindView(R.id.beekeeper_stream_post_poll_button)
    protected val labelView: LabelsView by bindView(R.id.stream_post_labels)
    protected val pollOverlay: View by bindView(R.id.beekeeper_stream_post_options_overlay)

    private val galleryView: PostGalleryView by bindView(R.id.beekeeper_stream_post_photos)
    private val gallerySpace: Space by bindView(R.id.beekeeper_stream_post_photos_space)
    private val linkListView: LinearLayout by bindView(R.id.beekeeper_stream_post_link_list)
    private val fileListView: LinearLayout by bindView(R.id.beekeeper_stream_post_file_list)

    protected val translateButton: TextView by bindView(R.id.btn_translate)
    private val translationContainer: View by bindView(R.id.post_translation_container)
    private val translatedTitle: TextView by bindView(R.id.translated_post_title)
    protected val translatedText: LinkifyTextView by bindView(R.id.translated_post_text)
    private val translationLoadingSpinner: View by bindView(R.id.translation_loading_spinner)

    /**
     * Assigned in init because it needs glide. Its clickedMedia stream sends taps to onClickMedia.
     */
    private val photoAdapter: PostGalleryAdapter
    private val labelAdapter by lazy { PostLabelAdapter(context) }
    /**
     * Receives the id of the checked PollOption when the vote button is tapped.
     */
    var pollListener: ((optionId: Int) -> Unit)? = null

    /**
     * Exposes the poll button's transformer, so callers can compose their vote Completable with
     * the button.
     */
    val pollVoteTransformer: CompletableTransformer
        get() = pollButton.transformer()


    init {
        // Injection runs first because setupClickListeners and every update read the injected
        // colors, featureFlags and handlers.
        provideUIComponent(context).inject(this)

        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)

        // The bindView properties resolve only after the layout is inflated, so the label setup
        // below depends on this call coming first.
        setContentView(R.layout.post_view)

        // Lets children draw outside the padding and bounds. The gallery needs this because
        // onLayout stretches it from 0 to the full width.
        clipToPadding = false
        clipChildren = false

        // Stays hidden until updateViews finds a bound post.
        setVisible(false)

        labelView.adapter = labelAdapter
        labelView.paddingHorizontal = dimen(R.dimen.label_spacing_horizontal)
        labelView.paddingVertical = dimen(R.dimen.label_spacing_vertical)

        photoAdapter = PostGalleryAdapter(context, glide, 0f)
        // Each subscription handed to restarter delivers changes only between attach and detach.
        restarter.own(photoAdapter.clickedMedia.attach { onClickMedia(it) })
        restarter.own(postTranslation.attach { updateTranslationViews() })
        restarter.own(translationLoadingIndicator.onChanged.attach { updateTranslationViews() })
        restarter.own(pollButton)

        setupClickListeners()
    }

    /**
     * For an edited post, the formatted time and the edited label are placed into
     * label_edited_placeholders. Otherwise only the time is returned. A post must be bound because
     * of the `!!`.
     */
    protected open fun getTimeLabelText(): CharSequence {
        val time = getTime(postData.item!!.created)
        return if (postData.item?.edited!= null) {
                StringFormatter.format(context.getString(R.string.label_edited_placeholders), time, context.getString(R.string.label_edited))
            } else {
                time
            }
    }

    /**
     * Returns true only when inline translation is enabled, the post carries language information
     * that LanguageUtils.shouldTranslate accepts, and the title or the text is non-empty. It
     * returns false when no post is bound or the language information is null.
     */
    private fun isTranslationButtonVisible(): Boolean {
        postData.item?.let { post ->

            if (!featureFlags.isInlineTranslationEnabled) {
                return false
            }

            return post.languageInformation?.let { languageInfo ->
                LanguageUtils.shouldTranslate(context, languageInfo) && (
                        post.title?.isNotEmpty() == true ||
                                post.text?.isNotEmpty() == true
                        )
            } ?: return false
        }
        return false
    }

    /**
     * Only the like button is reset here. Everything else is refreshed by the next setPostData.
     */
    fun onRecycled() {
        likeButton.reset()
    }

    /**
     * An image opens the image viewer over all of the post's media with the tapped medium
     * selected, or over that single medium when no post is bound. A video opens the player only
     * once it is ready. Any other medium acts as a click on the whole post.
     */
    private fun onClickMedia(medium: Medium) {
        when {
            medium.isImage -> {
                val imagesActivityIntent = postData.item?.let {
                    ImagesActivity.IntentBuilder(context)
                        .images(it.media, width)
                } ?: ImagesActivity.IntentBuilder(context)
                    .image(medium, width)

                // The title has stream mentions replaced by display names. Missing titles and
                // display names become empty strings.
                imagesActivityIntent
                    .selected(medium)
                    .title(
                        postData.item?.let { post ->
                            post.title?.let { title ->
                                MentionUtils.replaceStreamMentionsWithDisplayNames(
                                    title,
                                    post.mentionDetails
                                )
                            }
                        } ?: ""
                    )
                    .subtitle(postData.item?.displayName ?: "")
                    .startActivity(context)
            }
            medium.isVideo && medium.isReady -> VideoActivity.IntentBuilder(context, medium)
                .startActivity(context)
            else -> performClick()
        }
    }

    /**
     * A null post clears the gallery bitmaps and drops the translation. Otherwise the cached
     * translation is fetched only when none is held or the held one has another post id, so
     * rebinding the same post keeps it. The post is then stored and all views are refreshed.
     */
    fun setPostData(postData: Post?) {
        if (postData == null) {
            galleryView.clearBitmaps()
            postTranslation.setData(null)
        } else {
            if (postTranslation.hasItem() && postTranslation.item?.id != postData.id) {
                postTranslation.setData(translationController.getPostTranslation(postData.id))
            } else if (!postTranslation.hasItem()) {
                postTranslation.setData(translationController.getPostTranslation(postData.id))
            }
        }

        // When attached, setting the translation above triggers updateTranslationViews against the
        // previous post. The updateViews call below renders it again against the new post.
        this.postData.setItem(postData)

        updateViews()
    }

    /**
     * Returns true only when the feature is on, both a translation and a post are held, and their
     * stateId values match.
     */
    private fun hasValidTranslation(): Boolean {
        return featureFlags.isInlineTranslationEnabled &&
                postTranslation.hasItem() &&
                postData.hasItem() &&
                postTranslation.item?.stateId == postData.item?.stateId

        // postTranslation.item?.stateId == postData.item?.stateId is a check for whether the translation was for the same version of the post i.e.it was not edited
    }

    /**
     * The photos are refreshed at once only when a post is bound, because updatePhotos hands
     * postData.item to the adapter.
     */
    fun setCurrentImageMap(currentImageMap: Map<Int, Int>) {
        photoAdapter.currentImageMap = currentImageMap as MutableMap<Int, Int>
        if (postData.hasItem()) {
            updatePhotos()
        }
    }

    /**
     * Only stored on the label adapter. updateViews never resets it.
     */
    fun setMarkedLabel(markedLabel: String) {
        labelAdapter.markedLabel = markedLabel
    }

    fun setCommentsHeaderVisible(visible: Boolean) {
        commentsHeader.setVisible(visible)
    }

    /**
     * With no post bound, the view is only hidden. Otherwise each section is rebuilt from the
     * post, so subclasses that override this should call super to keep every section in sync.
     */
    open fun updateViews() {
        setVisible(postData.hasItem())
        val post = postData.item
        if (post != null) {
            updateSectionHeader()
            updateTitle()
            updateAuthorDetails()
            updateText()
            updateTime()
            updatePoll()
            updatePhotos()
            updateStickyIcon()
            updateLockedIcon()
            updateLikeButton()
            updateTranslationViews()
            updateLikeAndCommentCounters()

            // The file and link rows are recreated from scratch on every update.
            applyAttachmentsToContainer(AttachmentType.FILE, fileListView, post.files)
            applyAttachmentsToContainer(AttachmentType.LINK, linkListView, post.links)

            labelAdapter.streamId = post.streamId
            labelAdapter.labels = post.labels
            labelView.setVisible(post.labels.isNotEmpty())
            commentButton.setVisible(!post.isLocked)
        }
    }

    /**
     * A null or empty list hides the container but leaves its old child views in place. Otherwise
     * the container is cleared and gets one view per attachment from type.createView, cast to
     * AttachmentView<T> for the element type, and is shown. For example, three links give three
     * child views.
     */
    private fun <T : RealmObject> applyAttachmentsToContainer(
        type: AttachmentType,
        container: ViewGroup,
        attachments: List<T>?
    ) {
        if (attachments.isNullOrEmpty()) {
            container.setVisible(false)
        } else {
            container.removeAllViews()
            attachments.indices.forEach {
                @Suppress("UNCHECKED_CAST")
                val createdView = type.createView(context, glide) as AttachmentView<T>
                createdView.setAttachment(attachments[it])
                container.addView(createdView)
            }
            container.setVisible(true)
        }
    }

    private fun updateAuthorDetails() {
        postData.item?.let { post ->
            avatarView.setAvatarUrl(post.avatar, glide)
            displayName.text = post.displayName
            if (post.displayNameExtension.isNullOrEmpty()) {
                nameExtension.setVisible(false)
            } else {
                nameExtension.setVisible(true)
                nameExtension.text = post.displayNameExtension
            }
        }
    }

    /**
     * The sticky header wins when both flags are true. The header is hidden when neither flag is
     * true.
     */
    private fun updateSectionHeader() {
        sectionHeader.text = when {
            isFirstStickyPostInStream == true -> context.getString(R.string.section_title_sticky_posts)
            isFirstNonStickyPostInStream == true -> context.getString(R.string.section_title_non_sticky_posts)
            else -> null
        }
        sectionHeader.setVisible(
            isFirstStickyPostInStream == true || isFirstNonStickyPostInStream == true
        )
    }

    /**
     * A null or empty title hides the title view. Otherwise the title is rendered with mention
     * spans, and LinkMovementMethod makes its links tappable in the link color.
     */
    private fun updateTitle() {
        postData.item?.let { post ->
            val title = post.title
            if (title.isNullOrEmpty()) {
                this.title.setVisible(false)
            } else {
                this.title.setVisible(true)
                setTextWithMentions(this.title, title)
                this.title.movementMethod = LinkMovementMethod.getInstance()
                this.title.setLinkTextColor(colors.link)
            }
        }
    }

    /**
     * Follows the same rules as updateTitle, applied to the post body. Subclasses may override it.
     */
    protected open fun updateText() {
        postData.item?.let { post ->
            val text = post.text
            if (text.isNullOrEmpty()) {
                this.text.setVisible(false)
            } else {
                this.text.setVisible(true)
                setTextWithMentions(this.text, text)
                this.text.movementMethod = LinkMovementMethod.getInstance()
                this.text.setLinkTextColor(colors.link)
            }
        }
    }

    /**
     * Requires a bound post (`!!`) because the mention details come from it. Translated texts also
     * go through this method, so they use the original post's mention details.
     */
    protected open fun setTextWithMentions(textView: TextView, text: String) {
        textView.text = MentionUtils.applyStreamMentions(
            text,
            postData.item!!.mentionDetails,
            colors.link
        )
    }

    private fun updateTime() {
        timeView.text = getTimeLabelText()
    }

    private fun getTime(date: Date): String {
        return DateUtils.getFormattedTimestamp(context, date)
    }

    /**
     * With 0 likes and 2 comments, only the comment counter is shown, and both the divider and the
     * empty label are hidden. With 0 and 0, only the no-likes-no-comments label is shown.
     */
    private fun updateLikeAndCommentCounters() {
        postData.item?.let { post ->
            // Likes
            post.likeCount.apply {
                likeCounter.text =
                    QuantityStrings.get(context, R.plurals.label_likes_count, this)
                likeCounter.setVisible(this > 0)
            }

            // Comments
            post.commentCount.apply {
                commentCounter.text =
                    QuantityStrings.get(context, R.plurals.label_comments_count, this)
                commentCounter.setVisible(this > 0)
            }

            // Divider
            commentsLikesDivider.setVisible(post.likeCount > 0 && post.commentCount > 0)

            // no likes no comments label
            noLikesNoCommentsLabel.setVisible(post.likeCount == 0 && post.commentCount == 0)
        }
    }

    protected open fun updatePoll() {
        postData.item?.let { post ->

            pollView.setOptions(post.options, post.isVoted, post.voteCount, colors.link, true)
            // The tag holds whether the vote button has been enabled by a selection. It is reset
            // to false on every bind, so the first selection change fades the button in.
            pollView.tag = false

            // show or hide poll button
            if (post.isVoted || post.options.isEmpty()) {
                // hide button and remove click
                pollButton.setOnClickListener(null)
                pollButton.setVisible(false)
                pollButton.background = null
            } else {
                // background
                pollButton.background = pollButtonBackground
                pollButton.setVisible(true)

                // label
                pollButton.setText(R.string.btn_vote)

                // click
                pollButton.setOnClickListener {
                    // Expects a checked radio button whose tag is its PollOption.
                    val optionId = (pollView.findViewById<View>(pollView.checkedRadioButtonId)
                        !!.tag as PollOption).id
                    pollListener?.invoke(optionId)
                }

                // -1 is RadioGroup's value when nothing is checked, which leaves the button at 0.3
                // alpha and not clickable.
                updatePollButton(pollView.checkedRadioButtonId != -1)
                // Only the first change while the tag is false does anything: it sets the tag,
                // makes the button clickable and fades it from 0.3 to 1.0 over 200 ms. Later
                // changes are skipped.
                pollView.setOnCheckedChangeListener { _, _ ->
                    val pollEnabled = pollView.tag as Boolean
                    if (!pollEnabled) {
                        pollView.tag = true
                        pollButton.isClickable = true
                        pollButton.alpha = 1.0f
                        AlphaAnimation(0.3f, 1.0f).apply {
                            fillAfter = true
                            duration = 200
                            pollButton.startAnimation(this)
                        }
                    }
                }
            }

            // Hidden on every bind. When shown, its clicks go to the post's own click listener
            // through setOnClickListener.
            pollOverlay.setVisible(false)
        }
    }

    private fun updatePollButton(enabled: Boolean) {
        pollButton.isClickable = enabled
        pollButton.alpha = if (enabled) 1.0f else 0.3f
    }

    /**
     * Shows the gallery and its reserved space only when the post has media. Padding, scrolling
     * and the adapter are applied again on each call.
     */
    private fun updatePhotos() {
        if (hasGallery()) {
            galleryView.setVisible(true)
            gallerySpace.setVisible(true)

            val horizontalPadding = dimen(R.dimen.material_std_dim_16dp)

            galleryView.setPadding(horizontalPadding, 0, horizontalPadding, 0)
            galleryView.overScrollMode = View.OVER_SCROLL_NEVER
            galleryView.isVerticalScrollBarEnabled = false
            galleryView.isHorizontalScrollBarEnabled = false
            photoAdapter.setPost(postData.item)
            galleryView.adapter = photoAdapter
        } else {
            galleryView.setVisible(false)
            gallerySpace.setVisible(false)
        }
    }

    private fun updateStickyIcon() {
        stickyView.setVisible(postData.item?.isSticky ?: false)
    }

    private fun updateLockedIcon() {
        lockedView.setVisible(postData.item?.isLocked ?: false)
    }

    private fun updateLikeButton() {
        likeButton.isLiked = postData.item?.isLikedByUser ?: false
    }

    /**
     * The button reads "hide" while loading or when a valid translation exists, and "show"
     * otherwise. The container appears in either of those states. The translated title and text
     * appear only after loading ends with a valid translation, and each is hidden on its own when
     * it is empty.
     */
    protected open fun updateTranslationViews() {
        translateButton.setTextColor(colors.link)
        translateButton.setVisible(isTranslationButtonVisible())
        translateButton.setText(
            if (hasValidTranslation() || translationLoadingIndicator.isInProgress) {
                R.string.btn_hide_translation
            } else {
                R.string.btn_show_translation
            }
        )

        translationContainer.setVisible(hasValidTranslation() || translationLoadingIndicator.isInProgress)
        translationLoadingSpinner.setVisible(translationLoadingIndicator.isInProgress)

        if (hasValidTranslation() && !translationLoadingIndicator.isInProgress) {
            val title = postTranslation.item?.title
            if (!title.isNullOrEmpty()) {
                setTextWithMentions(translatedTitle, title)
                translatedTitle.movementMethod = LinkMovementMethod.getInstance()
                translatedTitle.setLinkTextColor(colors.link)
                translatedTitle.setVisible(true)
            } else {
                translatedTitle.setVisible(false)
            }


            val text = postTranslation.item?.text
            if (!text.isNullOrEmpty()) {
                setTextWithMentions(translatedText, text)
                translatedText.movementMethod = LinkMovementMethod.getInstance()
                translatedText.setLinkTextColor(colors.link)
                translatedText.setVisible(true)
            } else {
                translatedText.setVisible(false)
            }
        } else {
            translatedTitle.setVisible(false)
            translatedText.setVisible(false)
        }
    }

    /**
     * The feature flag is read once at construction. Without it, the like counter gets no click
     * handler here.
     */
    private fun setupClickListeners() {
        if (featureFlags.canViewListOfLikes()) {
            ViewUtils.setOnClickListener(likeCounter, {
                postData.item?.run {
                    StreamPostLikesActivity.IntentBuilder(context, id)
                        .startActivity(context)
                }
            })
        }
        // Opens the author's profile URL. It does nothing when there is no bound post or userId.
        avatarView.setOnClickListener {
            postData.item?.userId?.let { userId ->
                LinkHandler.handle(context, UrlRepository.profileUrl(userId))
            }
        }
        translateButton.setOnClickListener {
            onTranslateButtonClicked()
        }
    }

    /**
     * The same listener goes to the root, the title and the poll overlay. The title uses
     * LinkMovementMethod, and this keeps taps on it and on the overlay acting like taps on the
     * post.
     */
    override fun setOnClickListener(listener: OnClickListener?) {
        super.setOnClickListener(listener)
        title.setOnClickListener(listener)
        pollOverlay.setOnClickListener(listener)
    }

    fun setOnLikeButtonClickListener(listener: ((View) -> Unit)?) {
        likeButton.setOnClickListener(listener?.let { View.OnClickListener(it) })
    }

    open fun setOnCommentButtonClickListener(listener: ((View) -> Unit)?) {
        commentButton.setOnClickListener(listener?.let { View.OnClickListener(it) })
    }

    fun setActionButtonClickListener(listener: ((View) -> Unit)?) {
        actionIcon.setOnClickListener(listener?.let { View.OnClickListener(it) })
    }

    /**
     * Clicks are ignored while a request is running. A valid translation is hidden, and otherwise
     * one is requested.
     */
    private fun onTranslateButtonClicked() {
        if (!translationLoadingIndicator.isInProgress) {
            if (hasValidTranslation()) {
                hideTranslation()
            } else {
                showTranslation()
            }
        }
    }

    /**
     * Renders the views first, then, if there is still no valid translation, tracks the analytics
     * event and asks the controller to update postTranslation. On error, the stored translation is
     * deleted and an error is reported, with offline errors ignored. The success callback is
     * empty, so the result reaches the screen only through the init subscriptions on
     * postTranslation and the loading indicator.
     */
    private fun showTranslation() {
        updateTranslationViews()
        if (!hasValidTranslation()) {
            postData.item?.let { post ->
                streamsAnalytics.trackPostTranslated(post, translationController.targetLanguage)
            }

            translationController
                .update(postTranslation)
                .bindLoadingIndicator(translationLoadingIndicator)
                .subscribe(
                    {},
                    {
                        hideTranslation()

                        errorHandler.handle(
                            ErrorHandler.Builder(it)
                                .ignoreOffline()
                                .message(R.string.error_failed_to_load_translation)
                        )
                    }
                )
                .ownedBy(destroyer)
        }
    }

    /**
     * Asks the controller to delete the stored translation for the post id, and sends failures to
     * the error handler. postTranslation is not cleared here.
     */
    private fun hideTranslation() {
        postData.item?.let {
            translationController.deletePostTranslation(it.id)
                .subscribe({}, { errorHandler.handle(it) })
                .ownedBy(destroyer)
        }
    }

    /**
     * After the first measure, each tile is made square with side = gallery measured width minus a
     * reduction that depends on one image or several. Every tile except the last gets an end
     * margin. For example, a 1000px gallery with a 200px reduction and an 8dp margin of 16px gives
     * 800×800 tiles, an item width of 816 and a space height of 800. The second super.onMeasure
     * makes the new params count.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        if (hasGallery()) {
            val margin = dimen(R.dimen.material_std_dim_8dp)
            val imageReduction = if (galleryView.imageCount == 1) {
                dimen(R.dimen.post_image_width_reduction_single)
            } else {
                dimen(R.dimen.post_image_width_reduction_multiple)
            }
            val width = galleryView.measuredWidth - imageReduction
            // Assumes the gallery's first child is the LinearLayout row holding the image groups.
            val tileRow = galleryView.getChildAt(0) as LinearLayout
            val childCount = tileRow.childCount
            if (childCount > 0) {
                for (i in 0 until childCount) {
                    val imageGroup = tileRow.getChildAt(i)
                    val layoutParams = imageGroup.layoutParams as LinearLayout.LayoutParams
                    layoutParams.width = width
                    layoutParams.height = width
                    layoutParams.setMargins(0, 0, if (i == childCount - 1) 0 else margin, 0)
                    imageGroup.layoutParams = layoutParams
                }
            }
            galleryView.setItemWidth(width + margin)

            // The reserved space is given the tile height, so the gallery that onLayout places
            // over it fits.
            if (gallerySpace.visibility == View.VISIBLE) {
                gallerySpace.layoutParams = gallerySpace.layoutParams.apply {
                    height = width
                }
            }

            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }

    /**
     * True only when a post is bound and has at least one medium.
     */
    private fun hasGallery() = postData.item?.media?.run { size > 0 } ?: false

    /**
     * The gallery is laid out again at the top of gallerySpace, across the full width of this
     * view, so it sits on top of the reserved space.
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        if (hasGallery()) {
            galleryView.layout(
                0,
                gallerySpace.top,
                right - left,
                gallerySpace.top + galleryView.height
            )
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Resumes the change subscriptions, so a reattached view follows translation and media
        // changes again.
        restarter.start()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        restarter.stop()
        // Ends the translation request and deletion subscriptions owned by destroyer once the view
        // leaves the window.
        destroyer.destroy()
    }

    // lazy load drawables

    protected val pollButtonBackground by lazy {
        // Built lazily because it needs the injected colors and a context. The drawable must be a
        // GradientDrawable for its stroke to be set in the link color.
        drawable(R.drawable.poll_button).apply {
            (this as GradientDrawable).setStroke(dimen(R.dimen.cell_stroke_width), this@PostView.colors.link)
        }
    }
}

/*
 * Binds a list of Comment items into RecyclerView rows that show the author, mention-styled text,
 * a timestamp, the like state and an optional inline translation. The adapter gets items from
 * ListDataAdapter and passes each one to its inner ViewHolder. The holder keeps the bound comment
 * in a RealmSingleItemData and its translation in a SingleItemWrapper. Whenever the translation
 * data or the loading indicator changes, the holder re-runs updateTranslationViews. Taps go to the
 * adapter's nullable listener properties, and translation requests and deletions are owned by the
 * adapter's destroyer, which destroy() tears down for every row.
 */
package ch.beekeeper.sdk.ui.adapters

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView

import ch.beekeeper.sdk.core.analytics.domains.StreamsAnalytics
import ch.beekeeper.sdk.core.data.RealmSingleItemData
import ch.beekeeper.sdk.core.data.SingleItemWrapper
import ch.beekeeper.sdk.core.domains.streams.dbmodels.Comment
import ch.beekeeper.sdk.core.domains.streams.dbmodels.CommentTranslation
import ch.beekeeper.sdk.core.utils.FeatureFlags
import ch.beekeeper.sdk.core.utils.LanguageUtils
import ch.beekeeper.sdk.core.utils.StringFormatter
import ch.beekeeper.sdk.core.utils.destroyer.Destroyable
import ch.beekeeper.sdk.core.utils.destroyer.Destroyer
import ch.beekeeper.sdk.core.utils.extensions.ownedBy
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.config.BeekeeperColors
import ch.beekeeper.sdk.ui.controllers.TranslationController
import ch.beekeeper.sdk.ui.customviews.AvatarView
import ch.beekeeper.sdk.ui.customviews.LinkifyTextView
import ch.beekeeper.sdk.ui.utils.DateUtils
import ch.beekeeper.sdk.ui.utils.ErrorHandler
import ch.beekeeper.sdk.ui.utils.LoadingIndicator
import ch.beekeeper.sdk.ui.utils.MentionUtils
import ch.beekeeper.sdk.ui.utils.ViewUtils
import ch.beekeeper.sdk.ui.utils.extensions.bindLoadingIndicator
import ch.beekeeper.sdk.ui.utils.extensions.color
import ch.beekeeper.sdk.ui.utils.extensions.drawable
import ch.beekeeper.sdk.ui.utils.extensions.provideUIComponent
import ch.beekeeper.sdk.ui.utils.extensions.setVisible
import ch.beekeeper.sdk.ui.utils.restarter.RestarterUtil

import com.bumptech.glide.RequestManager

import io.reactivex.android.schedulers.AndroidSchedulers

import java.util.Date

import javax.inject.Inject

import kotterknife.bindView

/**
 * The constructor's context supplies resources and the dependency component, translationController
 * fetches and deletes translations, and glide loads the avatar images.
 */
class CommentAdapter(
    private val context: Context,
    private val translationController: TranslationController,
    private val glide: RequestManager
) : ListDataAdapter<Comment>(), Destroyable {

    /**
     * These lateinit fields are filled by the inject call in init, so reading them before init
     * finishes throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var colors: BeekeeperColors
    @Inject
    lateinit var errorHandler: ErrorHandler
    @Inject
    lateinit var featureFlags: FeatureFlags
    @Inject
    lateinit var streamsAnalytics: StreamsAnalytics

    private val likeColor: Int by lazy { context.color(R.color.action_button) }
    /**
     * Lazy, so colors is read only on first use, which comes after injection has run.
     */
    private val likedColor: Int by lazy { colors.link }
    private val likedDrawable: Drawable
        get() = context.drawable(R.drawable.ic_thumb_up_filled).apply { setTint(likedColor) }
    private val likeDrawable: Drawable
        get() = context.drawable(R.drawable.ic_thumb_up)

    /**
     * A null listener makes the matching tap do nothing.
     */
    var avatarClickListener: ((userId:String) -> Unit)? = null
    var actionButtonClickListener: ((commentWrapper: Comment) -> Unit)? = null
    var likeButtonClickListener: ((commentWrapper: Comment) -> Unit)? = null
    var likeCounterClickListener: ((commentWrapper: Comment) -> Unit)? = null
    /**
     * Only read when a row is bound, so changing it shows or hides the marker only after the
     * affected rows are rebound.
     */
    var highlightedCommentId: Int? = null

    private val destroyer = Destroyer()

    init {
        provideUIComponent(context).inject(this)
        // Stable ids come from getItemIdAt, which widens each comment's Int id to Long.
        setHasStableIds(true)
    }

    override fun getItemIdAt(position: Int) = getItemAt(position).id.toLong()

    override fun getItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        ViewHolder(parent)

    override fun onBindItemViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val comment = getItemAt(position)
        (holder as ViewHolder).setComment(comment, highlightedCommentId == comment.id)
    }

    /**
     * Scans the positions in order and returns the first match, or null if none matches; for ids
     * [5, 9, 12], commentId 9 gives 1.
     */
    fun getPositionOfComment(commentId: Int): Int? {
        return (0 until itemCount).find {
            getItem(it)?.id == commentId
        }
    }

    override fun destroy() {
        destroyer.destroy()
    }

    /**
     * One holder is reused across many comments, so every per-comment view and listener state is
     * reset in setComment.
     */
    inner class ViewHolder(parent: ViewGroup) : BaseViewHolder(R.layout.post_comment, parent) {
        private val likeCounter: TextView by bindView(R.id.comment_like_counter)
        private val likeIcon: ImageView by bindView(R.id.comment_like_icon)
        private val likeCounterClickableArea: View by bindView(R.id.comment_like_counter_clickable_area)
        private val likeButton: TextView by bindView(R.id.comment_like_button)
        private val likeGroup: Group by bindView(R.id.comment_like_group)
        private val avatar: AvatarView by bindView(R.id.comment_avatar)
        private val displayName: TextView by bindView(R.id.comment_display_name)
        private val displayNameExtension: TextView by bindView(R.id.comment_display_name_extension)
        private val text: LinkifyTextView by bindView(R.id.comment_text)
        private val timeView: TextView by bindView(R.id.comment_time)

        private val marker: View by bindView(R.id.comment_marker)

        private val translateButton: TextView by bindView(R.id.comment_translate_button)
        private val translationContainer: LinearLayout by bindView(R.id.comment_translation_container)
        private val translatedText: LinkifyTextView by bindView(R.id.comment_translated_text)
        private val translationLoadingSpinner: View by bindView(R.id.comment_translation_loading_spinner)
        private val contextMenu: View by bindView(R.id.comment_context_menu)

        /**
         * Holds the comment currently bound to this holder; click handlers and update helpers read
         * it instead of capturing a comment.
         */
        private val commentData = RealmSingleItemData<Comment>()

        private val translationLoadingIndicator = LoadingIndicator()
        private val translationData = SingleItemWrapper<CommentTranslation>()

        init {
            text.movementMethod = LinkMovementMethod.getInstance()
            text.setLinkTextColor(colors.link)
            likeButton.setTextColor(colors.link)

            // Re-renders the translation views when async results or the loading state change,
            // without waiting for the adapter to rebind.
            restarter.own(RestarterUtil.attach(translationData) {
                updateTranslationViews()
            })

            restarter.own(RestarterUtil.attach(translationLoadingIndicator.onChanged) {
                updateTranslationViews()
            })

            contextMenu.setOnClickListener {
                onActionIconClicked()
            }

            likeButton.setOnClickListener {
                onLikeViewClicked()
            }

            likeCounterClickableArea.setOnClickListener {
                onLikeCounterClicked()
            }

            translateButton.setOnClickListener {
                onTranslateButtonClicked()
            }
        }

        private fun isTranslationButtonVisible(): Boolean {
            // Returns false when the flag is off or the comment has no languageInformation;
            // otherwise LanguageUtils decides for the current context.
            return featureFlags.isInlineTranslationEnabled && commentData.item?.languageInformation?.let {
                LanguageUtils.shouldTranslate(context, it)
            } ?: false
        }

        private fun onActionIconClicked() {
            commentData.item?.let {
                actionButtonClickListener?.invoke(it)
            }
        }

        private fun onLikeViewClicked() {
            commentData.item?.let {
                likeButtonClickListener?.invoke(it)
            }
        }

        private fun onLikeCounterClicked() {
            commentData.item?.let {
                // The counter tap is forwarded only when there is at least one like and the
                // feature flag allows viewing the list of likes.
                if (it.likeCount > 0 && featureFlags.canViewListOfLikes()) {
                    likeCounterClickListener?.invoke(it)
                }
            }
        }

        private fun onTranslateButtonClicked() {
            // Taps while a request is in progress are ignored, so a second tap cannot start a
            // parallel request or delete a translation mid-load.
            if (translationLoadingIndicator.isInProgress) {
                return
            }

            // Acts as a toggle: a current translation is deleted, and a missing or stale one is
            // requested.
            if (hasValidTranslation()) {
                hideTranslation()
            } else {
                showTranslation()
            }
        }

        private fun showTranslation() {
            updateTranslationViews()

            if (!hasValidTranslation()) {
                // Only fetched when no valid translation exists yet; the loading indicator is
                // bound to the request, which drives the spinner through the observer set up in
                // init.
                translationController.update(translationData)
                    .bindLoadingIndicator(translationLoadingIndicator)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        commentData.item?.let {
                            // On success the translation is recorded in analytics with the target
                            // language from LanguageUtils.
                            streamsAnalytics.trackCommentTranslated(it, LanguageUtils.getTranslationTargetLanguage(context))
                        }
                    }, {
                        // On failure any stored translation is removed, and the error is reported
                        // with a translation-specific message unless the device is offline.
                        hideTranslation()
                        errorHandler.handle(ErrorHandler.Builder(it)
                            .ignoreOffline()
                            .message(R.string.error_failed_to_load_translation)
                        )
                    })
                    .ownedBy(destroyer)
            }
        }

        // A translation only counts when it belongs to the comment's current state
        private fun hasValidTranslation(): Boolean {
            // Both sides must exist and their stateIds must match; for example, a comment at
            // stateId 3 with a translation at stateId 2 counts as having none, so the next tap
            // requests a new translation.
            val comment = commentData.item ?: return false
            val translation = translationData.item ?: return false
            return featureFlags.isInlineTranslationEnabled && comment.stateId == translation.stateId
        }

        private fun hideTranslation() {
            commentData.item?.let {
                // Deletes the stored translation by comment id; any failure goes to errorHandler.
                translationController.deleteCommentTranslation(it.id)
                    .subscribe({}, errorHandler::handle)
                    .ownedBy(destroyer)
            }
        }

        fun setComment(comment: Comment, highlighted: Boolean) {
            // Assigned first, because the translation lookup and both update helpers read
            // commentData.item.
            commentData.item = comment
            translationData.setData(translationController.getCommentTranslation(comment.id))

            avatar.setAvatarUrl(comment.avatar, glide)
            displayName.text = comment.displayName
            displayNameExtension.text = comment.displayNameExtension ?: ""
            // The extension is hidden when it is null or empty.
            displayNameExtension.setVisible(comment.displayNameExtension?.isNotEmpty() == true)

            val commentTextWithMentions = MentionUtils.applyStreamMentions(comment.text ?: "", comment.mentionDetails, colors.link)
            text.text = commentTextWithMentions

            // The avatar listener is cleared when there is no userId, so a recycled holder does
            // not keep opening the previous comment's user.
            if (!comment.userId.isNullOrEmpty()) {
                ViewUtils.setOnClickListener(avatar, {
                    avatarClickListener?.invoke(comment.userId!!)
                })
            } else {
                ViewUtils.setOnClickListener(avatar, null)
            }

            // For edited comments the localized pattern combines the creation time with the edited
            // label; only the creation date is ever shown.
            timeView.text = if (comment.edited != null) {
                val pattern = context.getString(R.string.label_edited_placeholders)
                val editedText = context.getString(R.string.label_edited)
                StringFormatter.format(pattern, getTime(comment.created), editedText)
            } else {
                getTime(comment.created)
            }

            // The marker shows only for the row whose id equals highlightedCommentId.
            marker.setVisible(highlighted)

            // Likes and translation views are refreshed last, after the comment and its
            // translation data are in place.
            updateLikes()
            updateTranslationViews()
        }

        private fun getTime(date: Date): String {
            return DateUtils.getFormattedTimestamp(context, date)
        }

        /**
         * The like group is hidden at zero likes; the liked state switches to the filled tinted
         * icon, the link color and the unlike label.
         */
        private fun updateLikes() {
            commentData.item?.let { comment ->
                likeCounter.text = comment.likeCount.toString()
                likeGroup.setVisible(comment.likeCount > 0)

                if (comment.isLikedByUser) {
                    likeIcon.setImageDrawable(likedDrawable)
                    likeCounter.setTextColor(likedColor)
                    likeButton.setTextColor(likedColor)
                    likeButton.setText(R.string.btn_unlike)
                } else {
                    likeIcon.setImageDrawable(likeDrawable)
                    likeCounter.setTextColor(likeColor)
                    likeButton.setTextColor(likeColor)
                    likeButton.setText(R.string.btn_like)
                }
            }
        }

        /**
         * Views update from the current state each time: while loading, the container and spinner
         * show and the button reads hide; with a valid translation the container shows the
         * translated text; otherwise the container is hidden.
         */
        internal fun updateTranslationViews() {
            commentData.item?.let { comment ->
                translateButton.setVisible(isTranslationButtonVisible())
                translateButton.setText(
                    if (hasValidTranslation() || translationLoadingIndicator.isInProgress)
                        R.string.btn_hide_translation
                    else R.string.btn_show_translation
                )
                translateButton.setTextColor(colors.link)
                translationContainer.setVisible(hasValidTranslation() || translationLoadingIndicator.isInProgress)
                translationLoadingSpinner.setVisible(translationLoadingIndicator.isInProgress)
                if (hasValidTranslation() && !translationLoadingIndicator.isInProgress) {
                    // hasValidTranslation returning true guarantees that translationData.item was
                    // non-null when it was checked.
                    val translatedCommentText = translationData.item!!.text
                    val translatedCommentTextWithMentions = MentionUtils.applyStreamMentions(translatedCommentText
                        ?: "", comment.mentionDetails, colors.link)
                    translatedText.text = translatedCommentTextWithMentions
                    // Without LinkMovementMethod, links and mentions in the translated text would
                    // not respond to taps.
                    translatedText.movementMethod = LinkMovementMethod.getInstance()
                    translatedText.setLinkTextColor(colors.link)
                    translatedText.setVisible(true)
                } else {
                    translatedText.setVisible(false)
                }
            }
        }
    }
}

/*
 * Turns stream posts and comments into analytics events sent through the Itly tracking object.
 * Each method reads one Post or Comment and reduces it to numbers and flags, such as text lengths,
 * attachment and mention counts, and sticky, locked and poll state. It passes them in a single
 * call. Nothing is stored between calls, so the methods can run in any order and any number of
 * times. Post events share one field set, and comment events share a smaller set keyed by the
 * parent post id. The two translation events also carry the target language given by the caller.
 */
package ch.beekeeper.sdk.core.analytics.domains

import ch.beekeeper.sdk.core.domains.streams.dbmodels.Comment
import ch.beekeeper.sdk.core.domains.streams.dbmodels.Post

import javax.inject.Inject

import ly.iterative.itly.Itly

/**
 * Has no dependencies and keeps no state; the empty injected constructor only lets the dependency
 * graph supply an instance wherever tracking is needed.
 */
class StreamsAnalytics @Inject constructor() {

    /**
     * Unlike the other events, this one passes its arguments by position, so their order must
     * match the parameters of Itly.postCreated exactly. Swapping two Int or two Boolean arguments
     * would still compile but report wrong values. The literal false in eighth position is fixed
     * and not read from the post. A null title or text is sent as length 0, and lengths are
     * String.length in UTF-16 units, so a text of "Hi 👋" counts as 5.
     */
    fun trackPostCreated(post: Post) {
        Itly.postCreated(
            post.text?.length ?: 0,
            post.files.size,
            post.hasPoll,
            post.photos.size,
            post.isLocked,
            post.mentionDetails.size,
            post.isSticky,
            false,
            post.title?.length ?: 0,
            post.videos.size,
            post.id,
        )
    }

    /**
     * Reports the post as passed in, so a post with the edit already applied records the new
     * lengths; a title changed from "Old" to "New title" is sent as 9.
     */
    fun trackPostEdited(post: Post) {
        Itly.postEdited(
            postId = post.id,
            titleLength = post.title?.length ?: 0,
            textLength = post.text?.length ?: 0,
            isSticky = post.isSticky,
            isLocked = post.isLocked,
            numberOfMentions = post.mentionDetails.size,
            numberOfFiles = post.files.size,
            numberOfPhotos = post.photos.size,
            numberOfVideos = post.videos.size,
            hasPoll = post.hasPoll,
        )
    }

    /**
     * Sends the same fields as the edit event; where the post was moved is not part of the
     * payload, only the post's own content figures.
     */
    fun trackPostMoved(post: Post) {
        Itly.postMoved(
            postId = post.id,
            titleLength = post.title?.length ?: 0,
            textLength = post.text?.length ?: 0,
            isSticky = post.isSticky,
            isLocked = post.isLocked,
            numberOfMentions = post.mentionDetails.size,
            numberOfFiles = post.files.size,
            numberOfPhotos = post.photos.size,
            numberOfVideos = post.videos.size,
            hasPoll = post.hasPoll,
        )
    }

    /**
     * Carries only the post's shape, not who liked it or a like count, so two likes on an
     * unchanged post send identical payloads.
     */
    fun trackPostLiked(post: Post) {
        Itly.postLiked(
            postId = post.id,
            titleLength = post.title?.length ?: 0,
            textLength = post.text?.length ?: 0,
            isSticky = post.isSticky,
            isLocked = post.isLocked,
            numberOfMentions = post.mentionDetails.size,
            numberOfFiles = post.files.size,
            numberOfPhotos = post.photos.size,
            numberOfVideos = post.videos.size,
            hasPoll = post.hasPoll,
        )
    }

    /**
     * Mirrors the like event field for field, so the two can be paired by postId.
     */
    fun trackPostUnliked(post: Post) {
        Itly.postUnliked(
            postId = post.id,
            titleLength = post.title?.length ?: 0,
            textLength = post.text?.length ?: 0,
            isSticky = post.isSticky,
            isLocked = post.isLocked,
            numberOfMentions = post.mentionDetails.size,
            numberOfFiles = post.files.size,
            numberOfPhotos = post.photos.size,
            numberOfVideos = post.videos.size,
            hasPoll = post.hasPoll,
        )
    }

    /**
     * Every field is read from the post, so the caller must still hold the Post instance when
     * tracking a deletion. A post with no title, text or attachments is sent as all lengths and
     * counts 0.
     */
    fun trackPostDeleted(post: Post) {
        Itly.postDeleted(
            postId = post.id,
            titleLength = post.title?.length ?: 0,
            textLength = post.text?.length ?: 0,
            isSticky = post.isSticky,
            isLocked = post.isLocked,
            numberOfMentions = post.mentionDetails.size,
            numberOfFiles = post.files.size,
            numberOfPhotos = post.photos.size,
            numberOfVideos = post.videos.size,
            hasPoll = post.hasPoll,
        )
    }

    /**
     * Same field set as the other post events; whether the post is now a favorite is not itself
     * sent.
     */
    fun trackPostAddedToFavorites(post: Post) {
        Itly.postAddedToFavorites(
            postId = post.id,
            titleLength = post.title?.length ?: 0,
            textLength = post.text?.length ?: 0,
            isSticky = post.isSticky,
            isLocked = post.isLocked,
            numberOfMentions = post.mentionDetails.size,
            numberOfFiles = post.files.size,
            numberOfPhotos = post.photos.size,
            numberOfVideos = post.videos.size,
            hasPoll = post.hasPoll,
        )
    }

    /**
     * Reports through Itly.postRemovedFromFavorites, whose name differs from this method's, which
     * matters when tracing an event back to its caller.
     */
    fun trackPostRemoveFromFavorites(post: Post) {
        Itly.postRemovedFromFavorites(
            postId = post.id,
            titleLength = post.title?.length ?: 0,
            textLength = post.text?.length ?: 0,
            isSticky = post.isSticky,
            isLocked = post.isLocked,
            numberOfMentions = post.mentionDetails.size,
            numberOfFiles = post.files.size,
            numberOfPhotos = post.photos.size,
            numberOfVideos = post.videos.size,
            hasPoll = post.hasPoll,
        )
    }

    /**
     * isLocked is read from the post as given, so whether it shows the state before or after the
     * toggle depends on which instance the caller passes.
     */
    fun trackPostCommentingEnabled(post: Post) {
        Itly.postCommentingEnabled(
            postId = post.id,
            titleLength = post.title?.length ?: 0,
            textLength = post.text?.length ?: 0,
            isSticky = post.isSticky,
            isLocked = post.isLocked,
            numberOfMentions = post.mentionDetails.size,
            numberOfFiles = post.files.size,
            numberOfPhotos = post.photos.size,
            numberOfVideos = post.videos.size,
            hasPoll = post.hasPoll,
        )
    }

    /**
     * Same caveat as enabling: the isLocked value sent is whatever the supplied post holds at call
     * time.
     */
    fun trackPostCommentingDisabled(post: Post) {
        Itly.postCommentingDisabled(
            postId = post.id,
            titleLength = post.title?.length ?: 0,
            textLength = post.text?.length ?: 0,
            isSticky = post.isSticky,
            isLocked = post.isLocked,
            numberOfMentions = post.mentionDetails.size,
            numberOfFiles = post.files.size,
            numberOfPhotos = post.photos.size,
            numberOfVideos = post.videos.size,
            hasPoll = post.hasPoll,
        )
    }

    /**
     * Comment events are keyed by comment.postId, the parent post, not by the comment, and carry
     * no attachment or flag fields. A comment with text "ok" and two mention entries sends
     * textLength 2 and numberOfMentions 2.
     */
    fun trackCommentCreated(comment: Comment) {
        Itly.commentCreated(
            postId = comment.postId,
            textLength = comment.text?.length ?: 0,
            numberOfMentions = comment.mentionDetails.count(),
        )
    }

    /**
     * Reads text and mentions from the comment, so call it before that data is discarded.
     */
    fun trackCommentDeleted(comment: Comment) {
        Itly.commentDeleted(
            postId = comment.postId,
            textLength = comment.text?.length ?: 0,
            numberOfMentions = comment.mentionDetails.count(),
        )
    }

    /**
     * Sends the comment's current text length, so pass the comment after the edit to record the
     * new size.
     */
    fun trackCommentEdited(comment: Comment) {
        Itly.commentEdited(
            postId = comment.postId,
            textLength = comment.text?.length ?: 0,
            numberOfMentions = comment.mentionDetails.count(),
        )
    }

    /**
     * Payload is the same as for creation; the liker is not included.
     */
    fun trackCommentLiked(comment: Comment) {
        Itly.commentLiked(
            postId = comment.postId,
            textLength = comment.text?.length ?: 0,
            numberOfMentions = comment.mentionDetails.count(),
        )
    }

    /**
     * Mirrors the like event so the two can be paired by postId.
     */
    fun trackCommentUnliked(comment: Comment) {
        Itly.commentUnliked(
            postId = comment.postId,
            textLength = comment.text?.length ?: 0,
            numberOfMentions = comment.mentionDetails.count(),
        )
    }

    /**
     * A null text is sent as length 0 like the other comment events.
     */
    fun trackCommentReported(comment: Comment) {
        Itly.commentReported(
            postId = comment.postId,
            textLength = comment.text?.length ?: 0,
            numberOfMentions = comment.mentionDetails.count(),
        )
    }

    /**
     * targetLanguage is passed through unchanged; nothing here checks that it is non-empty or a
     * known language code.
     */
    fun trackCommentTranslated(comment: Comment, targetLanguage: String) {
        Itly.commentTranslated(
            postId = comment.postId,
            textLength = comment.text?.length ?: 0,
            targetLanguage = targetLanguage,
            numberOfMentions = comment.mentionDetails.count(),
        )
    }

    /**
     * isSticky is sent as read from the post, independent of the event name, so its value depends
     * on whether the caller passes the post before or after pinning.
     */
    fun trackPostPinned(post: Post) {
        Itly.postPinned(
            postId = post.id,
            titleLength = post.title?.length ?: 0,
            textLength = post.text?.length ?: 0,
            isSticky = post.isSticky,
            isLocked = post.isLocked,
            numberOfMentions = post.mentionDetails.size,
            numberOfFiles = post.files.size,
            numberOfPhotos = post.photos.size,
            numberOfVideos = post.videos.size,
            hasPoll = post.hasPoll,
        )
    }

    /**
     * Same field set as pinning; only the event called differs.
     */
    fun trackPostUnpinned(post: Post) {
        Itly.postUnpinned(
            postId = post.id,
            titleLength = post.title?.length ?: 0,
            textLength = post.text?.length ?: 0,
            isSticky = post.isSticky,
            isLocked = post.isLocked,
            numberOfMentions = post.mentionDetails.size,
            numberOfFiles = post.files.size,
            numberOfPhotos = post.photos.size,
            numberOfVideos = post.videos.size,
            hasPoll = post.hasPoll,
        )
    }

    /**
     * Reports the post's content figures only; no reason for the report is sent.
     */
    fun trackPostReported(post: Post) {
        Itly.postReported(
            postId = post.id,
            titleLength = post.title?.length ?: 0,
            textLength = post.text?.length ?: 0,
            isSticky = post.isSticky,
            isLocked = post.isLocked,
            numberOfMentions = post.mentionDetails.size,
            numberOfFiles = post.files.size,
            numberOfPhotos = post.photos.size,
            numberOfVideos = post.videos.size,
            hasPoll = post.hasPoll,
        )
    }

    /**
     * Subscription state is not a field; the event name alone records the action.
     */
    fun trackPostSubscribed(post: Post) {
        Itly.postSubscribed(
            postId = post.id,
            titleLength = post.title?.length ?: 0,
            textLength = post.text?.length ?: 0,
            isSticky = post.isSticky,
            isLocked = post.isLocked,
            numberOfMentions = post.mentionDetails.size,
            numberOfFiles = post.files.size,
            numberOfPhotos = post.photos.size,
            numberOfVideos = post.videos.size,
            hasPoll = post.hasPoll,
        )
    }

    /**
     * Mirrors the subscribe event so the two can be paired by postId.
     */
    fun trackPostUnsubscribed(post: Post) {
        Itly.postUnsubscribed(
            postId = post.id,
            titleLength = post.title?.length ?: 0,
            textLength = post.text?.length ?: 0,
            isSticky = post.isSticky,
            isLocked = post.isLocked,
            numberOfMentions = post.mentionDetails.size,
            numberOfFiles = post.files.size,
            numberOfPhotos = post.photos.size,
            numberOfVideos = post.videos.size,
            hasPoll = post.hasPoll,
        )
    }

    /**
     * Sends post metadata only; the copied URL itself is not part of the event.
     */
    fun trackPostURLCopied(post: Post) {
        Itly.postUrlCopied(
            postId = post.id,
            titleLength = post.title?.length ?: 0,
            textLength = post.text?.length ?: 0,
            isSticky = post.isSticky,
            isLocked = post.isLocked,
            numberOfMentions = post.mentionDetails.size,
            numberOfFiles = post.files.size,
            numberOfPhotos = post.photos.size,
            numberOfVideos = post.videos.size,
            hasPoll = post.hasPoll,
        )
    }

    /**
     * hasPoll is taken from the post rather than assumed true, and the chosen option is not sent.
     */
    fun trackPostVotedOnPoll(post: Post) {
        Itly.postVotedOnPoll(
            postId = post.id,
            titleLength = post.title?.length ?: 0,
            textLength = post.text?.length ?: 0,
            isSticky = post.isSticky,
            isLocked = post.isLocked,
            numberOfMentions = post.mentionDetails.size,
            numberOfFiles = post.files.size,
            numberOfPhotos = post.photos.size,
            numberOfVideos = post.videos.size,
            hasPoll = post.hasPoll,
        )
    }

    /**
     * Besides the post fields, it adds targetLanguage. Named arguments make its place between
     * textLength and isSticky irrelevant to which parameter receives it.
     */
    fun trackPostTranslated(post: Post, targetLanguage: String) {
        Itly.postTranslated(
            postId = post.id,
            titleLength = post.title?.length ?: 0,
            textLength = post.text?.length ?: 0,
            targetLanguage = targetLanguage,
            isSticky = post.isSticky,
            isLocked = post.isLocked,
            numberOfMentions = post.mentionDetails.size,
            numberOfFiles = post.files.size,
            numberOfPhotos = post.photos.size,
            numberOfVideos = post.videos.size,
            hasPoll = post.hasPoll,
        )
    }
}

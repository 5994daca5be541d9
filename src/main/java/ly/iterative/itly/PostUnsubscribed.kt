/*
 * Wraps a post's body and title lengths, media counts, and poll, lock and pin flags into a "Post
 * Unsubscribed" Event, computed once at construction.
 */
package ly.iterative.itly

/**
 * Callers can omit postId; the empty array spreads into mapOf as no entries, leaving Post ID
 * absent.
 */
class PostUnsubscribed(bodyLength: Int,
                     fileCount: Int,
                     hasPoll: Boolean,
                     imageCount: Int,
                     locked: Boolean,
                     mentionCount: Int,
                     pinned: Boolean,
                     titleLength: Int,
                     videoCount: Int,
                     postId: Int? = null
) : Event( "Post Unsubscribed", mapOf(
    "Body Length" to bodyLength,
    "File Count" to fileCount,
    "Has Poll" to hasPoll,
    "Image Count" to imageCount,
    "Locked" to locked,
    "Mention Count" to mentionCount,
    "Pinned" to pinned,
    *(if (postId != null) arrayOf("Post ID" to postId) else emptyArray()),
    "Title Length" to titleLength,
    "Video Count" to videoCount
), "0378cf0e-2f35-4c3e-8192-a636cf047ed8", "1.0.0" )

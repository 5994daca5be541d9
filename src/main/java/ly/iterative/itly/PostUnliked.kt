/*
 * Produces the "Post Unliked" Event from a post's counts, lock and pin flags, and an optional id.
 */
package ly.iterative.itly

/**
 * The last argument is "2.0.0" here, while the other post events in this package pass "1.0.0"; the
 * key set is otherwise identical.
 */
class PostUnliked(bodyLength: Int,
                  fileCount: Int,
                  hasPoll: Boolean,
                  imageCount: Int,
                  locked: Boolean,
                  mentionCount: Int,
                  pinned: Boolean,
                  titleLength: Int,
                  videoCount: Int,
                  postId: Int? = null
) : Event( "Post Unliked", mapOf(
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
), "0d2a2e73-dad4-4d15-a03f-485f411bf247", "2.0.0" )

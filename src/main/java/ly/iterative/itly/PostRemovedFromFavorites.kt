/*
 * Creates the "Post Removed from Favorites" event: the constructor hands Event its name, a
 * property map built from the post's counts and flags, and two fixed strings.
 */
package ly.iterative.itly

/**
 * The spread adds Post ID only when postId is non-null, so the map never holds a null value.
 */
class PostRemovedFromFavorites(bodyLength: Int,
                               fileCount: Int,
                               hasPoll: Boolean,
                               imageCount: Int,
                               locked: Boolean,
                               mentionCount: Int,
                               pinned: Boolean,
                               titleLength: Int,
                               videoCount: Int,
                               postId: Int? = null
) : Event( "Post Removed from Favorites", mapOf(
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
), "cae8ee97-b56d-494e-bb43-a3061a71acc5", "1.0.0" )

/*
 * Describes a "Post Subscribed" event to Event using ten post fields; each required value enters
 * the map unchanged under its display-style key.
 */
package ly.iterative.itly

/**
 * With postId left at its null default the map holds nine entries; passing it makes ten.
 */
class PostSubscribed(bodyLength: Int,
                     fileCount: Int,
                     hasPoll: Boolean,
                     imageCount: Int,
                     locked: Boolean,
                     mentionCount: Int,
                     pinned: Boolean,
                     titleLength: Int,
                     videoCount: Int,
                     postId: Int? = null
) : Event( "Post Subscribed", mapOf(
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
), "7fd49287-0623-431a-85a9-e5ea347114e2", "1.0.0" )

/*
 * Records a copied post URL as a "Post URL Copied" Event whose map is fixed at construction and
 * never changed by this class.
 */
package ly.iterative.itly

/**
 * Example: postId = 42 maps "Post ID" to 42; postId = null leaves that key out entirely.
 */
class PostUrlCopied(bodyLength: Int,
                    fileCount: Int,
                    hasPoll: Boolean,
                    imageCount: Int,
                    locked: Boolean,
                    mentionCount: Int,
                    pinned: Boolean,
                    titleLength: Int,
                    videoCount: Int,
                    postId: Int? = null
) : Event( "Post URL Copied", mapOf(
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
), "83d25b43-6b6d-4bde-b00f-28451c178e85", "1.0.0" )

package ly.iterative.itly

/**
 * Same post properties as the other post events plus "Scheduled", whether the post is published
 * at a later time.
 */
class PostCreated(
    bodyLength: Int, // The length of the post text
    fileCount: Int, // The number of files on the post
    hasPoll: Boolean, // Whether the post holds a poll
    imageCount: Int, // The number of images on the post
    locked: Boolean, // Whether commenting is locked
    mentionCount: Int, // The number of mentions in the post
    pinned: Boolean, // Whether the post is pinned
    scheduled: Boolean, // Whether the post is scheduled
    titleLength: Int, // The length of the post title
    videoCount: Int, // The number of videos on the post
    postId: Int? = null, // The id of the post
) : Event("Post Created",
            mapOf(
                "Body Length" to bodyLength,
                "File Count" to fileCount,
                "Has Poll" to hasPoll,
                "Image Count" to imageCount,
                "Locked" to locked,
                "Mention Count" to mentionCount,
                "Pinned" to pinned,
                *(if (postId != null) arrayOf("Post ID" to postId) else emptyArray()),
                "Scheduled" to scheduled,
                "Title Length" to titleLength,
                "Video Count" to videoCount,
            ),
            "e4b9c9c9-7c7b-475a-93f2-34ef82f14443",
            "1.0.0")

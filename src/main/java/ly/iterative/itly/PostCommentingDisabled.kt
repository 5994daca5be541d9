package ly.iterative.itly

/**
 * Same post properties as the other post events; no postId drops "Post ID" from the map.
 */
class PostCommentingDisabled(
    bodyLength: Int, // The length of the post text
    fileCount: Int, // The number of files on the post
    hasPoll: Boolean, // Whether the post holds a poll
    imageCount: Int, // The number of images on the post
    locked: Boolean, // Whether commenting is locked
    mentionCount: Int, // The number of mentions in the post
    pinned: Boolean, // Whether the post is pinned
    titleLength: Int, // The length of the post title
    videoCount: Int, // The number of videos on the post
    postId: Int? = null, // The id of the post
) : Event("Post Commenting Disabled",
            mapOf(
                "Body Length" to bodyLength,
                "File Count" to fileCount,
                "Has Poll" to hasPoll,
                "Image Count" to imageCount,
                "Locked" to locked,
                "Mention Count" to mentionCount,
                "Pinned" to pinned,
                *(if (postId != null) arrayOf("Post ID" to postId) else emptyArray()),
                "Title Length" to titleLength,
                "Video Count" to videoCount,
            ),
            "546144be-49c7-47ba-bd65-46610427e163",
            "1.0.0")

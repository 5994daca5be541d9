package ly.iterative.itly

/**
 * Same post properties as the other post events; no postId drops "Post ID" from the map.
 */
class PostVotedOnPoll(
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
) : Event("Post Voted On Poll",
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
            "374acd14-8d17-4da5-b264-9b7c92e9ee5f",
            "1.0.0")

package ly.iterative.itly

/**
 * Same post properties as the other post events plus the target language.
 */
class PostTranslated(
    bodyLength: Int, // The length of the post text
    fileCount: Int, // The number of files on the post
    hasPoll: Boolean, // Whether the post holds a poll
    imageCount: Int, // The number of images on the post
    locked: Boolean, // Whether commenting is locked
    mentionCount: Int, // The number of mentions in the post
    pinned: Boolean, // Whether the post is pinned
    targetLanguage: String, // The language that the post was translated to
    titleLength: Int, // The length of the post title
    videoCount: Int, // The number of videos on the post
    postId: Int? = null, // The id of the post
) : Event("Post Translated",
            mapOf(
                "Body Length" to bodyLength,
                "File Count" to fileCount,
                "Has Poll" to hasPoll,
                "Image Count" to imageCount,
                "Locked" to locked,
                "Mention Count" to mentionCount,
                "Pinned" to pinned,
                *(if (postId != null) arrayOf("Post ID" to postId) else emptyArray()),
                "Target Language" to targetLanguage,
                "Title Length" to titleLength,
                "Video Count" to videoCount,
            ),
            "e3cb5002-e1f2-4ebc-abfb-8a4f5df559d4",
            "1.0.0")

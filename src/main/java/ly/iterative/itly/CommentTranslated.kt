package ly.iterative.itly

/**
 * Carries the id of the post the comment belongs to, and the target language.
 */
class CommentTranslated(
    bodyLength: Int, // The length of the comment text
    mentionCount: Int, // The number of mentions in the comment
    targetLanguage: String, // The language that the comment was translated to
    postId: Int? = null, // The id of the post the comment belongs to
) : Event("Comment Translated",
            mapOf(
                "Body Length" to bodyLength,
                "Mention Count" to mentionCount,
                *(if (postId != null) arrayOf("Post ID" to postId) else emptyArray()),
                "Target Language" to targetLanguage,
            ),
            "04e4bdb2-bbe7-4a02-8ea0-970f5ce661d3",
            "1.0.0")

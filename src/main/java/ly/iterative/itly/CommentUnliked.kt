package ly.iterative.itly

/**
 * Carries the id of the post the comment belongs to, not the comment's own id.
 */
class CommentUnliked(
    bodyLength: Int, // The length of the comment text
    mentionCount: Int, // The number of mentions in the comment
    postId: Int? = null, // The id of the post the comment belongs to
) : Event("Comment Unliked",
            mapOf(
                "Body Length" to bodyLength,
                "Mention Count" to mentionCount,
                *(if (postId != null) arrayOf("Post ID" to postId) else emptyArray()),
            ),
            "9cb5cd0b-85fa-4e41-9bdb-ef8361d512b4",
            "1.0.0")

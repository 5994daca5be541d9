package ly.iterative.itly

/**
 * Carries the id of the post the comment belongs to, not the comment's own id.
 */
class CommentEdited(
    bodyLength: Int, // The length of the comment text
    mentionCount: Int, // The number of mentions in the comment
    postId: Int? = null, // The id of the post the comment belongs to
) : Event("Comment Edited",
            mapOf(
                "Body Length" to bodyLength,
                "Mention Count" to mentionCount,
                *(if (postId != null) arrayOf("Post ID" to postId) else emptyArray()),
            ),
            "713776e4-aa5c-473b-b20e-135e2e2f8d6e",
            "1.0.0")

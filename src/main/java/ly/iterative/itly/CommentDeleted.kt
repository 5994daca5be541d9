package ly.iterative.itly

/**
 * Carries the id of the post the comment belongs to, not the comment's own id.
 */
class CommentDeleted(
    bodyLength: Int, // The length of the comment text
    mentionCount: Int, // The number of mentions in the comment
    postId: Int? = null, // The id of the post the comment belongs to
) : Event("Comment Deleted",
            mapOf(
                "Body Length" to bodyLength,
                "Mention Count" to mentionCount,
                *(if (postId != null) arrayOf("Post ID" to postId) else emptyArray()),
            ),
            "b31718ee-2268-44aa-8113-1d8b1e349dea",
            "1.0.0")

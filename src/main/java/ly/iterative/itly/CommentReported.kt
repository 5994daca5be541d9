package ly.iterative.itly

/**
 * Carries the id of the post the comment belongs to, not the comment's own id.
 */
class CommentReported(
    bodyLength: Int, // The length of the comment text
    mentionCount: Int, // The number of mentions in the comment
    postId: Int? = null, // The id of the post the comment belongs to
) : Event("Comment Reported",
            mapOf(
                "Body Length" to bodyLength,
                "Mention Count" to mentionCount,
                *(if (postId != null) arrayOf("Post ID" to postId) else emptyArray()),
            ),
            "65e31541-ef13-4b3d-a3b0-167181759e19",
            "1.0.0")

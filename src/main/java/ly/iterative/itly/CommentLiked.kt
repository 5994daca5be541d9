package ly.iterative.itly

/**
 * Carries the id of the post the comment belongs to, not the comment's own id.
 */
class CommentLiked(
    bodyLength: Int, // The length of the comment text
    mentionCount: Int, // The number of mentions in the comment
    postId: Int? = null, // The id of the post the comment belongs to
) : Event("Comment Liked",
            mapOf(
                "Body Length" to bodyLength,
                "Mention Count" to mentionCount,
                *(if (postId != null) arrayOf("Post ID" to postId) else emptyArray()),
            ),
            "c3bca5cb-3073-4031-a6d0-ef3895abc362",
            "1.0.0")

/*
 * Packs a reported post's counts and flags into a "Post Reported" Event; no logic runs besides
 * building the map.
 */
package ly.iterative.itly

/**
 * mapOf keeps insertion order, so a given Post ID lands between Pinned and Title Length in the
 * resulting map.
 */
class PostReported(bodyLength: Int,
                   fileCount: Int,
                   hasPoll: Boolean,
                   imageCount: Int,
                   locked: Boolean,
                   mentionCount: Int,
                   pinned: Boolean,
                   titleLength: Int,
                   videoCount: Int,
                   postId: Int? = null
) : Event( "Post Reported", mapOf(
    "Body Length" to bodyLength,
    "File Count" to fileCount,
    "Has Poll" to hasPoll,
    "Image Count" to imageCount,
    "Locked" to locked,
    "Mention Count" to mentionCount,
    "Pinned" to pinned,
    *(if (postId != null) arrayOf("Post ID" to postId) else emptyArray()),
    "Title Length" to titleLength,
    "Video Count" to videoCount
), "26e08b22-063e-49c0-9c92-e2f4b5f69d65", "1.0.0" )

/*
 * Builds an Event named "Post Edited" carrying the post's length, media counts, poll, lock and pin
 * state as properties, with version "1.0.0".
 */
package ly.iterative.itly

/**
 * Key order follows the mapOf arguments; postId = 12 inserts "Post ID" to 12 after "Pinned", while
 * leaving it null skips that pair without shifting the others.
 */
class PostEdited(
  bodyLength: Int,
  fileCount: Int,
  hasPoll: Boolean,
  imageCount: Int,
  locked: Boolean,
  mentionCount: Int,
  pinned: Boolean,
  titleLength: Int,
  videoCount: Int,
  postId: Int? = null
): Event(
  "Post Edited",
  mapOf("Body Length" to bodyLength, "File Count" to fileCount, "Has Poll" to hasPoll, "Image Count" to imageCount, "Locked" to locked, "Mention Count" to mentionCount, "Pinned" to pinned, *(if (postId != null) arrayOf("Post ID" to postId) else arrayOf()), "Title Length" to titleLength, "Video Count" to videoCount),
  "349feddd-cf83-4bd5-addf-a1a7f8838a2c",
  "1.0.0"
)

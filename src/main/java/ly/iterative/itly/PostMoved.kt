/*
 * Builds an Event named "Post Moved" from the post's counts and flags, placing them in an ordered
 * property map with version "1.0.0".
 */
package ly.iterative.itly

/**
 * With postId set, the map holds ten entries in argument order; with null, the empty array spread
 * leaves nine, as "Post ID" never appears as a key.
 */
class PostMoved(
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
  "Post Moved",
  mapOf("Body Length" to bodyLength, "File Count" to fileCount, "Has Poll" to hasPoll, "Image Count" to imageCount, "Locked" to locked, "Mention Count" to mentionCount, "Pinned" to pinned, *(if (postId != null) arrayOf("Post ID" to postId) else arrayOf()), "Title Length" to titleLength, "Video Count" to videoCount),
  "dc10b0ef-ab51-47cf-9c60-ef9b41131cbd",
  "1.0.0"
)

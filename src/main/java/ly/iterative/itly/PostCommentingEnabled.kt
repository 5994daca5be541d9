/*
 * Builds an Event named "Post Commenting Enabled" whose properties map holds every constructor
 * argument, plus its own fixed identifier string and the version "2.0.0".
 */
package ly.iterative.itly

/**
 * "Post ID" is added only when postId is non-null: postId = 5 yields ten ordered entries, while
 * the default null spreads an empty array and drops the key entirely.
 */
class PostCommentingEnabled(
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
  "Post Commenting Enabled",
  mapOf("Body Length" to bodyLength, "File Count" to fileCount, "Has Poll" to hasPoll, "Image Count" to imageCount, "Locked" to locked, "Mention Count" to mentionCount, "Pinned" to pinned, *(if (postId != null) arrayOf("Post ID" to postId) else arrayOf()), "Title Length" to titleLength, "Video Count" to videoCount),
  "f883bcbb-7c68-4d53-ac6a-29e2beb3a6b1",
  "2.0.0"
)

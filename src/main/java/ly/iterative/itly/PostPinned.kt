/*
 * Builds an Event named "Post Pinned" whose properties include a separate "Pinned" flag argument,
 * plus its fixed identifier and version "1.0.0".
 */
package ly.iterative.itly

/**
 * The "Pinned" value comes straight from the pinned argument, not from the event name; "Post ID"
 * joins the map only when postId is non-null.
 */
class PostPinned(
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
  "Post Pinned",
  mapOf("Body Length" to bodyLength, "File Count" to fileCount, "Has Poll" to hasPoll, "Image Count" to imageCount, "Locked" to locked, "Mention Count" to mentionCount, "Pinned" to pinned, *(if (postId != null) arrayOf("Post ID" to postId) else arrayOf()), "Title Length" to titleLength, "Video Count" to videoCount),
  "2d121e2b-4b46-47f6-9bfa-5662ef50dee0",
  "1.0.0"
)

/*
 * Builds an Event named "Post Deleted" by mapping each argument to a spaced, capitalised property
 * key, then passing a fixed identifier and version "2.0.0".
 */
package ly.iterative.itly

/**
 * The spread expression makes "Post ID" optional: present with its number when supplied, absent
 * rather than null when omitted, so consumers see nine or ten keys.
 */
class PostDeleted(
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
  "Post Deleted",
  mapOf("Body Length" to bodyLength, "File Count" to fileCount, "Has Poll" to hasPoll, "Image Count" to imageCount, "Locked" to locked, "Mention Count" to mentionCount, "Pinned" to pinned, *(if (postId != null) arrayOf("Post ID" to postId) else arrayOf()), "Title Length" to titleLength, "Video Count" to videoCount),
  "594b59b7-59be-4e57-b6da-eb1e933ef2ca",
  "2.0.0"
)

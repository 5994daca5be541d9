/*
 * Builds an Event named "Post Liked" whose property map mirrors the constructor arguments and
 * carries a fixed identifier string and version "2.0.0".
 */
package ly.iterative.itly

/**
 * Only postId is nullable and defaulted; a non-null value adds one "Post ID" entry, and null
 * contributes nothing through the empty spread, keeping the map free of nulls.
 */
class PostLiked(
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
  "Post Liked",
  mapOf("Body Length" to bodyLength, "File Count" to fileCount, "Has Poll" to hasPoll, "Image Count" to imageCount, "Locked" to locked, "Mention Count" to mentionCount, "Pinned" to pinned, *(if (postId != null) arrayOf("Post ID" to postId) else arrayOf()), "Title Length" to titleLength, "Video Count" to videoCount),
  "c6a07dde-9813-43fe-9994-773e45bba6d2",
  "2.0.0"
)

/*
 * Builds an Event named "Post Added to Favorites" from the post's counts and flags, packing them
 * into a property map alongside a fixed identifier string and the version "1.0.0".
 */
package ly.iterative.itly

/**
 * mapOf keeps insertion order, so "Post ID" sits between "Pinned" and "Title Length"; a null
 * postId spreads an empty array, leaving nine entries instead of ten, with no null value.
 */
class PostAddedToFavorites(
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
  "Post Added to Favorites",
  mapOf("Body Length" to bodyLength, "File Count" to fileCount, "Has Poll" to hasPoll, "Image Count" to imageCount, "Locked" to locked, "Mention Count" to mentionCount, "Pinned" to pinned, *(if (postId != null) arrayOf("Post ID" to postId) else arrayOf()), "Title Length" to titleLength, "Video Count" to videoCount),
  "910e4d13-0885-489a-89af-12fbef2eace2",
  "1.0.0"
)

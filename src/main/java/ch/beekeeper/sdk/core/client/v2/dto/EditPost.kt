package ch.beekeeper.sdk.core.client.v2.dto

/**
 * The edited content of a post; as [CreatePost] without poll options, which can't change.
 */
data class EditPost(
    val title: String? = null,
    val text: String,
    val labels: List<String> = emptyList(),
    val media: List<Int> = emptyList(),
    val files: List<Int> = emptyList(),
)

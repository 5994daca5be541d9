package ch.beekeeper.sdk.ui.utils

import android.os.Bundle
import ch.beekeeper.sdk.core.domains.streams.dbmodels.PollOption

/**
 * Poll options as they travel in intents and saved state, and compared as the user sees them.
 */
object PollUtils {

    private const val KEY_IDS = "ids"
    private const val KEY_TEXTS = "texts"
    private const val KEY_VOTE_COUNTS = "voteCounts"

    fun toBundle(options: List<PollOption>): Bundle = Bundle().apply {
        putIntArray(KEY_IDS, options.map { it.id }.toIntArray())
        putStringArrayList(KEY_TEXTS, ArrayList(options.map { it.text }))
        putIntArray(KEY_VOTE_COUNTS, options.map { it.voteCount }.toIntArray())
    }

    fun fromBundle(bundle: Bundle): List<PollOption> {
        val ids = bundle.getIntArray(KEY_IDS) ?: IntArray(0)
        val texts = bundle.getStringArrayList(KEY_TEXTS).orEmpty()
        val voteCounts = bundle.getIntArray(KEY_VOTE_COUNTS) ?: IntArray(0)
        return ids.indices.map { PollOption(ids[it], texts[it], voteCounts[it]) }
    }

    /**
     * The same option texts in the same order.
     */
    fun equals(options: List<PollOption>, otherOptions: List<PollOption>): Boolean =
        options.map { it.text } == otherOptions.map { it.text }
}

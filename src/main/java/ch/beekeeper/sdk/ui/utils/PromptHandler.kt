package ch.beekeeper.sdk.ui.utils

import android.content.Context
import android.net.Uri
import ch.beekeeper.sdk.core.model.prompts.dto.Prompt
import ch.beekeeper.sdk.ui.domains.prompts.UrlPromptActivity
import java.util.Date
import javax.inject.Inject

/**
 * Shows the tenant's prompts: the first one whose trigger holds (one without a trigger always
 * does) opens as a [UrlPromptActivity].
 */
class PromptHandler @Inject constructor() {

    fun choosePrompt(prompts: List<Prompt>, now: Date = Date()): Prompt? =
        prompts.firstOrNull { it.trigger?.isFulfilled(now) ?: true }

    fun handlePrompts(context: Context, prompts: List<Prompt>) {
        choosePrompt(prompts)?.let { prompt ->
            UrlPromptActivity.IntentBuilder(context, Uri.parse(prompt.url)).startActivity(context)
        }
    }
}

/*
 * Forwards prompt fetches and event reports to PromptServiceProvider without storing anything
 * locally.
 */
package ch.beekeeper.sdk.core.domains.streams

import ch.beekeeper.sdk.core.model.prompts.dto.Prompt

import io.reactivex.Completable
import io.reactivex.Single

import javax.inject.Inject

class PromptRepository @Inject constructor(
    private val promptService: PromptServiceProvider
) {
    fun fetchPrompts(): Single<List<Prompt>> = promptService.fetchPrompts()

    /**
     * url and type reach the server unchanged as the event body.
     */
    fun addEvent(url: String, type: String): Completable = promptService.addEvent(url, type)
}

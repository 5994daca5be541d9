/*
 * Turns PromptService calls into RxJava types: the prompt fetch becomes a Single list, and an
 * event report becomes a Completable that drops the Unit result.
 */
package ch.beekeeper.sdk.core.domains.streams

import ch.beekeeper.sdk.core.client.v2.APIManager
import ch.beekeeper.sdk.core.client.v2.BeekeeperClient
import ch.beekeeper.sdk.core.client.v2.services.BaseServiceProvider
import ch.beekeeper.sdk.core.dagger.scopes.CoreScope
import ch.beekeeper.sdk.core.model.prompts.dto.Prompt

import io.reactivex.Completable
import io.reactivex.Single

import javax.inject.Inject

@CoreScope
class PromptServiceProvider @Inject constructor(
    apiManager: APIManager,
    client: BeekeeperClient
) : BaseServiceProvider<PromptService>(apiManager, client, PromptService::class.java) {

    fun fetchPrompts(): Single<List<Prompt>> = call(service.getAll())

    /**
     * Sends a two-entry map as the body; e.g. addEvent(pageUrl, "closed") sends url=pageUrl and
     * type="closed".
     */
    fun addEvent(url: String, type: String): Completable =
        call(service.addEvent(mapOf("url" to url, "type" to type))).ignoreElement()
}

/*
 * Injectable wrapper bound to CoreScope that turns each StreamService Call into an RxJava Single
 * through the base provider's call helper, so callers get Singles rather than Retrofit Calls.
 */
package ch.beekeeper.sdk.core.domains.streams

import ch.beekeeper.sdk.core.client.v2.APIManager
import ch.beekeeper.sdk.core.client.v2.BeekeeperClient
import ch.beekeeper.sdk.core.client.v2.services.BaseServiceProvider
import ch.beekeeper.sdk.core.dagger.scopes.CoreScope
import ch.beekeeper.sdk.core.domains.shared.dbmodels.Suggestion
import ch.beekeeper.sdk.core.domains.streams.dbmodels.StreamRealmModel
import io.reactivex.Single
import javax.inject.Inject

@CoreScope
internal class StreamServiceProvider @Inject constructor(
    apiManager: APIManager,
    client: BeekeeperClient
): BaseServiceProvider<StreamService>(apiManager, client, StreamService::class.java) {

    fun fetchStreams(): Single<List<StreamRealmModel>> = call(service.getAll())

    fun fetchStream(streamId: Int): Single<StreamRealmModel> = call(service.getById(streamId))

    /**
     * Picks the POST or DELETE endpoint from the flag. For example, subscribe=false sends DELETE
     * streams/{id}/subscribe. Either way, the Single emits the stream the server returns.
     */
    fun changeSubscription(streamId: Int, subscribe: Boolean): Single<StreamRealmModel> {

        return call(if (subscribe) service.subscribe(streamId) else service.unsubscribe(streamId))
    }

    fun getLabelSuggestions(streamId: Int, query: String): Single<List<Suggestion>> =
        call(service.getLabelSuggestions(streamId, query))

}

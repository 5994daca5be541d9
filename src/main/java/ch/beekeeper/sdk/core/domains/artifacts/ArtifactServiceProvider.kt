/*
 * Uses the inherited service and call() to turn getById's Call into the Single that
 * ArtifactRepository observes on the main thread.
 */
package ch.beekeeper.sdk.core.domains.artifacts

import ch.beekeeper.sdk.core.client.v2.APIManager
import ch.beekeeper.sdk.core.client.v2.BeekeeperClient
import ch.beekeeper.sdk.core.client.v2.services.BaseServiceProvider
import ch.beekeeper.sdk.core.dagger.scopes.CoreScope
import ch.beekeeper.sdk.core.domains.artifacts.dto.Artifact

import io.reactivex.Single

import javax.inject.Inject

/**
 * One provider per core component.
 */
@CoreScope
class ArtifactServiceProvider @Inject constructor(
    apiManager: APIManager,
    client: BeekeeperClient
) : BaseServiceProvider<ArtifactService>(apiManager, client, ArtifactService::class.java) {

    fun fetchArtifact(artifactId: String): Single<Artifact> = call(service.getById(artifactId))
}

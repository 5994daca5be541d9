package ch.beekeeper.sdk.core.domains.artifacts

import ch.beekeeper.sdk.core.domains.artifacts.dto.Artifact

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers

import javax.inject.Inject

/**
 * Artifacts are not stored: each one is fetched when it is opened, and handed to the main thread,
 * where the screen that opens it shows it.
 */
class ArtifactRepository @Inject constructor(
    private val artifactService: ArtifactServiceProvider
) {
    fun fetchArtifact(artifactId: String): Single<Artifact> =
        artifactService.fetchArtifact(artifactId).observeOn(AndroidSchedulers.mainThread())
}

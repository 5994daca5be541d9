/*
 * Retrofit interface that fetches one artifact by id; ArtifactServiceProvider turns the returned
 * Call into a Single.
 */
package ch.beekeeper.sdk.core.domains.artifacts

import ch.beekeeper.sdk.core.domains.artifacts.dto.Artifact

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path

interface ArtifactService {

    @GET("artifacts/{$PATH_ARTIFACT_ID}")
    fun getById(
        @Path(PATH_ARTIFACT_ID) artifactId: String
    ): Call<Artifact>

    private companion object {
        const val PATH_ARTIFACT_ID = "artifactId"
    }
}

/*
 * Retrofit endpoints for the upload flow, keyed by a usage type in the path. The client first gets
 * an upload token, then registers the uploaded file. Registration can decode its result as either
 * a file attachment or a medium.
 */
package ch.beekeeper.sdk.core.client.v2.services

import ch.beekeeper.sdk.core.client.v2.dto.RegisterFileUpload
import ch.beekeeper.sdk.core.client.v2.dto.UploadToken
import ch.beekeeper.sdk.core.domains.files.dbmodels.FileAttachment
import ch.beekeeper.sdk.core.domains.files.dbmodels.Medium

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

internal interface FileService {

    @GET("files/{$PATH_USAGE_TYPE}/upload/token")
    fun getFileUploadToken(
        @Path(PATH_USAGE_TYPE) usageType: String,
        @Query(QUERY_MEDIA_TYPE) mediaType: String?,
    ): Call<UploadToken>

    @POST("files/{$PATH_USAGE_TYPE}/upload")
    fun registerUploadedFile(
        @Body file: RegisterFileUpload,
        @Path(PATH_USAGE_TYPE) usageType: String,
    ): Call<FileAttachment>

    /**
     * Same endpoint and body as registerUploadedFile; only the decoded response type differs, so
     * the caller picks the one that fits the usage type.
     */
    @POST("files/{$PATH_USAGE_TYPE}/upload")
    fun registerUploadedMedium(
        @Body file: RegisterFileUpload,
        @Path(PATH_USAGE_TYPE) usageType: String,
    ): Call<Medium>

    private companion object {
        const val PATH_USAGE_TYPE = "usageType"
        const val QUERY_MEDIA_TYPE = "media_type"
    }
}

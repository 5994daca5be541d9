package ch.beekeeper.sdk.core.domains.streams

import ch.beekeeper.sdk.core.model.prompts.dto.Prompt

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface PromptService {

    /**
     * The prompts the tenant has for the current user, each with the trigger that shows it.
     */
    @GET("prompts")
    fun getAll(): Call<List<Prompt>>

    /**
     * Records what the user did with a prompt page ({url, type}), e.g. closed it.
     */
    @POST("prompts/events")
    fun addEvent(@Body event: Map<String, String>): Call<Unit>
}

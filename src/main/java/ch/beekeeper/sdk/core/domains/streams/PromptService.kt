package ch.beekeeper.sdk.core.domains.streams

import ch.beekeeper.sdk.core.model.prompts.dto.Prompt

import retrofit2.Call
import retrofit2.http.GET

interface PromptService {

    /**
     * The prompts the tenant has for the current user, each with the trigger that shows it.
     */
    @GET("prompts")
    fun getAll(): Call<List<Prompt>>
}

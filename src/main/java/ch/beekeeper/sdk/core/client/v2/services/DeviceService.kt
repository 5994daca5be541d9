package ch.beekeeper.sdk.core.client.v2.services

import ch.beekeeper.sdk.core.client.v2.dto.Device

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Push notification registration of this device; a 409 means the token is registered elsewhere.
 */
internal interface DeviceService {
    @POST("devices")
    fun register(
        @Body device: Device
    ): Call<Unit>
}

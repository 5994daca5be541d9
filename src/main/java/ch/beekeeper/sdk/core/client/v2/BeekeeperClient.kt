/*
 * Builds one Retrofit instance per client and hands out Retrofit service proxies over it. The base
 * URL comes from the tenant domain stored in the app when the client is constructed, followed by
 * the API path. The typed service properties share that instance, so all services use the same
 * HTTP client and Gson converter.
 */
package ch.beekeeper.sdk.core.client.v2

import android.content.Context

import ch.beekeeper.sdk.core.client.v2.interceptors.APIAuthenticationInterceptor
import ch.beekeeper.sdk.core.client.v2.services.CommentService
import ch.beekeeper.sdk.core.client.v2.services.ConfigService
import ch.beekeeper.sdk.core.client.v2.services.ConversationService
import ch.beekeeper.sdk.core.client.v2.services.DeviceService
import ch.beekeeper.sdk.core.client.v2.services.FileService
import ch.beekeeper.sdk.core.client.v2.services.MessageService
import ch.beekeeper.sdk.core.client.v2.services.PostService
import ch.beekeeper.sdk.core.client.v2.services.StatusService
import ch.beekeeper.sdk.core.client.v2.services.SyncService
import ch.beekeeper.sdk.core.client.v2.services.TranslationService
import ch.beekeeper.sdk.core.client.v2.services.UserService
import ch.beekeeper.sdk.core.dagger.scopes.CoreScope
import ch.beekeeper.sdk.core.network.NetworkClientBuilder
import ch.beekeeper.sdk.core.utils.AppUtil
import ch.beekeeper.sdk.core.utils.BeekeeperUrls
import ch.beekeeper.sdk.core.utils.gson.GsonUtil

import javax.inject.Inject

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The REST API of the tenant (`/api/2/`) as Retrofit services. Every request goes through the
 * [APIAuthenticationInterceptor], which points it at the signed-in domain and adds the token and
 * the SDK headers; the base URL only gives the path.
 */
@CoreScope
class BeekeeperClient @Inject constructor(context: Context) {

    /**
     * Built once at construction, so a tenant domain stored later does not change this base URL.
     * The string ends in a slash, which Retrofit requires of a base URL that has a path.
     */
    private val retrofit: Retrofit = Retrofit.Builder()
        .baseUrl("${BeekeeperUrls.getBaseUrl(getTenantDomain(context))}/$API_PATH")
        .client(
            NetworkClientBuilder()
                .addInterceptor(APIAuthenticationInterceptor(context))
                .build()
        )
        .addConverterFactory(GsonConverterFactory.create(GsonUtil.gson))
        .build()

    /**
     * Kotlin's lazy is synchronized by default, so each service proxy is created once even when
     * first read from several threads, and a service that is never read is never created.
     */
    internal val config: ConfigService by lazy { getService(ConfigService::class.java) }

    internal val users: UserService by lazy { getService(UserService::class.java) }

    internal val status: StatusService by lazy { getService(StatusService::class.java) }

    internal val sync: SyncService by lazy { getService(SyncService::class.java) }

    internal val posts: PostService by lazy { getService(PostService::class.java) }

    internal val comments: CommentService by lazy { getService(CommentService::class.java) }

    internal val translations: TranslationService by lazy { getService(TranslationService::class.java) }

    internal val files: FileService by lazy { getService(FileService::class.java) }

    internal val pushNotifications: DeviceService by lazy { getService(DeviceService::class.java) }

    internal val messages: MessageService by lazy { getService(MessageService::class.java) }

    internal val conversations: ConversationService by lazy { getService(ConversationService::class.java) }

    /**
     * Each call makes a new proxy for the interface; the lazy properties above keep one proxy
     * each, so repeated reads of them do not.
     */
    fun <T> getService(serviceClass: Class<T>): T = retrofit.create(serviceClass)

    private companion object {
        // There is no leading slash because the base URL string puts one between the host part and
        // this path, and the trailing slash keeps relative service paths under api/2/ when
        // Retrofit resolves them.
        const val API_PATH = "api/2/"

        /**
         * The tenant domain setting; a self-service app has none until sign-in, and any host will
         * do there since the interceptor replaces it.
         */
        fun getTenantDomain(context: Context): String =
            AppUtil.getTenantDomain(context)?.takeIf { it.isNotBlank() } ?: "localhost"
    }
}

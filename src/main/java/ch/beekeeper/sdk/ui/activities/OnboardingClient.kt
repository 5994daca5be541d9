package ch.beekeeper.sdk.ui.activities

import ch.beekeeper.sdk.core.network.NetworkClientBuilder
import okhttp3.OkHttpClient

/**
 * The HTTP client that streams the onboarding video, a public asset: the app's timeouts and
 * redirects, without the tenant's credentials.
 */
fun createOnboardingClient(): OkHttpClient = NetworkClientBuilder().build()

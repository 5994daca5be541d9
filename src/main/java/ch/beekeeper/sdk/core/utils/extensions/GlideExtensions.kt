/*
 * Lets Glide loads carry Beekeeper request headers. The load overloads turn a URL into a GlideUrl
 * with headers whenever toGlideModel allows it, and listeners wraps two lambdas into a single
 * Glide RequestListener.
 */
package ch.beekeeper.sdk.core.utils.extensions

import android.graphics.drawable.Drawable
import android.net.Uri
import ch.beekeeper.sdk.core.authentication.BeekeeperCredentials
import ch.beekeeper.sdk.core.network.HttpHeaderBuilder
import ch.beekeeper.sdk.core.utils.BeekeeperUrls
import com.bumptech.glide.RequestManager
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

/**
 * Loads uri, signed with the user's JWT header when it lies on the current tenant (the same
 * headers file downloads get); other URLs load as they are.
 */
fun RequestManager.load(uri: Uri, credentials: BeekeeperCredentials): RequestBuilder<Drawable> =
    load(uri.toGlideModel(credentials))

/**
 * The string is parsed as a Uri, so the same tenant and token checks apply.
 */
fun RequestManager.load(url: String, credentials: BeekeeperCredentials): RequestBuilder<Drawable> =
    load(Uri.parse(url), credentials)

/**
 * The same conversion for a RequestBuilder that is already set up, rather than a RequestManager.
 */
fun <T> RequestBuilder<T>.load(uri: Uri, credentials: BeekeeperCredentials): RequestBuilder<T> =
    load(uri.toGlideModel(credentials))

private fun Uri.toGlideModel(credentials: BeekeeperCredentials): Any {
    // The Uri is returned as it is, and loaded without headers, when its host is not the current
    // tenant or the credentials lack a token or a token public id.
    if (!BeekeeperUrls.isCurrentTenantUri(this, credentials) || !credentials.hasToken() || !credentials.hasTokenPublicId()) return this
    val headers = LazyHeaders.Builder().apply {
        // The header builder's name and value pairs are copied one by one into Glide's
        // LazyHeaders.
        HttpHeaderBuilder()
            .userAgent()
            .jwtAuthorization(this@toGlideModel, credentials)
            .build()
            .forEach { (name, value) -> addHeader(name, value) }
    }.build()
    return GlideUrl(toString(), headers)
}

/**
 * onFailure returns true when it handled the failure itself (the error drawable is then not set).
 */
fun <T> RequestBuilder<T>.listeners(
    onSuccess: (T) -> Unit = {},
    onFailure: (GlideException?) -> Boolean = { false },
): RequestBuilder<T> = listener(object : RequestListener<T> {
    override fun onResourceReady(
        resource: T,
        model: Any?,
        target: Target<T>?,
        dataSource: DataSource?,
        isFirstResource: Boolean
    ): Boolean {
        onSuccess(resource)
        // False lets Glide go on and set the resource on the target.
        return false
    }

    // Returning true stops Glide from running the target's own failure handling.
    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<T>?, isFirstResource: Boolean): Boolean =
        onFailure(e)
})

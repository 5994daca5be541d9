/*
 * Models an avatar as either an integer placeholder or a custom image URI, each with an optional
 * group flag; create builds one of the two from its arguments.
 */
package ch.beekeeper.sdk.ui.domains.profiles.models

import android.net.Uri

sealed class Avatar {
    abstract val isGroup: Boolean?

    data class Custom(val url: Uri?, override val isGroup: Boolean? = null) : Avatar()

    data class Placeholder(
            val placeholder: Int,
            override val isGroup: Boolean? = null
    ) : Avatar()

    companion object {
        fun create(placeholder: Int? = null,
                   url: Uri?,
                   isGroup: Boolean = false
        ): Avatar {
            return when {
                // A non-null placeholder wins even when a url is also passed, and the url is then
                // dropped.
                placeholder != null -> Placeholder(placeholder, isGroup = isGroup)
                else -> Custom(url, isGroup = isGroup)
            }
        }
    }
}

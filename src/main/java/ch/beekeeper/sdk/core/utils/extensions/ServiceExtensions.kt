/*
 * A Service is itself a Context, so context returns the service.
 */
package ch.beekeeper.sdk.core.utils.extensions

import android.app.Service
import android.content.Context

val Service.context: Context
    get() = this

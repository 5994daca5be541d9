// Stands in for ExoPlayer's older ext.okhttp.OkHttpDataSourceFactory (its extension is not served at 2.14.2): the core's DefaultHttpDataSource does the work.
package com.google.android.exoplayer2.ext.okhttp

import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.exoplayer2.upstream.HttpDataSource
import com.google.android.exoplayer2.upstream.TransferListener
import okhttp3.Call

/**
 * Each data source sends [userAgent] and the default request properties as they stand when the
 * player opens it; requests go through the core's HTTP stack, not through [callFactory].
 */
class OkHttpDataSourceFactory(
    callFactory: Call.Factory,
    private val userAgent: String?,
    private val listener: TransferListener?
) : HttpDataSource.BaseFactory() {

    override fun createDataSourceInternal(defaultRequestProperties: HttpDataSource.RequestProperties): HttpDataSource =
        DefaultHttpDataSource.Factory()
            .setUserAgent(userAgent)
            .setTransferListener(listener)
            .setDefaultRequestProperties(defaultRequestProperties.snapshot)
            .createDataSource()
}

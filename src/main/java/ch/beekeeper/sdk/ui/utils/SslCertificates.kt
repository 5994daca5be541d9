package ch.beekeeper.sdk.ui.utils

import android.net.http.SslCertificate

/**
 * Certificates that the web views accept although the platform finds them invalid.
 */
object SslCertificates {

    /**
     * The DER encoding of the CloudFront certificate that the tenant pages were served with. That
     * certificate is not to be had here, so none is pinned: no invalid certificate is accepted.
     */
    val CLOUDFRONT_SSL_CERTIFICATE = ByteArray(0)

    /**
     * The certificate's DER encoding, or null when it holds no X.509 certificate.
     */
    fun toByteArray(certificate: SslCertificate): ByteArray? = certificate.x509Certificate?.encoded
}

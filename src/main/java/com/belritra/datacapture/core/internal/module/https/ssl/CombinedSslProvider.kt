/*
 * Builds a TLS socket factory whose trust decisions go through a CompositeTrustManager over the
 * given trust managers. It also lets callers toggle the enableable ones together.
 */
package com.belritra.datacapture.core.internal.module.https.ssl

import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.X509TrustManager

internal class CombinedSslProvider(
    private vararg val trustManagers: X509TrustManager
) : SslSocketProvider {

    override val trustManager: X509TrustManager = CompositeTrustManager(*trustManagers)

    override val socketFactory: SSLSocketFactory

    init {
        val sslContext = SSLContext.getInstance("TLS")
        // Null key managers and a null SecureRandom make SSLContext use its defaults, and the
        // composite is the only trust manager passed in.
        sslContext.init(null, arrayOf(trustManager), null)
        socketFactory = sslContext.socketFactory
    }

    override fun setEnabled(enabled: Boolean) {
        // Only the trust managers that support toggling are affected.
        trustManagers.filterIsInstance<EnableableTrustManager>()
            .forEach { it.isEnabled = enabled }
    }
}

/*
 * Exposes a trust manager, a socket factory and an enable switch for secure connections.
 */
package com.belritra.datacapture.core.internal.module.https.ssl

import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.X509TrustManager

internal interface SslSocketProvider {

    val trustManager: X509TrustManager

    val socketFactory: SSLSocketFactory

    fun setEnabled(enabled: Boolean)
}

/*
 * A trust manager that can be switched off; CompositeTrustManager then skips it.
 */
package com.belritra.datacapture.core.internal.module.https.ssl

import javax.net.ssl.X509TrustManager

internal interface EnableableTrustManager : X509TrustManager {

    var isEnabled: Boolean
}

/*
 * Wraps the X509TrustManager that CoreUtils.trustManagerFromAsset builds from the given asset
 * name. Client checks, server checks and accepted-issuer queries all go to it, and it exposes an
 * isEnabled flag through EnableableTrustManager.
 */
package com.belritra.datacapture.core.internal.module.https.ssl

import com.belritra.datacapture.core.internal.module.utils.CoreUtils

import java.security.cert.X509Certificate

import javax.net.ssl.X509TrustManager

internal class AssetTrustManager(assetName: String) : EnableableTrustManager {

    override var isEnabled: Boolean = true

    /**
     * Built in the constructor, so any exception from the asset lookup is thrown when the object
     * is created, not on the first check.
     */
    private val delegate: X509TrustManager = CoreUtils.trustManagerFromAsset(assetName)

    override fun checkClientTrusted(chain: Array<out X509Certificate>?, authType: String?) =
        delegate.checkClientTrusted(chain, authType)

    override fun checkServerTrusted(chain: Array<out X509Certificate>?, authType: String?) =
        delegate.checkServerTrusted(chain, authType)

    override fun getAcceptedIssuers(): Array<X509Certificate> = delegate.acceptedIssuers
}

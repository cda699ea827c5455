/*
 * Combines several X.509 trust managers into one, re-reading which delegates are enabled on every
 * call so that switching one off takes effect at once.
 */
package com.belritra.datacapture.core.internal.module.https.ssl

import java.security.cert.CertificateException
import java.security.cert.X509Certificate
import javax.net.ssl.X509TrustManager

// Trusts a chain that any enabled delegate trusts; a delegate that can't be switched is always enabled.
internal class CompositeTrustManager(
    private vararg val delegates: X509TrustManager
) : X509TrustManager {

    /**
     * Computed on each access, not cached, so it reflects the current isEnabled flags.
     */
    private val enabledDelegates: List<X509TrustManager>
        get() = delegates.filter { it !is EnableableTrustManager || it.isEnabled }

    override fun checkClientTrusted(chain: Array<out X509Certificate>?, authType: String?) =
        checkAny { it.checkClientTrusted(chain, authType) }

    override fun checkServerTrusted(chain: Array<out X509Certificate>?, authType: String?) =
        checkAny { it.checkServerTrusted(chain, authType) }

    /**
     * Issuers of all enabled delegates, duplicates kept; empty when none is enabled.
     */
    override fun getAcceptedIssuers(): Array<X509Certificate> =
        enabledDelegates.flatMap { it.acceptedIssuers.asList() }.toTypedArray()

    /**
     * Returns at the first delegate whose check does not throw, else rethrows the last
     * CertificateException; with no enabled delegate the preset exception is thrown. Any other
     * exception escapes at once without trying later delegates.
     */
    private fun checkAny(check: (X509TrustManager) -> Unit) {
        var failure = CertificateException("No enabled trust manager")
        for (delegate in enabledDelegates) {
            try {
                return check(delegate)
            } catch (e: CertificateException) {
                failure = e
            }
        }
        throw failure
    }
}

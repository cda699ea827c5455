/*
 * Stateless helpers: inflating a layout into a container, applying fixed spring settings to hint
 * animations, and building X.509 trust managers from the platform's default store or from
 * certificates in a bundled asset.
 */
package com.belritra.datacapture.core.internal.module.utils

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.belritra.datacapture.core.ui.animation.SpringAnimation
import java.io.FileNotFoundException
import java.security.KeyStore
import java.security.cert.CertificateFactory
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

internal object CoreUtils {

    /**
     * With the spring's unit mass, stiffness 200 gives an angular frequency of about 14.1 per
     * second, and damping ratio 1 is critical, so the spring settles without overshoot.
     */
    private const val HINT_STIFFNESS = 200F
    private const val HINT_DAMPING_RATIO = 1F

    fun inflate(container: ViewGroup, layoutId: Int, attachToRoot: Boolean): View {
        return LayoutInflater.from(container.context).inflate(layoutId, container, attachToRoot)
    }

    fun configureSpring(animation: SpringAnimation) {
        animation.stiffness = HINT_STIFFNESS
        animation.dampingRatio = HINT_DAMPING_RATIO
    }

    fun defaultTrustManager(): X509TrustManager = trustManagerFor(null)

    // Trusts exactly the X.509 certificates (DER or PEM) of the app's asset; assets sit under assets/ in the APK.
    fun trustManagerFromAsset(name: String): X509TrustManager {
        // Looked up as a class-loader resource under assets/; a missing asset throws
        // FileNotFoundException instead of returning null.
        val stream = CoreUtils::class.java.classLoader?.getResourceAsStream("assets/$name")
            ?: throw FileNotFoundException("asset $name")
        val certificates = stream.use { CertificateFactory.getInstance("X.509").generateCertificates(it) }
        val keyStore = KeyStore.getInstance(KeyStore.getDefaultType()).apply { load(null, null) }
        // The empty store is loaded first because entries can't be set before loading; each
        // certificate gets its own alias, asset0, asset1 and so on, so none overwrites another.
        certificates.forEachIndexed { index, certificate -> keyStore.setCertificateEntry("asset$index", certificate) }
        return trustManagerFor(keyStore)
    }

    /**
     * A null key store initializes the factory with the platform's default trust store; the first
     * X509TrustManager produced is returned, and first() throws if there is none.
     */
    private fun trustManagerFor(keyStore: KeyStore?): X509TrustManager {
        val factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
        factory.init(keyStore)
        return factory.trustManagers.filterIsInstance<X509TrustManager>().first()
    }
}

/*
 * Runs a local TLS server on the loopback address and checks trust decisions against it: the
 * example activity's SSL provider handshakes while enabled and fails once disabled, platform trust
 * alone refuses the server's certificate, and a composite trust manager lists the asset's
 * certificate as an accepted issuer only while the asset trust manager is enabled.
 */
package com.belritra.datacapture.core.internal.module.https.ssl

import com.belritra.datacapture.example.ExampleActivity
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.net.InetAddress
import java.security.KeyStore
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLHandshakeException
import javax.net.ssl.SSLServerSocket
import javax.net.ssl.SSLSocket
import javax.net.ssl.SSLSocketFactory
import kotlin.concurrent.thread

@RunWith(RobolectricTestRunner::class)
class CombinedSslProviderTest {

    private lateinit var server: SSLServerSocket

    // A local TLS server whose self-signed certificate is the example's asset.
    @Before
    fun startServer() {
        val password = "example".toCharArray()
        // The server key store is a PKCS12 test resource opened with the same password as its key
        // entry.
        val keyStore = KeyStore.getInstance("PKCS12").apply { CombinedSslProviderTest::class.java.getResourceAsStream("/server.p12").use { load(it, password) } }
        val keyManagers = KeyManagerFactory.getInstance("SunX509")
            .apply { init(keyStore, password) }.keyManagers
        val context = SSLContext.getInstance("TLS").apply { init(keyManagers, null, null) }
        // Port 0 picks a free port; the backlog of 1 suits one client at a time.
        server = context.serverSocketFactory.createServerSocket(0, 1, InetAddress.getLoopbackAddress()) as SSLServerSocket
        thread(isDaemon = true) {
            while (!server.isClosed) {
                // Each connection completes its handshake, then waits for one byte; runCatching
                // swallows failed handshakes so the loop keeps serving.
                runCatching { server.accept().use { (it as SSLSocket).startHandshake(); it.getInputStream().read() } }
            }
        }
    }

    @After
    fun stopServer() = server.close()

    private fun handshake(factory: SSLSocketFactory) {
        (factory.createSocket(server.inetAddress, server.localPort) as SSLSocket).use { it.startHandshake() }
    }

    @Test
    fun trustsTheBundledCertificateUntilDisabled() {
        val provider = Robolectric.buildActivity(ExampleActivity::class.java).setup().get().sslProvider
        handshake(provider.socketFactory)

        // Disabling must take effect for a socket factory fetched afterwards.
        provider.setEnabled(false)
        assertThrows(SSLHandshakeException::class.java) { handshake(provider.socketFactory) }
    }

    @Test
    fun platformTrustAloneRefusesTheCertificate() {
        // Only the delegating trust manager, with no key managers and the default random source.
        val context = SSLContext.getInstance("TLS").apply { init(null, arrayOf(DelegatingTrustManager()), null) }
        assertThrows(SSLHandshakeException::class.java) { handshake(context.socketFactory) }
    }

    @Test
    fun acceptedIssuersAreThoseOfTheEnabledTrustManagers() {
        val asset = AssetTrustManager(ExampleActivity.CERTIFICATE_ASSET)
        val composite = CompositeTrustManager(asset, DelegatingTrustManager())
        // single() requires the asset to hold exactly one certificate.
        val certificate = asset.acceptedIssuers.single()
        assertTrue(certificate in composite.acceptedIssuers)

        // Flipping the flag on the delegate itself is enough, since the composite filters enabled
        // delegates on every read.
        asset.isEnabled = false
        assertFalse(certificate in composite.acceptedIssuers)
    }
}

/*
 * Builds one screen that wires the library's pieces together and exposes each through a public or
 * internal field so tests can reach it: a camera set as frame source of a control layout holding a
 * torch switch, a hint presenter, a tracked-barcode augmenter, three renderer views and three
 * outline providers, and an SSL provider. Everything is created in onCreate, so no field may be
 * read before the activity has been set up; the tests build it with setup() first. The augmenter
 * reaches the activity only through its host, which queues work on the root view and maps frame
 * quadrilaterals into view coordinates by a fixed scale.
 */
package com.belritra.datacapture.example

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.FrameLayout
import bradera.CircleEffectAndroid_CornerRadiusOutlineProvider
import bradera.CliexaShadowEffectAndroid_RoundedOutlineProvider
import bradera.RoundedCornersEffectAndroid_RoundedOutlineProvider
import com.belritra.datacapture.barcode.internal.module.tracking.ui.overlay.SpringAnimatedAugmenter
import com.belritra.datacapture.barcode.internal.module.tracking.ui.overlay.TrackedBarcodeAugmenter
import com.belritra.datacapture.core.common.geometry.Quadrilateral
import com.belritra.datacapture.core.internal.module.https.ssl.AssetTrustManager
import com.belritra.datacapture.core.internal.module.https.ssl.CombinedSslProvider
import com.belritra.datacapture.core.internal.module.https.ssl.DelegatingTrustManager
import com.belritra.datacapture.core.internal.module.ui.control.ControlLayout
import com.belritra.datacapture.core.internal.module.ui.hint.HintOperationPolicy
import com.belritra.datacapture.core.internal.module.ui.hint.HintPresenter
import com.belritra.datacapture.core.internal.module.ui.hint.HintView
import com.belritra.datacapture.core.internal.sdk.common.geometry.scaled
import com.belritra.datacapture.core.source.Camera
import com.belritra.datacapture.core.ui.control.TorchSwitchControl
import zenvarex.AutoFillRenderer
import zenvarex.BorderlessEntryRenderer
import zenvarex.MyEntryRenderer

// Joins the library's parts as the SDK's data-capture view and the Xamarin host would.
class ExampleActivity : Activity() {

    /**
     * Each lateinit field is assigned exactly once in onCreate; reading one earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var root: FrameLayout
    lateinit var camera: Camera
    lateinit var torchSwitch: TorchSwitchControl
    internal lateinit var controls: ControlLayout
    internal lateinit var hints: HintPresenter
    lateinit var augmenter: TrackedBarcodeAugmenter
    lateinit var renderers: List<View>
    lateinit var outlineProviders: List<ViewOutlineProvider>
    internal lateinit var sslProvider: CombinedSslProvider

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        root = FrameLayout(this)
        setContentView(root)

        camera = Camera()
        torchSwitch = TorchSwitchControl(this)
        controls = ControlLayout(this).apply {
            addControl(torchSwitch)
            setFrameSource(camera)
        }
        root.addView(controls)

        hints = HintPresenter(HintView(root), HintOperationPolicy())
        hints.showHint(FIRST_HINT)

        augmenter = SpringAnimatedAugmenter.SpringAnimatedAugmenterFactory().create(object : TrackedBarcodeAugmenter.Host {
            override fun post(action: () -> Unit) {
                // Actions are queued on the root view's message queue rather than run at once, so
                // they run later on the main thread.
                root.post { action() }
            }

            override fun mapFrameQuadrilateralToView(quadrilateral: Quadrilateral): Quadrilateral {
                // Frame coordinates are only halved, with no rotation or shift: a corner at frame
                // (100, 60) lands at view (50, 30).
                return quadrilateral.scaled(FRAME_TO_VIEW_SCALE)
            }
        })

        // The renderers are added to the root so they sit in the view tree; the outline providers
        // below are only held for the tests.
        renderers = listOf(AutoFillRenderer(this), BorderlessEntryRenderer(this), MyEntryRenderer(this))
        renderers.forEach { root.addView(it) }
        outlineProviders = listOf(
            CircleEffectAndroid_CornerRadiusOutlineProvider(),
            CliexaShadowEffectAndroid_RoundedOutlineProvider(CORNER_RADIUS),
            RoundedCornersEffectAndroid_RoundedOutlineProvider(CORNER_RADIUS),
        )

        // The asset trust manager comes first; the SSL test expects the bundled certificate to be
        // trusted until the provider is disabled.
        sslProvider = CombinedSslProvider(AssetTrustManager(CERTIFICATE_ASSET), DelegatingTrustManager())
    }

    companion object {
        const val FIRST_HINT = "Point the camera at a barcode"
        /**
         * Used by the host mapping above: every view coordinate is half the frame coordinate.
         */
        const val FRAME_TO_VIEW_SCALE = 0.5F
        /**
         * Passed to two outline providers; the peer test expects this exact value among their
         * recorded constructor arguments.
         */
        const val CORNER_RADIUS = 8F
        /**
         * Asset read by the asset trust manager here and again by the SSL test.
         */
        const val CERTIFICATE_ASSET = "example.der"
    }
}

/*
 * Places one view per tracked barcode over the preview and moves it with springs instead of
 * jumping. The barcode's predicted frame location is mapped into view coordinates and passed
 * through a ViewTransformation. It is then reduced to one anchor point and offset, and that point
 * becomes the target of a PointSpringAnimator. Animators are created lazily on an augmentation's
 * first update and kept until it is removed or its view is replaced.
 */
package com.belritra.datacapture.barcode.internal.module.tracking.ui.overlay

import android.view.View
import com.belritra.datacapture.barcode.internal.module.augmentation.Augmentation
import com.belritra.datacapture.barcode.tracking.data.TrackedBarcode
import com.belritra.datacapture.core.common.geometry.Anchor
import com.belritra.datacapture.core.common.geometry.Point
import com.belritra.datacapture.core.common.geometry.Quadrilateral

class SpringAnimatedAugmenter(
    host: TrackedBarcodeAugmenter.Host,
) : TrackedBarcodeAugmenter(host) {

    /**
     * One animator per augmentation, and an entry only drives the view it was built with.
     */
    private val animators: MutableMap<Augmentation, PointSpringAnimator> = mutableMapOf()

    override fun setView(trackedBarcode: TrackedBarcode, view: View?) {
        super.setView(trackedBarcode, view)
        // Runs after the base class call and discards the stored augmentation's animator, so the
        // next update builds one for its current view.
        augmentations[trackedBarcode.identifier]?.let { animators.remove(it) }
    }

    override fun onAugmentationAdded(augmentation: Augmentation) {
        // Deferred through the host. The first update creates the animator already at the target
        // point, so the view appears in place rather than sliding in.
        host.post {
            augmentation.view?.visibility = View.VISIBLE
            updateAugmentation(augmentation, ViewTransformation.getIdentity())
        }
    }

    override fun onAugmentationUpdated(augmentation: Augmentation) {
        updateAugmentation(augmentation, ViewTransformation.getIdentity())
    }

    override fun onAugmentationRemoved(augmentation: Augmentation) {
        animators.remove(augmentation)
    }

    /**
     * Re-aims every augmentation under the given transformation. An augmentation without an
     * animator gets one that starts at its transformed point.
     */
    override fun applyTransformation(transformation: ViewTransformation) {
        augmentations.values.forEach { augmentation ->
            updateAugmentation(augmentation, transformation)
        }
    }

    private fun updateAugmentation(augmentation: Augmentation, transformation: ViewTransformation) {
        val view: View = augmentation.view ?: return
        if (animators[augmentation] == null) {
            animators[augmentation] = createAnimator(augmentation, view, transformation)
        }

        animators[augmentation]?.animateTo(computeOverlayPoint(augmentation, transformation))
    }

    private fun createAnimator(
        augmentation: Augmentation,
        view: View,
        transformation: ViewTransformation
    ): PointSpringAnimator {
        return PointSpringAnimator(
            view = view,
            start = computeOverlayPoint(augmentation, transformation),
        )
    }

    private fun computeOverlayPoint(
        augmentation: Augmentation,
        transformation: ViewTransformation
    ): Point {
        // The frame quadrilateral is mapped to view coordinates before the transformation runs,
        // and the anchor and offset are then applied to that result.
        val location = transformation.transform(
            host.mapFrameQuadrilateralToView(
                augmentation.trackedBarcode._impl().predictedLocationIgnoringLicense,
            ),
        )

        val anchor = anchorPoint(
            location,
            augmentation.anchor,
        )

        return offsetPoint(
            anchor,
            augmentation.offset,
            viewSize(augmentation.view),
        )
    }

    /**
     * A corner anchor uses that corner directly, an edge midpoint averages two corners, and CENTER
     * averages all four.
     */
    private fun anchorPoint(quadrilateral: Quadrilateral, anchor: Anchor): Point {
        return when (anchor) {
            Anchor.TOP_LEFT -> averagePoint(quadrilateral.topLeft)
            Anchor.TOP_CENTER -> averagePoint(quadrilateral.topLeft, quadrilateral.topRight)
            Anchor.TOP_RIGHT -> averagePoint(quadrilateral.topRight)
            Anchor.CENTER_LEFT -> averagePoint(quadrilateral.topLeft, quadrilateral.bottomLeft)
            Anchor.CENTER -> {
                averagePoint(
                    quadrilateral.topRight,
                    quadrilateral.topLeft,
                    quadrilateral.bottomLeft,
                    quadrilateral.bottomRight,
                )
            }
            Anchor.CENTER_RIGHT -> averagePoint(quadrilateral.topRight, quadrilateral.bottomRight)
            Anchor.BOTTOM_LEFT -> averagePoint(quadrilateral.bottomLeft)
            Anchor.BOTTOM_CENTER -> averagePoint(quadrilateral.bottomLeft, quadrilateral.bottomRight)
            Anchor.BOTTOM_RIGHT -> averagePoint(quadrilateral.bottomRight)
        }
    }

    private fun averagePoint(vararg points: Point): Point {
        // Arithmetic mean of the given points: topLeft (0,10) and topRight (20,10) give (10,10).
        // Every call here passes one, two or four points.
        val x = points.fold(0F) { sum, point -> sum + point.x } / points.size
        val y = points.fold(0F) { sum, point -> sum + point.y } / points.size
        return Point(x, y)
    }

    class SpringAnimatedAugmenterFactory : TrackedBarcodeAugmenter.Factory {

        override fun create(host: TrackedBarcodeAugmenter.Host): TrackedBarcodeAugmenter {
            return SpringAnimatedAugmenter(host)
        }
    }
}

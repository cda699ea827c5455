/*
 * Keeps one augmentation per tracked-barcode identifier and tells a subclass when one is added,
 * updated or removed, leaving all placement to that subclass. Callers set, replace or clear a
 * barcode's view, anchor and offset; anchor and offset changes are ignored for a barcode without a
 * view. The host gives a way to post work and to map frame quadrilaterals into view coordinates,
 * and applyTransformation lets the subclass react to a new view transformation.
 */
package com.belritra.datacapture.barcode.internal.module.tracking.ui.overlay

import android.view.View
import com.belritra.datacapture.barcode.internal.module.augmentation.Augmentation
import com.belritra.datacapture.barcode.tracking.data.TrackedBarcode
import com.belritra.datacapture.core.common.geometry.Anchor
import com.belritra.datacapture.core.common.geometry.Point
import com.belritra.datacapture.core.common.geometry.Quadrilateral
import com.belritra.datacapture.core.common.geometry.Size
import com.belritra.datacapture.core.internal.sdk.common.geometry.POINT_ZERO

abstract class TrackedBarcodeAugmenter(protected val host: Host) {

    interface Host {
        fun post(action: () -> Unit)

        fun mapFrameQuadrilateralToView(quadrilateral: Quadrilateral): Quadrilateral
    }

    interface Factory {
        fun create(host: Host): TrackedBarcodeAugmenter
    }

    // Augmentations by tracked-barcode identifier.
    protected val augmentations: MutableMap<Int, Augmentation> = mutableMapOf()

    /**
     * Three cases: null removes the entry and reports it only if one existed; a known barcode just
     * gets the new view, with no callback and the old view left as it was; a new barcode gets an
     * augmentation at CENTER with zero offset.
     */
    open fun setView(trackedBarcode: TrackedBarcode, view: View?) {
        val augmentation = augmentations[trackedBarcode.identifier]
        when {
            view == null -> augmentations.remove(trackedBarcode.identifier)?.let { onAugmentationRemoved(it) }
            augmentation != null -> augmentation.view = view
            else -> {
                // Hidden until the subclass has placed it.
                view.visibility = View.INVISIBLE
                Augmentation(trackedBarcode, view, Anchor.CENTER, POINT_ZERO).also {
                    augmentations[trackedBarcode.identifier] = it
                    onAugmentationAdded(it)
                }
            }
        }
    }

    /**
     * Does nothing for a barcode without a view; setting the same anchor again still reports an
     * update.
     */
    fun setAnchor(trackedBarcode: TrackedBarcode, anchor: Anchor) {
        augmentations[trackedBarcode.identifier]?.let {
            it.anchor = anchor
            onAugmentationUpdated(it)
        }
    }

    fun setOffset(trackedBarcode: TrackedBarcode, offset: Point) {
        augmentations[trackedBarcode.identifier]?.let {
            it.offset = offset
            onAugmentationUpdated(it)
        }
    }

    protected abstract fun onAugmentationAdded(augmentation: Augmentation)

    protected abstract fun onAugmentationUpdated(augmentation: Augmentation)

    protected abstract fun onAugmentationRemoved(augmentation: Augmentation)

    abstract fun applyTransformation(transformation: ViewTransformation)

    /**
     * A null view counts as 0 x 0, so offsetPoint then puts the view's corner on the point itself.
     */
    protected fun viewSize(view: View?): Size {
        return Size(view?.width?.toFloat() ?: 0F, view?.height?.toFloat() ?: 0F)
    }

    // The translation that puts the view's centre on anchor + offset.
    protected fun offsetPoint(anchor: Point, offset: Point, size: Size): Point {
        // Anchor (25, 15), offset (5, -3), a 20 x 10 view: (25 + 5 - 10, 15 - 3 - 5) = (20, 7),
        // whose centre is (30, 12).
        return Point(anchor.x + offset.x - size.width / 2, anchor.y + offset.y - size.height / 2)
    }
}

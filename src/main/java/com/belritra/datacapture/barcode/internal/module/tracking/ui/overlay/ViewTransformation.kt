/*
 * Carries overlay geometry laid out for one view size and orientation over to another, as a
 * rotation about a pivot followed by a uniform scale. createTransformation derives these values
 * from two view sizes, and transform applies them to a quadrilateral.
 */
package com.belritra.datacapture.barcode.internal.module.tracking.ui.overlay

import com.belritra.datacapture.core.common.geometry.Point
import com.belritra.datacapture.core.common.geometry.Quadrilateral
import com.belritra.datacapture.core.internal.sdk.common.geometry.POINT_ZERO
import com.belritra.datacapture.core.internal.sdk.common.geometry.getCenter
import com.belritra.datacapture.core.internal.sdk.common.geometry.rotatedDegrees
import com.belritra.datacapture.core.internal.sdk.common.geometry.scaled
import com.belritra.datacapture.core.internal.sdk.extensions.toAngle
import kotlin.math.max

class ViewTransformation(
    private val scale: Float,
    private val rotationPivot: Point,
    private val rotationDegrees: Int,
) {

    /**
     * Rotation comes before scaling, so the pivot is in unscaled coordinates. A zero-degree
     * rotation or a scale of 1 skips its step.
     */
    fun transform(quadrilateral: Quadrilateral): Quadrilateral {
        return quadrilateral
            .let { overlay ->
                if (rotationDegrees != 0) {
                    overlay.rotatedDegrees(
                        rotationPivot,
                        rotationDegrees,
                    )
                } else {
                    overlay
                }
            }.let { overlay ->
                if (scale != 1F) {
                    overlay.scaled(scale)
                } else {
                    overlay
                }
            }
    }

    companion object {

        fun getIdentity(): ViewTransformation {
            return IDENTITY
        }

        private val IDENTITY = ViewTransformation(
            scale = 1F,
            rotationPivot = POINT_ZERO,
            rotationDegrees = 0,
        )

        fun createTransformation(
            from: DataCaptureViewSize,
            to: DataCaptureViewSize,
        ): ViewTransformation {
            // Equal sizes return the shared identity instance instead of a new object.
            if (from == to) {
                return getIdentity()
            }

            val fromSize = from.size
            val toSize = to.size
            // Takes the larger of the two ratios: going from 1000x500 to 500x500 gives max(2, 1) =
            // 2.
            val scale = max(
                fromSize.width / toSize.width,
                fromSize.height / toSize.height,
            )

            val rotationPivot = from.size.getCenter()
            // Difference of the two orientation angles, applied as a rotation about the center of
            // the source size.
            val rotationDegrees = to.orientation.toAngle() - from.orientation.toAngle()

            return ViewTransformation(
                scale = scale,
                rotationPivot = rotationPivot,
                rotationDegrees = rotationDegrees,
            )
        }
    }
}

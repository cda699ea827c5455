/*
 * Moves a view by springing its X and Y translation. Each axis has its own animation, which starts
 * at the given point and heads for the point that animateTo last received.
 */
package com.belritra.datacapture.barcode.internal.module.tracking.ui.overlay

import android.view.View
import com.belritra.datacapture.core.common.geometry.Point
import com.belritra.datacapture.core.ui.animation.DynamicAnimation
import com.belritra.datacapture.core.ui.animation.SpringAnimation

class PointSpringAnimator(
    view: View,
    start: Point,
) {

    private val xAnimation = SpringAnimation(view, DynamicAnimation.TRANSLATION_X).apply {
        setStartValue(start.x)
    }

    private val yAnimation = SpringAnimation(view, DynamicAnimation.TRANSLATION_Y).apply {
        setStartValue(start.y)
    }

    /**
     * Retargeting while a spring is moving keeps its current motion, so the two axes settle
     * independently.
     */
    fun animateTo(point: Point) {
        xAnimation.animateToFinalPosition(point.x)
        yAnimation.animateToFinalPosition(point.y)
    }
}

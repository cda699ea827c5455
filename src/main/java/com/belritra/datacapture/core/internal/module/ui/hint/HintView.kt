/*
 * Lazily inflates a hint TextView into the container, then shows it by fading in and sliding down,
 * or hides it by fading out and sliding above. The alpha and Y springs are created on first use.
 * The hidden position is minus the view's height, and the shown position is the Y the view had
 * when first read. hide reports completion through its callback when the Y spring ends.
 */
package com.belritra.datacapture.core.internal.module.ui.hint

import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.belritra.datacapture.core.R
import com.belritra.datacapture.core.internal.module.utils.CoreUtils
import com.belritra.datacapture.core.ui.animation.DynamicAnimation
import com.belritra.datacapture.core.ui.animation.SpringAnimation

internal class HintView(container: ViewGroup) : HintHolder {

    /**
     * Inflated and added to the container on first access, for example by setText or by reading
     * view.
     */
    private val textView: TextView by lazy {
        (CoreUtils.inflate(container, R.layout.hint_view, false) as TextView).also {
            container.addView(it)
        }
    }

    override val view: View
        get() = textView

    // Position just above the container, where the hint is hidden.
    private val hiddenY: Float by lazy { -textView.height.toFloat() }

    /**
     * Fixed on first read, during show, so later changes to the view's Y do not move the resting
     * position.
     */
    private val currentY: Float by lazy { textView.y }

    private val alphaAnimation: SpringAnimation by lazy {
        SpringAnimation(
            textView,
            DynamicAnimation.ALPHA
        ).also { CoreUtils.configureSpring(it) }.apply { setStartValue(0f) }
    }

    private val yAnimation: SpringAnimation by lazy {
        SpringAnimation(
            textView,
            DynamicAnimation.Y
        ).also { CoreUtils.configureSpring(it) }.apply { setStartValue(hiddenY) }
    }

    override fun setText(text: String) {
        textView.text = text
    }

    override fun show() {
        alphaAnimation.animateToFinalPosition(1f)
        yAnimation.animateToFinalPosition(currentY)
    }

    override fun hide(then: () -> Unit) {
        alphaAnimation.animateToFinalPosition(0f)
        yAnimation.animateToFinalPosition(hiddenY)
        // Each hide adds a fresh listener that removes itself, so listeners do not pile up. then()
        // runs once per hide when the Y spring ends, whether or not it was canceled.
        yAnimation.addEndListener(object : DynamicAnimation.OnAnimationEndListener {
            override fun onAnimationEnd(
                endedAnimation: DynamicAnimation<*>,
                canceled: Boolean,
                value: Float,
                velocity: Float
            ) {
                // One-shot listener: detach before running the callback.
                yAnimation.removeEndListener(this)
                then()
            }
        })
    }
}

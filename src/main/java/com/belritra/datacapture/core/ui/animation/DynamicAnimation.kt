/*
 * Drives a subclass's step function from Choreographer frame callbacks, writing the value to the
 * view property after every frame until step reports rest, then telling the end listeners. A
 * subclass calls start to begin; a call while running is ignored. The self-typed parameter lets
 * setStartValue and addEndListener return the concrete subclass for chaining.
 */
package com.belritra.datacapture.core.ui.animation

import android.util.Property
import android.view.Choreographer
import android.view.View

// Moves one float property of a view, stepped on each animation frame.
abstract class DynamicAnimation<T : DynamicAnimation<T>>(
    private val view: View,
    private val property: Property<View, Float>,
) : Choreographer.FrameCallback {

    interface OnAnimationEndListener {
        fun onAnimationEnd(endedAnimation: DynamicAnimation<*>, canceled: Boolean, value: Float, velocity: Float)
    }

    /**
     * NaN means no start value was given; start then reads the property's current value instead.
     */
    protected var value: Float = Float.NaN
    protected var velocity: Float = 0F
    private var running = false
    private var lastFrameTimeNanos = 0L
    private val endListeners: MutableList<OnAnimationEndListener> = mutableListOf()

    @Suppress("UNCHECKED_CAST")
    fun setStartValue(startValue: Float): T {
        value = startValue
        return this as T
    }

    @Suppress("UNCHECKED_CAST")
    fun addEndListener(listener: OnAnimationEndListener): T {
        endListeners += listener
        return this as T
    }

    fun removeEndListener(listener: OnAnimationEndListener) {
        endListeners -= listener
    }

    protected fun start() {
        if (running) return
        if (value.isNaN()) value = property.get(view)
        running = true
        // Zero marks the first frame, which only records its time and writes the unchanged value;
        // stepping begins with the second frame.
        lastFrameTimeNanos = 0L
        Choreographer.getInstance().postFrameCallback(this)
    }

    override fun doFrame(frameTimeNanos: Long) {
        // Nanoseconds become seconds: frames 16,000,000 ns apart give step(0.016).
        val atRest = lastFrameTimeNanos != 0L && step((frameTimeNanos - lastFrameTimeNanos) / 1e9F)
        lastFrameTimeNanos = frameTimeNanos
        property.set(view, value)
        if (!atRest) {
            Choreographer.getInstance().postFrameCallback(this)
            return
        }
        // Cleared before notifying, so a listener that restarts the animation is not stopped by
        // the running check. This path always reports canceled as false.
        running = false
        // A copy, so that a listener may remove itself.
        endListeners.toList().forEach { it.onAnimationEnd(this, false, value, velocity) }
    }

    // Advances value and velocity by the elapsed seconds; true when the animation has come to rest.
    protected abstract fun step(seconds: Float): Boolean

    companion object {
        @JvmField val TRANSLATION_X: Property<View, Float> = View.TRANSLATION_X
        @JvmField val TRANSLATION_Y: Property<View, Float> = View.TRANSLATION_Y
        @JvmField val ALPHA: Property<View, Float> = View.ALPHA
        @JvmField val Y: Property<View, Float> = View.Y
    }
}

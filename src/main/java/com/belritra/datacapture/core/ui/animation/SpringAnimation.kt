/*
 * Integrates a damped spring toward a target in small fixed sub-steps each frame, and reports rest
 * once both the distance and the speed fall under small thresholds.
 */
package com.belritra.datacapture.core.ui.animation

import android.util.Property
import android.view.View
import kotlin.math.abs
import kotlin.math.min
import kotlin.math.sqrt

// A damped spring pulling the property toward its final position.
class SpringAnimation(
    view: View,
    property: Property<View, Float>,
) : DynamicAnimation<SpringAnimation>(view, property) {

    var stiffness: Float = 1500F
    var dampingRatio: Float = 0.5F
    private var finalPosition: Float = 0F

    /**
     * Retargeting while running only moves the target; start returns early, so the current
     * velocity carries over.
     */
    fun animateToFinalPosition(finalPosition: Float) {
        this.finalPosition = finalPosition
        start()
    }

    override fun step(seconds: Float): Boolean {
        // Mass is taken as 1, so the natural angular frequency is the square root of stiffness.
        val angularFrequency = sqrt(stiffness)
        var remaining = seconds
        while (remaining > 0F) {
            // Each frame is split into steps of at most 1 ms, velocity updated before position; a
            // 16 ms frame runs 16 steps.
            val delta = min(remaining, MAX_STEP_SECONDS)
            val acceleration = -stiffness * (value - finalPosition) - 2 * dampingRatio * angularFrequency * velocity
            velocity += acceleration * delta
            value += velocity * delta
            remaining -= delta
        }
        // At rest the value snaps exactly to the target and the speed to zero.
        if (abs(value - finalPosition) < VALUE_THRESHOLD && abs(velocity) < VELOCITY_THRESHOLD) {
            value = finalPosition
            velocity = 0F
            return true
        }
        return false
    }

    private companion object {
        const val MAX_STEP_SECONDS = 0.001F
        const val VALUE_THRESHOLD = 0.01F
        const val VELOCITY_THRESHOLD = 0.5F
    }
}

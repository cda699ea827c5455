/*
 * Arranges capture controls in a horizontal row and keeps a list of every control added, but only
 * a TorchSwitchControl gets its view placed in the row. The current frame source is stored so that
 * torch views added later get the same camera that setFrameSource already pushed to existing ones.
 * A source that is not a Camera is handed on as null.
 */
package com.belritra.datacapture.core.internal.module.ui.control

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.belritra.datacapture.core.internal.sdk.utils.pxFromDp
import com.belritra.datacapture.core.source.Camera
import com.belritra.datacapture.core.source.FrameSource
import com.belritra.datacapture.core.ui.control.Control
import com.belritra.datacapture.core.ui.control.TorchSwitchControl

internal class ControlLayout(context: Context) : LinearLayout(context) {

    companion object {

        /**
         * Shared params that pin a view 15dp in from the parent's top-left corner; every caller
         * gets the same instance.
         */
        @JvmStatic
        val topLeftParams = RelativeLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        ).apply {
            addRule(RelativeLayout.ALIGN_PARENT_TOP)
            addRule(RelativeLayout.ALIGN_PARENT_LEFT)
            topMargin = 15.pxFromDp()
            leftMargin = 15.pxFromDp()
        }

        /**
         * One params object is shared by all torch views: 40dp square, centered, with a 15dp gap
         * to the next view.
         */
        private val buttonParams = LinearLayout.LayoutParams(
            40.pxFromDp(),
            40.pxFromDp()
        ).apply {
            gravity = Gravity.CENTER
            rightMargin = 15.pxFromDp()
        }
    }

    /**
     * Controls of any type are recorded here, even those that get no view.
     */
    private val controls: MutableList<Control> = mutableListOf()
    private var frameSource: FrameSource? = null

    init {
        orientation = HORIZONTAL
    }

    /**
     * Returns the live backing list, so later adds and removes show through it.
     */
    fun getControls(): List<Control> = controls

    fun addControl(control: Control) {
        controls.add(control)

        when (control) {
            is TorchSwitchControl -> {
                control.view.apply {
                    layoutParams = buttonParams
                    // Uses the stored source, so a control added after setFrameSource still gets
                    // the camera.
                    setCamera(frameSource as? Camera)
                    addView(this)
                }
            }
        }
    }

    fun removeControl(control: Control) {
        // Views are removed before the list entry; a control that was never added leaves the list
        // unchanged.
        removeControlView(control)
        controls.remove(control)
    }

    private fun removeControlView(control: Control) {
        when (control) {
            is TorchSwitchControl -> {
                removeView(control.view)
            }
        }
    }

    fun clearControls() {
        controls.forEach { control ->
            removeControlView(control)
        }

        // Cleared only after the loop, since the loop iterates this same list.
        controls.clear()
    }

    fun setFrameSource(frameSource: FrameSource?) {
        this.frameSource = frameSource

        // Only torch views depend on the camera, so only they are updated.
        controls.filterIsInstance<TorchSwitchControl>().forEach { control ->
            control.view.setCamera(frameSource as? Camera)
        }
    }
}

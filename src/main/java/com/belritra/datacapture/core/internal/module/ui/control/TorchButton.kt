/*
 * An image button that shows a camera's torch state and toggles it when clicked. setCamera moves
 * the weak torch listener from the old camera to the new one and redraws from the new camera's
 * desired state. Later state changes arrive through onTorchStateChanged. Each image comes from the
 * provider for the state and pressed flag, and the bitmap is set on the main thread.
 */
package com.belritra.datacapture.core.internal.module.ui.control

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.widget.ImageView
import com.belritra.datacapture.core.source.Camera
import com.belritra.datacapture.core.source.TorchListener
import com.belritra.datacapture.core.source.TorchState

internal class TorchButton(
    context: Context,
    private val imageProvider: TorchImageProvider
) : ControlView(context), TorchListener {

    /**
     * Supplies a bitmap for each torch state, in pressed and unpressed form.
     */
    interface TorchImageProvider {
        fun imageForState(torchState: TorchState, pressed: Boolean): Bitmap
    }

    /**
     * While null, clicks and resets change nothing.
     */
    private var camera: Camera? = null

    init {
        scaleType = ImageView.ScaleType.CENTER_INSIDE
        background = ColorDrawable(Color.TRANSPARENT)
        setPadding(0, 0, 0, 0)

        setOnClickListener {
            camera?.toggleTorch()
        }

        setResetAction {
            camera.updateButtonState()
        }
    }

    fun getCamera() = camera

    fun setCamera(newCamera: Camera?) {
        // The old camera is unregistered first so its later changes cannot repaint this button.
        camera?._removeWeakTorchListener(this)
        camera = newCamera
        camera.updateButtonState()
        camera?._addWeakTorchListener(this)
    }

    fun refresh() {
        camera.updateButtonState()
    }

    /**
     * A null camera leaves the current image in place.
     */
    private fun Camera?.updateButtonState() {
        if (this != null) {
            updateImage(desiredTorchState)
        }
    }

    override fun onTorchStateChanged(state: TorchState) {
        updateImage(state)
    }

    private fun Camera.toggleTorch() {
        // Flips OFF to ON and ON to OFF; AUTO stays AUTO, so a click in auto mode changes nothing.
        desiredTorchState = when (desiredTorchState) {
            TorchState.ON -> TorchState.OFF
            TorchState.OFF -> TorchState.ON
            TorchState.AUTO -> TorchState.AUTO
        }
    }

    // Bitmaps may only be set on the main thread, so other threads post the update.
    private fun updateImage(state: TorchState) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            setImageBitmap(imageProvider.imageForState(state, isButtonPressed()))
        } else {
            post { setImageBitmap(imageProvider.imageForState(state, isButtonPressed())) }
        }
    }
}

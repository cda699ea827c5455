/*
 * Robolectric tests of the torch switch button inside the example activity's control layout. Each
 * test gets its own freshly built activity, and button is its torch switch's view. The first test
 * follows which camera the button holds as the frame source changes and as controls are added,
 * removed and cleared. The other two drive clicks, pressed state and torch state, and check which
 * drawable resource the button's image was made from.
 */
package com.belritra.datacapture.core.internal.module.ui.control

import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import com.belritra.datacapture.core.R
import com.belritra.datacapture.core.source.Camera
import com.belritra.datacapture.core.source.FrameSource
import com.belritra.datacapture.core.source.TorchState
import com.belritra.datacapture.core.ui.control.TorchSwitchControl
import com.belritra.datacapture.example.ExampleActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import kotlin.concurrent.thread

@RunWith(RobolectricTestRunner::class)
class ControlLayoutTest {

    private val activity = Robolectric.buildActivity(ExampleActivity::class.java).setup().get()
    private val button = activity.torchSwitch.view

    /**
     * Gets the resource id that the current bitmap was created from, using Robolectric's bitmap
     * shadow. The cast fails if the button's drawable is not a BitmapDrawable.
     */
    private fun image() = shadowOf((button.drawable as BitmapDrawable).bitmap).createdFromResId

    @Test
    fun torchButtonsFollowTheControlsAndTheFrameSource() {
        val layout = activity.controls
        assertSame(layout, button.parent)
        assertSame(activity.camera, button.getCamera())

        val camera = Camera()
        layout.setFrameSource(camera)
        assertSame(camera, button.getCamera())
        val second = TorchSwitchControl(activity)
        layout.addControl(second)
        assertSame(camera, second.view.getCamera())
        // A frame source that is not a Camera leaves the button with no camera.
        layout.setFrameSource(object : FrameSource {})
        assertNull(button.getCamera())

        layout.removeControl(activity.torchSwitch)
        assertNull(button.parent)
        assertEquals(listOf(second), layout.getControls())
        layout.clearControls()
        assertEquals(0, layout.childCount)
        assertEquals(emptyList<Any>(), layout.getControls())
    }

    @Test
    fun clicksToggleTheTorchAndTheImageFollowsStateAndPress() {
        assertEquals(R.drawable.torch_off, image())
        button.performClick()
        assertEquals(TorchState.ON, activity.camera.desiredTorchState)
        assertEquals(R.drawable.torch_on, image())
        // Pressing while on switches to the pressed variant of the on image.
        button.isPressed = true
        assertEquals(R.drawable.torch_on_pressed, image())
        button.isPressed = false
        button.performClick()
        assertEquals(TorchState.OFF, activity.camera.desiredTorchState)
        assertEquals(R.drawable.torch_off, image())
    }

    @Test
    fun autoStaysAutoAndOtherThreadsReachTheImageOnTheMainLooper() {
        activity.camera.desiredTorchState = TorchState.AUTO
        // A click while AUTO does not toggle, so the state stays AUTO.
        button.performClick()
        assertEquals(TorchState.AUTO, activity.camera.desiredTorchState)
        assertEquals(R.drawable.torch_auto, image())

        // The state is set from another thread, so the image only changes once the main looper
        // runs the work posted to it, as the next three lines check.
        thread { activity.camera.desiredTorchState = TorchState.ON }.join()
        assertEquals(R.drawable.torch_auto, image())
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.drawable.torch_on, image())
    }
}

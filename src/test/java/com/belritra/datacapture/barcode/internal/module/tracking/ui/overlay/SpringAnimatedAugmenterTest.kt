/*
 * Exercises the spring-animated augmenter through the example activity on a paused Choreographer,
 * advancing the main looper in 16 ms steps so animations run frame by frame. The first test checks
 * that new views start invisible, become visible and settle centred on their barcodes, move again
 * after a new prediction and transformation, and that a replaced or removed view stays where it
 * was. The second walks all nine anchors with a fixed offset. Expected centres come from the
 * host's half scale.
 */
package com.belritra.datacapture.barcode.internal.module.tracking.ui.overlay

import android.os.Looper
import android.view.View
import com.belritra.datacapture.barcode.tracking.data.TrackedBarcode
import com.belritra.datacapture.core.common.geometry.Anchor
import com.belritra.datacapture.core.common.geometry.Point
import com.belritra.datacapture.core.common.geometry.Quadrilateral
import com.belritra.datacapture.example.ExampleActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import java.time.Duration

// With the Choreographer paused, each step of the clock runs at most one frame.
fun runFrames(millis: Long = 2000) = repeat((millis / 16).toInt()) {
    // 2000 ms gives 125 steps, enough for the springs to settle; 50 ms gives 3 steps, used to
    // catch a view still in motion.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
}

@RunWith(RobolectricTestRunner::class)
class SpringAnimatedAugmenterTest {

    // Frames run only as the test advances the clock.
    init {
        // Runs before the activity field below is built, since init blocks and property
        // initializers run in textual order.
        ShadowChoreographer.setPaused(true)
    }

    private val activity = Robolectric.buildActivity(ExampleActivity::class.java).setup().get()
    private val augmenter = activity.augmenter

    // A 100 x 60 frame rectangle: 50 x 30 in the view, at half the frame's coordinates.
    private fun location(left: Float, top: Float) =
        Quadrilateral(Point(left, top), Point(left + 100, top), Point(left + 100, top + 60), Point(left, top + 60))

    /**
     * Laying out gives the view a 20 x 10 size without attaching it, so viewSize reads real width
     * and height.
     */
    private fun sizedView() = View(activity).apply { layout(0, 0, 20, 10) }

    /**
     * Valid because the view was laid out at (0, 0), so its translation is its position.
     */
    private fun View.centre() = Point(translationX + width / 2F, translationY + height / 2F)

    @Test
    fun viewsSpringToTheirBarcodesAndAreReplacedOrRemoved() {
        val first = TrackedBarcode(1, location(0F, 0F))
        val second = TrackedBarcode(2, location(200F, 100F))
        val firstView = sizedView()
        val secondView = sizedView()
        augmenter.setView(first, firstView)
        augmenter.setView(second, secondView)
        assertEquals(View.INVISIBLE, firstView.visibility)

        runFrames()
        assertEquals(View.VISIBLE, firstView.visibility)
        // Frame rectangle (0, 0) to (100, 60) halves to (0, 0) to (50, 30), centre (25, 15); the
        // second, at (200, 100), gives centre (125, 65).
        assertPoint(Point(25F, 15F), firstView.centre())
        assertPoint(Point(125F, 65F), secondView.centre())

        // The new prediction at (100, 0) halves to centre (75, 15); the test applies the identity
        // transformation to start the move.
        first._impl().predictedLocationIgnoringLicense = location(100F, 0F)
        augmenter.applyTransformation(ViewTransformation.getIdentity())
        runFrames(50)
        // After only 3 frames the centre must still be more than 1 unit away from 75.
        assertNotEquals(75F, firstView.centre().x, 1F)
        runFrames()
        assertPoint(Point(75F, 15F), firstView.centre())

        val replacement = sizedView()
        augmenter.setView(first, replacement)
        augmenter.setView(second, null)
        first._impl().predictedLocationIgnoringLicense = location(200F, 200F)
        second._impl().predictedLocationIgnoringLicense = location(0F, 0F)
        augmenter.applyTransformation(ViewTransformation.getIdentity())
        runFrames()
        // (200, 200) halves to a rectangle centred on (125, 115); the old first view and the
        // removed second view must stay at their earlier centres.
        assertPoint(Point(125F, 115F), replacement.centre())
        assertPoint(Point(75F, 15F), firstView.centre())
        assertPoint(Point(125F, 65F), secondView.centre())
    }

    @Test
    fun everyAnchorPlusTheOffset() {
        val barcode = TrackedBarcode(1, location(0F, 0F))
        val view = sizedView()
        augmenter.setView(barcode, view)
        // The offset is set once and kept for every anchor, so each expected centre is the anchor
        // point shifted by (5, -3).
        augmenter.setOffset(barcode, Point(5F, -3F))
        // Anchor points on the view rectangle (0, 0) to (50, 30): corners, edge midpoints and
        // centre.
        val anchors = mapOf(
            Anchor.TOP_LEFT to Point(0F, 0F), Anchor.TOP_CENTER to Point(25F, 0F), Anchor.TOP_RIGHT to Point(50F, 0F),
            Anchor.CENTER_LEFT to Point(0F, 15F), Anchor.CENTER to Point(25F, 15F), Anchor.CENTER_RIGHT to Point(50F, 15F),
            Anchor.BOTTOM_LEFT to Point(0F, 30F), Anchor.BOTTOM_CENTER to Point(25F, 30F), Anchor.BOTTOM_RIGHT to Point(50F, 30F),
        )
        for ((anchor, point) in anchors) {
            augmenter.setAnchor(barcode, anchor)
            runFrames()
            assertPoint(Point(point.x + 5F, point.y - 3F), view.centre())
        }
    }
}

/*
 * Checks how ViewTransformation maps quadrilaterals between two sizes and orientations, and
 * supplies the point assertion shared with the augmenter tests.
 */
package com.belritra.datacapture.barcode.internal.module.tracking.ui.overlay

import com.belritra.datacapture.core.common.DeviceOrientation
import com.belritra.datacapture.core.common.geometry.Point
import com.belritra.datacapture.core.common.geometry.Quadrilateral
import com.belritra.datacapture.core.common.geometry.Size
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test

/**
 * Each coordinate may be off by 0.05, which absorbs float error from rotation and springs.
 */
fun assertPoint(expected: Point, actual: Point) {
    assertEquals(expected.x, actual.x, 0.05F)
    assertEquals(expected.y, actual.y, 0.05F)
}

class ViewTransformationTest {

    private val portrait = DataCaptureViewSize(Size(100F, 200F), DeviceOrientation.PORTRAIT)
    private val quadrilateral = Quadrilateral(Point(0F, 0F), Point(100F, 0F), Point(100F, 200F), Point(0F, 200F))

    private fun assertCorners(expected: List<Point>, actual: Quadrilateral) {
        listOf(actual.topLeft, actual.topRight, actual.bottomRight, actual.bottomLeft)
            .forEachIndexed { index, corner -> assertPoint(expected[index], corner) }
    }

    @Test
    fun equalSizesGiveTheIdentity() {
        val transformation = ViewTransformation.createTransformation(portrait, portrait.copy())

        // Equal sizes must return the shared identity instance itself, not just an equal one.
        assertSame(ViewTransformation.getIdentity(), transformation)
        assertEquals(quadrilateral, transformation.transform(quadrilateral))
    }

    @Test
    fun otherSizesScaleAndRotateAboutTheCentre() {
        val landscape = DataCaptureViewSize(Size(200F, 100F), DeviceOrientation.LANDSCAPE_RIGHT)
        val rotated = ViewTransformation.createTransformation(portrait, landscape).transform(quadrilateral)
        // Both cases expect a doubling: the landscape target also turns the 100 x 200 rectangle a
        // quarter turn, so its top-left corner lands at (300, 100), while the half-size portrait
        // target just scales it to 200 x 400 from the origin.
        assertCorners(listOf(Point(300F, 100F), Point(300F, 300F), Point(-100F, 300F), Point(-100F, 100F)), rotated)

        val half = DataCaptureViewSize(Size(50F, 100F), DeviceOrientation.PORTRAIT)
        val scaled = ViewTransformation.createTransformation(portrait, half).transform(quadrilateral)
        assertCorners(listOf(Point(0F, 0F), Point(200F, 0F), Point(200F, 400F), Point(0F, 400F)), scaled)
    }
}

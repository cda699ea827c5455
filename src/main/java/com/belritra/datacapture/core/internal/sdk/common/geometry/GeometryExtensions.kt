/*
 * Small geometry helpers: a zero point, a size's centre, and rotation and uniform scaling of
 * quadrilaterals applied corner by corner.
 */
package com.belritra.datacapture.core.internal.sdk.common.geometry

import com.belritra.datacapture.core.common.geometry.Point
import com.belritra.datacapture.core.common.geometry.Quadrilateral
import com.belritra.datacapture.core.common.geometry.Size
import kotlin.math.cos
import kotlin.math.sin

val POINT_ZERO = Point(0F, 0F)

fun Size.getCenter(): Point = Point(width / 2, height / 2)

/**
 * Standard rotation about the pivot; with y pointing down, positive degrees turn clockwise on
 * screen. Example: (1, 0) about the origin by 90 gives about (0, 1).
 */
fun Quadrilateral.rotatedDegrees(pivot: Point, degrees: Int): Quadrilateral {
    val radians = Math.toRadians(degrees.toDouble())
    val cos = cos(radians).toFloat()
    val sin = sin(radians).toFloat()
    return map { point ->
        val dx = point.x - pivot.x
        val dy = point.y - pivot.y
        Point(pivot.x + dx * cos - dy * sin, pivot.y + dx * sin + dy * cos)
    }
}

/**
 * Scales about the origin, not the centre: (100, 60) at 0.5 becomes (50, 30).
 */
fun Quadrilateral.scaled(scale: Float): Quadrilateral = map { Point(it.x * scale, it.y * scale) }

private fun Quadrilateral.map(transform: (Point) -> Point): Quadrilateral {
    return Quadrilateral(transform(topLeft), transform(topRight), transform(bottomRight), transform(bottomLeft))
}

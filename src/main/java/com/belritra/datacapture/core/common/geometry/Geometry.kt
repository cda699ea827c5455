/*
 * Plain value types for points, sizes, four-cornered shapes and nine anchor positions; data
 * classes compare by field.
 */
package com.belritra.datacapture.core.common.geometry

data class Point(val x: Float, val y: Float)

data class Size(val width: Float, val height: Float)

data class Quadrilateral(
    val topLeft: Point,
    val topRight: Point,
    val bottomRight: Point,
    val bottomLeft: Point,
)

enum class Anchor {
    TOP_LEFT, TOP_CENTER, TOP_RIGHT,
    CENTER_LEFT, CENTER, CENTER_RIGHT,
    BOTTOM_LEFT, BOTTOM_CENTER, BOTTOM_RIGHT,
}

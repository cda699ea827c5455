/*
 * Four device orientations; toAngle maps them to 0, 90, 180, 270 degrees.
 */
package com.belritra.datacapture.core.common

enum class DeviceOrientation {
    PORTRAIT, LANDSCAPE_RIGHT, PORTRAIT_UPSIDE_DOWN, LANDSCAPE_LEFT,
}

/*
 * Maps each device orientation to a rotation angle in whole degrees, a quarter turn apart.
 */
package com.belritra.datacapture.core.internal.sdk.extensions

import com.belritra.datacapture.core.common.DeviceOrientation

fun DeviceOrientation.toAngle(): Int {
    return when (this) {
        DeviceOrientation.PORTRAIT -> 0
        DeviceOrientation.LANDSCAPE_RIGHT -> 90
        DeviceOrientation.PORTRAIT_UPSIDE_DOWN -> 180
        DeviceOrientation.LANDSCAPE_LEFT -> 270
    }
}

/*
 * Converts dp to pixels with the system display density, rounded to the nearest pixel.
 */
package com.belritra.datacapture.core.internal.sdk.utils

import android.content.res.Resources
import kotlin.math.roundToInt

fun Int.pxFromDp(): Int = (this * Resources.getSystem().displayMetrics.density).roundToInt()

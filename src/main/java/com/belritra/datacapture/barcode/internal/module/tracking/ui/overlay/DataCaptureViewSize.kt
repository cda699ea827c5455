/*
 * Pairs a size with a device orientation; as a data class, equal fields give equal values.
 */
package com.belritra.datacapture.barcode.internal.module.tracking.ui.overlay

import com.belritra.datacapture.core.common.DeviceOrientation
import com.belritra.datacapture.core.common.geometry.Size

data class DataCaptureViewSize(
    val size: Size,
    val orientation: DeviceOrientation,
)

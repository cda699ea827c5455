/*
 * Holds what is drawn for one tracked barcode: its view, the anchor on the barcode and an offset
 * from it.
 */
package com.belritra.datacapture.barcode.internal.module.augmentation

import android.view.View
import com.belritra.datacapture.barcode.tracking.data.TrackedBarcode
import com.belritra.datacapture.core.common.geometry.Anchor
import com.belritra.datacapture.core.common.geometry.Point

class Augmentation(
    val trackedBarcode: TrackedBarcode,
    var view: View?,
    var anchor: Anchor,
    var offset: Point,
)

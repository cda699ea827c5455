package com.belritra.datacapture.barcode.tracking.data

import com.belritra.datacapture.core.common.geometry.Quadrilateral

/**
 * Equal identifiers share one augmenter entry, which keeps the TrackedBarcode it was created with.
 */
class TrackedBarcode(val identifier: Int, predictedLocation: Quadrilateral) {

    private val impl = Impl(predictedLocation)

    fun _impl(): Impl = impl

    // The tracker sets the latest predicted location, in frame coordinates.
    class Impl(var predictedLocationIgnoringLicense: Quadrilateral)
}

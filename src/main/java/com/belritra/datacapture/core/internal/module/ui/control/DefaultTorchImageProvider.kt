/*
 * Picks one of six drawables from the torch state and the pressed flag, and returns its bitmap,
 * decoded once and then cached.
 */
package com.belritra.datacapture.core.internal.module.ui.control

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.belritra.datacapture.core.R
import com.belritra.datacapture.core.source.TorchState

internal class DefaultTorchImageProvider(
    private val resources: Resources
) : TorchButton.TorchImageProvider {

    // Decoded once per drawable; images are asked for on the main thread only.
    private val images: MutableMap<Int, Bitmap> = mutableMapOf()

    override fun imageForState(torchState: TorchState, pressed: Boolean): Bitmap {
        val drawable = when (torchState) {
            TorchState.ON -> if (pressed) R.drawable.torch_on_pressed else R.drawable.torch_on
            TorchState.OFF -> if (pressed) R.drawable.torch_off_pressed else R.drawable.torch_off
            TorchState.AUTO -> if (pressed) R.drawable.torch_auto_pressed else R.drawable.torch_auto
        }
        // getOrPut decodes only on the first request for a drawable; the cache holds at most six
        // bitmaps for this provider's lifetime.
        return images.getOrPut(drawable) { BitmapFactory.decodeResource(resources, drawable) }
    }
}

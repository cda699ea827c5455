/*
 * Torch modes, and the listener Camera notifies when the desired mode changes.
 */
package com.belritra.datacapture.core.source

enum class TorchState {
    ON, OFF, AUTO,
}

interface TorchListener {
    fun onTorchStateChanged(state: TorchState)
}

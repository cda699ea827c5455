// Stands in for the camera device, which is not modelled here: the torch takes the desired state at once.
package com.belritra.datacapture.core.source

import java.util.Collections
import java.util.WeakHashMap

class Camera : FrameSource {

    /**
     * Weakly held: a listener nobody else references may be collected and stop hearing changes.
     */
    private val torchListeners: MutableSet<TorchListener> = Collections.newSetFromMap(WeakHashMap())

    var desiredTorchState: TorchState = TorchState.OFF
        set(value) {
            field = value
            // Notifies on every assignment, even an unchanged one; the copy is taken under the
            // lock and callbacks run outside it, so a listener may unregister itself.
            synchronized(torchListeners) { torchListeners.toList() }.forEach { it.onTorchStateChanged(value) }
        }

    fun _addWeakTorchListener(listener: TorchListener) {
        synchronized(torchListeners) { torchListeners += listener }
    }

    fun _removeWeakTorchListener(listener: TorchListener) {
        synchronized(torchListeners) { torchListeners -= listener }
    }
}

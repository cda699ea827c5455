/*
 * An image button that runs an optional callback whenever its pressed state actually changes.
 */
package com.belritra.datacapture.core.internal.module.ui.control

import android.content.Context
import android.widget.ImageButton

internal open class ControlView(context: Context) : ImageButton(context) {

    private var resetAction: (() -> Unit)? = null

    // The action runs whenever the pressed state changes.
    fun setResetAction(action: () -> Unit) {
        resetAction = action
    }

    fun isButtonPressed(): Boolean = isPressed

    override fun setPressed(pressed: Boolean) {
        // Compared before the super call, since afterwards isPressed already holds the new value;
        // repeated equal calls run nothing.
        val changed = pressed != isPressed
        super.setPressed(pressed)
        if (changed) resetAction?.invoke()
    }
}

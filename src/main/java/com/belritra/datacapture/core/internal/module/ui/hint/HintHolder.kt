package com.belritra.datacapture.core.internal.module.ui.hint

import android.view.View

internal interface HintHolder {

    val view: View

    fun setText(text: String)

    /**
     * Unlike hide, show takes no completion action.
     */
    fun show()

    // Runs then once the hint is hidden.
    fun hide(then: () -> Unit)
}

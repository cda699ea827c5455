/*
 * Abstract contract for showing a text hint and hiding it again.
 */
package com.belritra.datacapture.core.internal.module.ui

abstract class NativeHintPresenter {

    abstract fun showHint(hint: String)

    abstract fun hideHint()
}

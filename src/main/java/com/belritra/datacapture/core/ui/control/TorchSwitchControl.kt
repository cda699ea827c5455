/*
 * A control whose button draws the default torch images, loaded from the context's resources.
 */
package com.belritra.datacapture.core.ui.control

import android.content.Context
import com.belritra.datacapture.core.internal.module.ui.control.DefaultTorchImageProvider
import com.belritra.datacapture.core.internal.module.ui.control.TorchButton

class TorchSwitchControl(context: Context) : Control {

    internal val view: TorchButton = TorchButton(context, DefaultTorchImageProvider(context.resources))
}

/*
 * Lets HintPresenter's queue rules be swapped out. canStart is checked on each new request and
 * canRunNext after each operation finishes.
 */
package com.belritra.datacapture.core.internal.module.ui.hint

import com.belritra.datacapture.core.internal.module.ui.hint.HintPresenter.Operation
import com.belritra.datacapture.core.internal.module.ui.hint.HintPresenter.State

internal interface OperationPolicy {

    fun canStart(state: State, operations: List<Operation>): Boolean

    fun canRunNext(state: State, operations: List<Operation>): Boolean
}

/*
 * Sets HintPresenter's queue rules: a new run may start only from IDLE with something queued. A
 * running chain continues only while EXECUTING with more queued, so an empty queue ends it.
 */
package com.belritra.datacapture.core.internal.module.ui.hint

import com.belritra.datacapture.core.internal.module.ui.hint.HintPresenter.Operation
import com.belritra.datacapture.core.internal.module.ui.hint.HintPresenter.State

internal class HintOperationPolicy : OperationPolicy {

    override fun canStart(state: State, operations: List<Operation>): Boolean {
        return state == State.IDLE && operations.isNotEmpty()
    }

    override fun canRunNext(state: State, operations: List<Operation>): Boolean {
        return state == State.EXECUTING && operations.isNotEmpty()
    }
}

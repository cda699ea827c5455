/*
 * Queues show and hide requests for a hint and runs them in order through HintHolder, with
 * OperationPolicy deciding when one may start. Starting sets state to EXECUTING, and each
 * operation calls finishOperation once its UI work is done. finishOperation then either runs the
 * next queued operation or returns to IDLE. The queue and state are shared between callers and
 * completion callbacks, so the two methods that read and change them together are synchronized.
 */
package com.belritra.datacapture.core.internal.module.ui.hint

import android.os.Handler
import android.os.Looper

import com.belritra.datacapture.core.internal.module.ui.NativeHintPresenter

import java.util.concurrent.CopyOnWriteArrayList

internal class HintPresenter(
    private val hintHolder: HintHolder,
    private val operationPolicy: OperationPolicy,
    private val handler: Handler = Handler(Looper.getMainLooper())
) : NativeHintPresenter() {

    /**
     * Callers append outside the lock while removal happens under it, so a copy-on-write list
     * keeps appends and reads from clashing.
     */
    private val queue: MutableList<Operation> = CopyOnWriteArrayList()

    private var state = State.IDLE

    override fun showHint(hint: String) {
        queue += Operation.Show(hint)
        tryStartNext()
    }

    override fun hideHint() {
        queue += Operation.HideHint
        tryStartNext()
    }

    @Synchronized
    private fun tryStartNext() {
        if (operationPolicy.canStart(state, queue)) {
            // The policy's non-empty check guards this, since removeFirst throws on an empty list.
            val next = queue.removeFirst()
            state = State.EXECUTING
            execute(next)
        }
    }

    // Called when an operation completes; runs the next queued one or goes idle.
    @Synchronized
    private fun finishOperation() {
        if (operationPolicy.canRunNext(state, queue)) {
            execute(queue.removeFirst())
        } else {
            state = State.IDLE
        }
    }

    private fun execute(operation: Operation) {
        when (operation) {
            is Operation.Show -> executeShow(operation)
            is Operation.HideHint -> executeHide()
        }
    }

    private fun executeShow(operation: Operation.Show) {
        // The text change and show run through the handler (main looper by default) and then the
        // view's queue. finishOperation is called as soon as show() returns. In executeHide, by
        // contrast, it is handed to hide and only runs when hide calls back.
        handler.post {
            hintHolder.view.post {
                hintHolder.setText(operation.hint)
                hintHolder.show()
                finishOperation()
            }
        }
    }

    private fun executeHide() {
        handler.post {
            hintHolder.view.post { hintHolder.hide { finishOperation() } }
        }
    }

    enum class State {
        IDLE, EXECUTING
    }

    sealed class Operation {
        data class Show(val hint: String) : Operation()
        object HideHint : Operation()
    }
}

/*
 * Robolectric tests of the hint presenter and its operation policy. The first test pauses the
 * Choreographer so that animation frames advance only through runFrames. It then checks that a
 * hint requested during a hide waits until the fade-out has finished. The second test calls the
 * policy directly with each state and with an empty or one-item queue.
 */
package com.belritra.datacapture.core.internal.module.ui.hint

import android.widget.TextView
import com.belritra.datacapture.barcode.internal.module.tracking.ui.overlay.runFrames
import com.belritra.datacapture.core.internal.module.ui.hint.HintPresenter.Operation
import com.belritra.datacapture.core.internal.module.ui.hint.HintPresenter.State
import com.belritra.datacapture.example.ExampleActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowChoreographer

@RunWith(RobolectricTestRunner::class)
class HintPresenterTest {

    @Test
    fun theNextHintShowsOnlyAfterTheHideHasEnded() {
        // The pause comes before the activity is built, so the first hint's animation also waits
        // on runFrames.
        ShadowChoreographer.setPaused(true)
        val activity = Robolectric.buildActivity(ExampleActivity::class.java).setup().get()
        runFrames(3000)
        // The hint view is taken to be the root's last child.
        val hint = activity.root.getChildAt(activity.root.childCount - 1) as TextView
        assertEquals(ExampleActivity.FIRST_HINT, hint.text.toString())
        assertEquals(1F, hint.alpha, 0.01F)

        activity.hints.hideHint()
        activity.hints.showHint("Second")
        // Partway through the hide the old text is still shown and its alpha has already dropped
        // below 0.9.
        runFrames(150)
        assertEquals(ExampleActivity.FIRST_HINT, hint.text.toString())
        assertTrue(hint.alpha < 0.9F)

        runFrames(3000)
        assertEquals("Second", hint.text.toString())
        assertEquals(1F, hint.alpha, 0.01F)
    }

    @Test
    fun policyStartsWhenIdleAndRunsNextWhileExecuting() {
        val policy = HintOperationPolicy()
        val queued = listOf(Operation.HideHint)

        assertTrue(policy.canStart(State.IDLE, queued))
        assertFalse(policy.canStart(State.EXECUTING, queued))
        assertFalse(policy.canStart(State.IDLE, emptyList()))
        assertTrue(policy.canRunNext(State.EXECUTING, queued))
        assertFalse(policy.canRunNext(State.IDLE, queued))
        assertFalse(policy.canRunNext(State.EXECUTING, emptyList()))
    }
}

/*
 * Checks the Restarter's ownership rules and the loading indicator used alongside it. A Restarter
 * starts and stops what it owns, other Restarters included. The tests expect a repeated start to
 * be ignored, an owner added while started to start at once, and clear to drop the owners.
 * RestarterUtil.attach gives a Restartable that listens only while started, and
 * bindLoadingIndicator ties Completables to a LoadingIndicator that a progress bar can follow.
 */
package ch.beekeeper.sdk.ui.utils

import ch.beekeeper.sdk.ui.customviews.ThemedSmoothProgressBar
import ch.beekeeper.sdk.ui.utils.extensions.bindLoadingIndicator
import ch.beekeeper.sdk.ui.utils.restarter.Restartable
import ch.beekeeper.sdk.ui.utils.restarter.Restarter
import ch.beekeeper.sdk.ui.utils.restarter.RestarterUtil
import io.reactivex.subjects.CompletableSubject
import io.reactivex.subjects.PublishSubject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import android.os.Looper
import fr.castorflex.android.smoothprogressbar.SmoothProgressDrawable
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class RestarterTest {

    /**
     * Logs each lifecycle call by name, so the order and count of calls can be compared as lists.
     */
    private class Recorder : Restartable {
        val calls = mutableListOf<String>()
        override fun start() { calls += "start" }
        override fun stop() { calls += "stop" }
    }

    @Test
    fun `owned restartables run between start and stop, one owned while started starts at once`() {
        val restarter = Restarter()
        // own returns what it is given, which keeps the recorder reachable for the assertions.
        val first = restarter.own(Recorder())
        val nested = Restarter().also(restarter::own)
        val inner = nested.own(Recorder())

        restarter.start()
        // The second start adds nothing: each recorder is expected to log a single start.
        restarter.start()
        // Owned while the restarter is started, so this recorder is expected to start right away.
        val late = restarter.own(Recorder())
        restarter.stop()
        // After clear, the start below reaches none of the three recorders, so each ends with
        // exactly one start and one stop.
        restarter.clear()
        restarter.start()

        assertEquals(listOf("start", "stop"), first.calls)
        assertEquals(listOf("start", "stop"), inner.calls)
        assertEquals(listOf("start", "stop"), late.calls)
    }

    @Test
    fun `attached listeners hear their source only while started`() {
        val subject = PublishSubject.create<Int>()
        val received = mutableListOf<Int>()
        val restarter = Restarter()
        restarter.own(RestarterUtil.attach(subject) { received += it })

        // Emitted before start, when nothing listens, so 1 is never received.
        subject.onNext(1)
        restarter.start()
        subject.onNext(2)
        // Runs the work posted to the main looper before stop, so the 2 sent while started gets
        // delivered.
        shadowOf(Looper.getMainLooper()).idle()
        restarter.stop()
        subject.onNext(3)
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf(2), received)
        // stop is expected to dispose of the subscription, leaving the subject with no observers.
        assertFalse(subject.hasObservers())
    }

    @Test
    fun `the loading indicator is in progress while any bound work runs`() {
        val indicator = LoadingIndicator()
        // Records every change of the in-progress state, so duplicate signals would show up.
        val changes = indicator.onChanged.test()
        val first = CompletableSubject.create()
        val second = CompletableSubject.create()

        first.bindLoadingIndicator(indicator).subscribe()
        // The error consumer keeps the failing Completable's error from going unhandled in RxJava.
        second.bindLoadingIndicator(indicator).subscribe({}, {})
        first.onComplete()
        // Still in progress, because the second piece of work has not ended yet.
        assertTrue(indicator.isInProgress)
        second.onError(IllegalStateException("fails"))

        assertFalse(indicator.isInProgress)
        // Exactly one change each way: the second bind while already in progress sends no second
        // true, and an error ends work just as completion does.
        changes.assertValues(true, false)
    }

    @Test
    fun `a progress bar on the loading indicator waits for its delay, so a short load shows no progress`() {
        val bar = ThemedSmoothProgressBar(RuntimeEnvironment.getApplication())
        val indicator = LoadingIndicator()
        bar.attachLoadingIndicator(indicator)
        val load = CompletableSubject.create()
        // Progress is read from the drawable: the assertions treat isFinishing as meaning no
        // progress animation runs.
        val progress = bar.indeterminateDrawable as SmoothProgressDrawable

        load.bindLoadingIndicator(indicator).subscribe()
        shadowOf(Looper.getMainLooper()).idle()
        // The bar already counts as in progress, yet its drawable is still finishing, because the
        // delay has not passed.
        assertTrue("no progress runs before the delay", bar.isInProgress && progress.isFinishing)
        load.onComplete()
        // Runs one second of posted looper work after the load has ended.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        assertTrue("the load ended before the delay", progress.isFinishing)
    }
}

/*
 * Exercises AppLockController against an in-memory AppLockStorage whose clock the test moves by
 * hand, so the background grace period can be tested without waiting. Before each test, the Rx io
 * and main-thread schedulers are replaced by trampoline, so pinCodeAuthenticate's blockingGet runs
 * the whole chain on the test thread. After each test they are reset. flowState is read after each
 * step to show how PIN creation, authentication, wrong tries, backgrounding and the feature flag
 * move the controller between its states.
 */
package ch.beekeeper.sdk.ui.pincode

import ch.beekeeper.sdk.core.analytics.Analytics
import ch.beekeeper.sdk.core.analytics.domains.PinCodeAnalytics
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * Setting up, unlocking and managing the app lock: the rules of the 4-digit PIN code, the three
 * tries and the 30 s the app stays unlocked in the background.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AppLockControllerTest {

    /** The account's token bundle and the feature flag, with a clock the test moves. */
    private class Storage : AppLockStorage {
        /**
         * Enabled by default. The second test turns it off to reach DISABLED.
         */
        var flagEnabled = true
        /**
         * Monotonic time in milliseconds, starting above zero. The tests add to it to simulate
         * time spent in the background.
         */
        var now = 100_000L
        /**
         * Holds whatever hash and salt the controller writes. The first test checks that the raw
         * PIN does not appear in the hash.
         */
        var hash: String? = null
        var storedSalt: String? = null
        /**
         * The controller reads and writes this counter of invalid tries. The fake never resets it
         * on its own.
         */
        var tries = 0
        var biometrics = false
        override fun isFeatureFlagEnabled() = flagEnabled
        override fun savePinCodeHash(pinCodeHash: String?, salt: String?) { hash = pinCodeHash; storedSalt = salt }
        override fun getPinCodeHash() = hash
        override fun getSalt() = storedSalt
        override fun getNumberOfInvalidPinCodeTries() = tries
        override fun setNumberOfInvalidPinCodeTries(numberOfTries: Int) { tries = numberOfTries }
        override fun getMonotonicTime() = now
        override fun setBiometricAuthState(enabled: Boolean) { biometrics = enabled }
        override fun isBiometricsAuthEnabled() = biometrics
    }

    private val storage = Storage()
    private val context = RuntimeEnvironment.getApplication()
    /**
     * The biometrics and analytics objects are real ones built on the Robolectric application.
     * Only the storage is faked.
     */
    private val controller = AppLockController(DeviceBiometricsImpl(context), storage, PinCodeAnalytics(), Analytics(context))

    @Before
    fun setUp() {
        // Trampoline runs scheduled work right away on the calling thread.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
    }

    @After
    fun tearDown() {
        RxJavaPlugins.reset()
        RxAndroidPlugins.reset()
    }

    /**
     * As the assertions show, the result is null when the PIN matches and the auth exception
     * otherwise.
     */
    private fun authenticate(pin: String): Throwable? = controller.pinCodeAuthenticate(pin).blockingGet()

    @Test
    fun `a PIN is created once, unlocks the app, and three wrong tries lock it out for good`() {
        assertEquals(FlowState.MANDATORY_CREATE_PIN, controller.flowState)
        // A 3-digit PIN is refused and a 4-digit PIN is accepted.
        assertFalse(controller.savePinCode("123"))
        assertTrue(controller.savePinCode("4711"))
        assertTrue(storage.hash != null && !storage.hash!!.contains("4711"))
        assertEquals(FlowState.PIN_CODE_REQUIRED, controller.flowState)

        // A wrong PIN raises the counter to 1, and the right PIN sets it back to 0.
        assertTrue(authenticate("0000") is AppLockAuthException.Failure)
        assertEquals(1, controller.getInvalidPinCodeTries())
        assertEquals(null, authenticate("4711"))
        assertEquals(0, controller.getInvalidPinCodeTries())
        assertEquals(FlowState.AUTH_STILL_VALID, controller.flowState)

        controller.onAppBackgrounded()
        // 60 s is past the 30 s window. The counter was reset by the last success, so 1111, 2222
        // and 3333 are tries one to three.
        storage.now += 60_000
        authenticate("1111")
        authenticate("2222")
        assertEquals(FlowState.PIN_CODE_REQUIRED, controller.flowState)
        // The third wrong try in a row is a PermanentFailure and switches the state to
        // PIN_CODE_FORGOTTEN.
        assertEquals(AppLockAuthException.PermanentFailure, authenticate("3333"))
        assertEquals(FlowState.PIN_CODE_FORGOTTEN, controller.flowState)
        // Locked out: even the right PIN is refused until the user logs out.
        assertEquals(AppLockAuthException.PermanentFailure, authenticate("4711"))
    }

    @Test
    fun `the app stays unlocked for 30 s in the background, and the lock is off without the flag`() {
        controller.savePinCode("4711")
        authenticate("4711")

        controller.onAppBackgrounded()
        // 29 s is still inside the 30 s window. Adding 2 s makes 31 s, which is past it.
        storage.now += 29_000
        assertEquals(FlowState.AUTH_STILL_VALID, controller.flowState)
        storage.now += 2_000
        assertEquals(FlowState.PIN_CODE_REQUIRED, controller.flowState)

        // Without the flag the state is DISABLED, a new PIN is refused, and even the saved PIN
        // fails.
        storage.flagEnabled = false
        assertEquals(FlowState.DISABLED, controller.flowState)
        assertFalse(controller.savePinCode("1234"))
        assertTrue(authenticate("4711") is AppLockAuthException.Failure)
    }
}

/*
 * Ties an activity's lifecycle to the lock controller. ON_PAUSE reports backgrounding, and
 * ON_RESUME asks the controller for the current state and starts the matching lock screen. The
 * activity is held through a weak reference so the observer does not keep it alive. Because each
 * registered activity reports its own pause and resume, moving between app screens also passes
 * through the controller's grace-window logic.
 */
package ch.beekeeper.sdk.ui.pincode

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import ch.beekeeper.sdk.ui.activities.ActivityNotProtectedByPinCode
import ch.beekeeper.sdk.ui.activities.BaseActivity
import ch.beekeeper.sdk.ui.pincode.ui.activities.ForgotPinCodeActivity
import ch.beekeeper.sdk.ui.pincode.ui.activities.MandatoryCreatePinCodeActivity
import ch.beekeeper.sdk.ui.pincode.ui.activities.PinCodeActivity

import java.lang.ref.WeakReference

/**
 * The constructor is private, so instances come only from registerLifecycle, which also adds them
 * as observers.
 */
class AppLockRouter private constructor(
    private val appLockController: AppLockController,
    private val activityReference: WeakReference<BaseActivity>,
) : LifecycleObserver {

    companion object {
        fun registerLifecycle(activity: BaseActivity, appLockController: AppLockController) {
            activity.lifecycle.addObserver(AppLockRouter(appLockController, WeakReference(activity)))
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onAppReturnedFromBackground(): Unit? {
        // Returns null only when the activity has already been collected, and Unit otherwise.
        val activity = activityReference.get() ?: return null
        if (!activity.isAuthenticated || activity is ActivityNotProtectedByPinCode) return Unit
        // This must run before flowState is read, so a return within the grace window is marked
        // authenticated and opens no lock screen.
        appLockController.onAppReturnedFromBackground()
        when (appLockController.flowState) {
            FlowState.MANDATORY_CREATE_PIN ->
                activity.startActivity(
                    MandatoryCreatePinCodeActivity.IntentBuilder(activity).build()
                )
            FlowState.PIN_CODE_REQUIRED ->
                activity.startActivity(
                    PinCodeActivity.IntentBuilder(activity).build()
                )
            FlowState.PIN_CODE_FORGOTTEN -> {
                activity.startActivity(
                    ForgotPinCodeActivity.IntentBuilder(activity).build()
                )
                // Only this state finishes the current activity. The other lock screens open on
                // top of it.
                activity.finish()
            }
            else -> Unit
        }
        return Unit
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onAppBackgrounded() {
        // This runs on every pause, even for activities skipped on resume. The controller itself
        // decides whether to record a timestamp.
        appLockController.onAppBackgrounded()
    }

}

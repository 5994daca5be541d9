package ch.beekeeper.sdk.ui.pincode.ui.activities

import android.content.Context
import android.content.Intent
import ch.beekeeper.sdk.ui.activities.ActivityNotProtectedByPinCode
import ch.beekeeper.sdk.ui.utils.extensions.provideUIActivitySubcomponent

/**
 * Creates the PIN code that the company requires before the app can be used
 * (FlowState.MANDATORY_CREATE_PIN); the app lock routes here and must not ask for a PIN first.
 */
class MandatoryCreatePinCodeActivity : BaseCreatePinCodeActivity(), ActivityNotProtectedByPinCode {

    override fun inject() {
        provideUIActivitySubcomponent(this).inject(this)
    }

    class IntentBuilder(private val context: Context) {
        fun build(): Intent = Intent(context, MandatoryCreatePinCodeActivity::class.java)
    }
}

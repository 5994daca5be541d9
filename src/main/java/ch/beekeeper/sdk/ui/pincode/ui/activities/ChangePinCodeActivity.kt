package ch.beekeeper.sdk.ui.pincode.ui.activities

import android.content.Context
import android.content.Intent
import ch.beekeeper.sdk.ui.utils.extensions.provideUIActivitySubcomponent

/**
 * Replaces the current PIN code with a new one, from the PIN code settings.
 */
class ChangePinCodeActivity : BaseCreatePinCodeActivity() {

    override fun inject() {
        provideUIActivitySubcomponent(this).inject(this)
    }

    class IntentBuilder(private val context: Context) {
        fun build(): Intent = Intent(context, ChangePinCodeActivity::class.java)
    }
}

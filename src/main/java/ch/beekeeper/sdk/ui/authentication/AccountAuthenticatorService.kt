package ch.beekeeper.sdk.ui.authentication

import android.app.Service
import android.content.Intent
import android.os.IBinder

/**
 * Hands the system the app's [AccountAuthenticator] (bound for the action
 * `android.accounts.AccountAuthenticator`, see res/xml/authenticator.xml).
 */
class AccountAuthenticatorService : Service() {

    private val authenticator by lazy { AccountAuthenticator(this) }

    override fun onBind(intent: Intent): IBinder? = authenticator.iBinder
}

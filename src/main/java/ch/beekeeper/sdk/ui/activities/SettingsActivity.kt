/*
 * Builds the settings screen in onCreate, where each row is an IconButton from the settings layout
 * that the feature flags show or hide and that gets a click action. Password changes open a
 * PasswordDialog backed by a UserController held by the activity's destroyer. Notifications and
 * app lock each open their own activity. The three legal rows and the company privacy policy pass
 * their URL to the base activity as a HandleLink event. setContentView must run before any button
 * is touched, because the bindView delegates look the views up in the inflated layout.
 */
package ch.beekeeper.sdk.ui.activities

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.View
import ch.beekeeper.sdk.core.analytics.domains.SettingsAnalytics
import ch.beekeeper.sdk.core.utils.UrlRepository
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.controllers.UserController
import ch.beekeeper.sdk.ui.customviews.IconButton
import ch.beekeeper.sdk.ui.dialogs.PasswordDialog
import ch.beekeeper.sdk.ui.dialogs.showIfPossible
import ch.beekeeper.sdk.ui.domains.settings.NotificationSettingsActivity
import ch.beekeeper.sdk.ui.pincode.ui.activities.PinCodeSettingsActivity
import ch.beekeeper.sdk.ui.utils.extensions.provideUIActivitySubcomponent
import ch.beekeeper.sdk.ui.utils.extensions.setVisible
import javax.inject.Inject
import kotterknife.bindView

/**
 * The settings: password, notification settings, the app lock and the legal information, each
 * shown as the tenant's flags allow.
 */
class SettingsActivity : BaseActivity() {

    @Inject lateinit var settingsAnalytics: SettingsAnalytics

    /**
     * Created on the first password click, not before. It is passed through destroyer.own, which
     * hands back the controller, so the activity's destroyer holds it.
     */
    private val userController by lazy { destroyer.own(UserController(context)) }

    private val changePasswordButton: IconButton by bindView(R.id.settings_change_password)
    private val notificationSettingsButton: IconButton by bindView(R.id.settings_notifications)
    private val appLockButton: IconButton by bindView(R.id.settings_app_lock)
    private val informationButton: IconButton by bindView(R.id.settings_information)
    private val termsOfServiceButton: IconButton by bindView(R.id.settings_terms_of_service)
    private val privacyPolicyButton: IconButton by bindView(R.id.settings_privacy_policy)
    private val companyPrivacyPolicyButton: IconButton by bindView(R.id.settings_company_privacy_policy)

    override fun inject() {
        provideUIActivitySubcomponent(this).inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.settings_activity)
        setTitle(R.string.title_settings)

        // The row shows only when the tenant's flags allow password edits. The click listener
        // below is set either way.
        changePasswordButton.setVisible(featureFlags.canEditPassword())
        changePasswordButton.setOnClickListener {
            // The dialog is built from the button, the lazily created controller and the domain
            // name of the stored credentials. showIfPossible decides whether it can show now.
            PasswordDialog.build(changePasswordButton, userController, credentials.domainName).showIfPossible()
        }
        notificationSettingsButton.setOnClickListener {
            NotificationSettingsActivity.IntentBuilder(context).startActivity(context)
        }
        // Shown only when pin-code authentication is enabled for the tenant.
        appLockButton.setVisible(featureFlags.isPinCodeAuthEnabled())
        appLockButton.setOnClickListener {
            PinCodeSettingsActivity.IntentBuilder(context).build().let(::startActivity)
        }
        informationButton.opensLink(UrlRepository.informationUrl())
        termsOfServiceButton.opensLink(UrlRepository.termsOfServiceUrl())
        privacyPolicyButton.opensLink(UrlRepository.privacyPolicyUrl())
        companyPrivacyPolicyButton.setVisible(featureFlags.shouldShowCompanyPrivacyPolicy())
        // The listener is set whether or not the row is visible. The URL is built once here from
        // the tenant config's general name, so a later change to that name is picked up only when
        // onCreate runs again.
        companyPrivacyPolicyButton.opensLink(
            UrlRepository.companyPrivacyPolicyUrl(preferences.getTenantConfig().general.name)
        )
    }

    /**
     * Gives every link row the same path: a click posts a HandleLink event carrying the uri fixed
     * during onCreate.
     */
    private fun View.opensLink(uri: Uri) = setOnClickListener { handleEvent(BaseActivityEvent.HandleLink(uri)) }

    class IntentBuilder(context: Context) : ActivityIntentBuilder(context, SettingsActivity::class.java)
}

/*
 * Shows this app's version name and three buttons that each open a tenant page through the link
 * handler. The layout has to be set before any bound view is read, because the views are looked up
 * in it on first access.
 */
package ch.beekeeper.sdk.ui.activities

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import ch.beekeeper.sdk.core.utils.UrlRepository
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.utils.LinkHandler
import ch.beekeeper.sdk.ui.utils.extensions.provideUIActivitySubcomponent
import kotterknife.bindView

/**
 * The app's information: its version, the fair play rules, the terms of service and the privacy
 * policy (tenant pages, opened as links).
 */
class InformationActivity : BaseActivity() {

    private val versionView: TextView by bindView(R.id.information_version)
    private val fairplayButton: View by bindView(R.id.information_fairplay)
    private val termsButton: View by bindView(R.id.information_terms)
    private val privacyPolicyButton: View by bindView(R.id.information_privacy_policy)

    override fun inject() {
        provideUIActivitySubcomponent().inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.information_activity)
        setTitle(R.string.btn_information)

        // Flags 0 ask the package manager only for the basic package info, which already holds
        // versionName; the package looked up is this app's own.
        versionView.text = packageManager.getPackageInfo(packageName, 0).versionName
        // Each URL is read from UrlRepository when the button is clicked, not when the screen is
        // built, so a click uses the value held at that moment.
        fairplayButton.setOnClickListener { LinkHandler.handle(this, UrlRepository.fairplayRulesUrl()) }
        termsButton.setOnClickListener { LinkHandler.handle(this, UrlRepository.termsOfServiceUrl()) }
        privacyPolicyButton.setOnClickListener { LinkHandler.handle(this, UrlRepository.privacyPolicyUrl()) }
    }

    class IntentBuilder(context: Context) : ActivityIntentBuilder(context, InformationActivity::class.java)
}

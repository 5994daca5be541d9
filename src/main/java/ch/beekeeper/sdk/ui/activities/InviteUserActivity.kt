package ch.beekeeper.sdk.ui.activities

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import ch.beekeeper.sdk.core.domains.config.dbmodels.User
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.fragments.InviteUserFragment
import ch.beekeeper.sdk.ui.fragments.InviteUserSuccessFragment
import ch.beekeeper.sdk.ui.utils.extensions.provideUIActivitySubcomponent

/**
 * Invites a user (admins): the invite form, then the success screen, from which another person
 * can be invited.
 */
class InviteUserActivity : BaseActivity(), InviteUserFragment.InviteUserListener,
    InviteUserSuccessFragment.InviteUserSuccessListener {

    override val hasCrossHomeIcon = true

    override fun inject() {
        provideUIActivitySubcomponent(this).inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.base_fragment_activity)
        if (savedInstanceState == null) showInviteUser()
    }

    override fun onAttachFragment(fragment: Fragment) {
        super.onAttachFragment(fragment)
        when (fragment) {
            is InviteUserFragment -> fragment.listener = this
            is InviteUserSuccessFragment -> fragment.listener = this
        }
    }

    override fun didInviteUser(user: User) {
        val tenantName = preferences.getTenantConfig().general.name
        show(InviteUserSuccessFragment.Builder(user.displayName, tenantName).build())
    }

    override fun showInviteUser() {
        show(InviteUserFragment.Builder().build())
    }

    private fun show(fragment: Fragment) {
        supportFragmentManager.beginTransaction().replace(R.id.fragment_container, fragment).commit()
    }

    class IntentBuilder(context: Context) : ActivityIntentBuilder(context, InviteUserActivity::class.java)
}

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
 * Hosts the invite form; once a user is invited it shows the success page, which leads back to the
 * form for the next invite.
 */
class InviteUserActivity : BaseActivity(),
    InviteUserFragment.InviteUserListener,
    InviteUserSuccessFragment.InviteUserSuccessListener {

    override fun inject() {
        provideUIActivitySubcomponent().inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.base_fragment_activity)
        setTitle(R.string.title_invite_user)
        if (savedInstanceState == null) {
            show(InviteUserFragment.Builder().build())
        }
    }

    override fun onAttachFragment(fragment: Fragment) {
        super.onAttachFragment(fragment)
        when (fragment) {
            is InviteUserFragment -> fragment.listener = this
            is InviteUserSuccessFragment -> fragment.listener = this
        }
    }

    /**
     * Names the invited user by the first and last name typed in (the invite has no display name
     * yet), or by the e-mail address without them.
     */
    override fun didInviteUser(user: User) {
        val name = user.customFields.mapNotNull { it.value?.trim() }.filter { it.isNotEmpty() }.joinToString(" ")
        show(InviteUserSuccessFragment.Builder(name.ifEmpty { user.email.orEmpty() }, preferences.tenantConfig.general.name).build())
    }

    override fun showInviteUser() {
        show(InviteUserFragment.Builder().build())
    }

    private fun show(fragment: Fragment) {
        supportFragmentManager.beginTransaction().replace(R.id.fragment_container, fragment).commit()
    }

    class IntentBuilder(context: Context) : ActivityIntentBuilder(context, InviteUserActivity::class.java)
}

/*
 * Shows a confirmation after an invite, filling a localized label with the invited user's display
 * name and the tenant name. Both values reach the fragment as arguments set by Builder. Each
 * onResume formats the text and wires the button to the listener's showInviteUser so the host can
 * return to the invite form. With no listener set, a tap does nothing.
 */
package ch.beekeeper.sdk.ui.fragments

import android.os.Bundle
import android.widget.Button
import android.widget.TextView
import ch.beekeeper.sdk.core.utils.StringFormatter
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.utils.extensions.bindArgument
import ch.beekeeper.sdk.ui.utils.extensions.provideUIFragmentSubcomponent
import kotterknife.bindView

class InviteUserSuccessFragment : BaseFragment() {

    class Builder(userDisplayName: String, tenantName: String) : FragmentBuilder<InviteUserSuccessFragment> {

        /**
         * Keys are the private constants below, the same ones bindArgument reads back.
         */
        private val arguments = Bundle().apply {
            putString(EXTRA_NAME, userDisplayName)
            putString(EXTRA_TENANT_NAME, tenantName)
        }

        override fun build(): InviteUserSuccessFragment =
                InviteUserSuccessFragment().apply {
                    this.arguments = this@Builder.arguments
                }
    }

    interface InviteUserSuccessListener {

        fun showInviteUser()
    }

    companion object {

        private const val EXTRA_NAME = "ch.beekeeper.sdk.ui.fragments.InviteUserSuccessFragment.Name"
        private const val EXTRA_TENANT_NAME = "ch.beekeeper.sdk.ui.fragments.InviteUserSuccessFragment.tenant"

    }

    var listener: InviteUserSuccessListener? = null
    override val layoutResource = R.layout.invite_user_success_view

    /**
     * Both arguments are expected to have been put by Builder; a fragment created without it has
     * no values to read.
     */
    private val nameParam: String by bindArgument(EXTRA_NAME)
    private val tenantParam: String by bindArgument(EXTRA_TENANT_NAME)

    private val inviteUserDescription: TextView by bindView(R.id.invite_user_success_description)
    private val inviteUserButton: Button by bindView(R.id.invite_another_user_button)

    override fun inject() {
        val context = requireContext()
        provideUIFragmentSubcomponent(context).inject(this)
    }

    override fun onResume() {
        super.onResume()

        val labelText = context!!.getString(R.string.label_invite_user_success)
        // nameParam and tenantParam are passed to the label's format in that order.
        inviteUserDescription.text = StringFormatter.format(labelText, nameParam, tenantParam)

        inviteUserButton.setOnClickListener {
            listener?.showInviteUser()
        }
    }

}

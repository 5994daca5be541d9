/*
 * Shows a form with one input view per custom field of the invite model, and sends an invite when
 * the button is tapped. onCreate creates the InviteUserWrapper that holds the user and its fields.
 * onResume rebuilds the input views in field order. onPause and inviteUser copy the typed values
 * back into the model; this relies on container child i matching field i. On success it sets an OK
 * result and notifies the listener; on failure an error dialog offers a retry that runs the whole
 * invite again, including validation.
 */
package ch.beekeeper.sdk.ui.fragments

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import android.widget.Button
import ch.beekeeper.sdk.core.client.v2.BeekeeperServiceException
import ch.beekeeper.sdk.core.domains.config.dbmodels.User
import ch.beekeeper.sdk.core.utils.extensions.ownedBy
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.controllers.UserController
import ch.beekeeper.sdk.ui.customviews.MaterialCheckboxView
import ch.beekeeper.sdk.ui.customviews.MaterialInputView
import ch.beekeeper.sdk.ui.customviews.MaterialTextInputView
import ch.beekeeper.sdk.ui.utils.ErrorHandler
import ch.beekeeper.sdk.ui.utils.InviteUserWrapper
import ch.beekeeper.sdk.ui.utils.extensions.provideUIFragmentSubcomponent
import kotterknife.bindView

class InviteUserFragment : BaseFragment() {

    class Builder : FragmentBuilder<InviteUserFragment> {

        override fun build(): InviteUserFragment =
                InviteUserFragment()
    }

    interface InviteUserListener {

        fun didInviteUser(user: User)
    }

    override val layoutResource = R.layout.invite_user_view

    private lateinit var inviteUser: InviteUserWrapper
    var listener: InviteUserListener? = null

    /**
     * Created on first use and registered with destroyer; context!! throws if this is first
     * touched while the fragment is detached.
     */
    private val userController by lazy {
        destroyer.own(UserController(context!!))
    }
    private val fieldsContainer: ViewGroup by bindView(R.id.input_field_container)
    private val inviteUserButton: Button by bindView(R.id.invite_user_button)

    override fun inject() {
        val context = requireContext()
        provideUIFragmentSubcomponent(context).inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        inviteUser = InviteUserWrapper(context!!)
    }

    override fun onResume() {
        super.onResume()
        updateViews()
        hideSoftKeyboard()
    }

    override fun onPause() {
        super.onPause()
        // Typed values are kept in the model, so updateViews in onResume shows them again.
        extractFieldValuesIntoModel()
        hideSoftKeyboard()
    }

    private fun updateViews() {
        val customFields = inviteUser.customFields
        // Clearing first keeps the container's children aligned by index with customFields;
        // without it every resume would append a second set of views and getChildAt(i) would point
        // at stale ones.
        fieldsContainer.removeAllViews()

        for (field in customFields) {
            val view = createMaterialView(field.type)
            view.setField(field)
            fieldsContainer.addView(view)
        }

        inviteUserButton.setBackgroundColor(colors.link)
        inviteUserButton.setOnClickListener { inviteUser() }
    }

    private fun createMaterialView(viewType: String): MaterialInputView {
        // Only the exact type string "checkbox" gets a checkbox view; every other type, including
        // unknown ones, falls back to a text input.
        return if (viewType == "checkbox") {
            MaterialCheckboxView(context!!)
        } else {
            MaterialTextInputView(context!!)
        }
    }

    private fun extractFieldValuesIntoModel() {
        inviteUser.customFields.forEachIndexed { i, field ->
            if (field.isEditable) {
                (fieldsContainer.getChildAt(i) as MaterialInputView).commitValue()
            }
        }
    }

    /**
     * Every field is checked rather than stopping at the first failure, so all missing required
     * fields show a warning at once and warnings on fields that are now valid are cleared. Returns
     * true if at least one required field fails isValidValue.
     */
    private fun checkForEmptyRequiredFields(): Boolean {
        var hasEmptyRequiredFields = false

        inviteUser.customFields.forEachIndexed { i, field ->
            val view = fieldsContainer.getChildAt(i) as MaterialInputView
            if (field.isRequired && !field.isValidValue()) {
                view.showRequiredWarning()
                hasEmptyRequiredFields = true
            } else {
                view.hideRequiredWarning()
            }
        }
        return hasEmptyRequiredFields
    }

    private fun inviteUser() {
        // Values must reach the model before validation, because isValidValue is called on the
        // field, not the view.
        extractFieldValuesIntoModel()

        if (checkForEmptyRequiredFields()) {
            showSnackbar(R.string.error_required_profilefield_empty)
            return
        }

        userController
                .inviteUser(inviteUser.user)
                .subscribe({
                    setResult(Activity.RESULT_OK, Intent())
                    listener?.didInviteUser(inviteUser.user)
                }) {
                    // Only a BeekeeperServiceException flagged as a bad request shows its own
                    // message, falling back to the generic text when that message is null; any
                    // other error shows the generic text.
                    errorHandler.handle(
                            ErrorHandler.Builder(it)
                                    .dialog()
                                    .message(
                                            if (it is BeekeeperServiceException && it.isBadRequest) {
                                                it.message ?: getString(R.string.error_failed_to_invite_user)
                                            } else {
                                                getString(R.string.error_failed_to_invite_user)
                                            }
                                    )
                                    .retry { inviteUser() }
                    )
                }
                .ownedBy(destroyer)
    }
}

package ch.beekeeper.sdk.ui.utils.fields

import android.content.Context
import android.text.InputType
import android.view.ViewGroup
import ch.beekeeper.sdk.ui.config.BeekeeperColors

/**
 * An e-mail field: edited with the e-mail keyboard, shown as a link.
 */
class EmailFieldWrapper(context: Context, colors: BeekeeperColors) : FieldWrapper(context, colors) {

    override fun setupViewForEditing(parent: ViewGroup) {
        super.setupViewForEditing(parent)
        valueView!!.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
    }
}

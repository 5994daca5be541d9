package ch.beekeeper.sdk.ui.utils.fields

import android.content.Context
import android.text.InputType
import android.view.ViewGroup
import ch.beekeeper.sdk.ui.config.BeekeeperColors

/**
 * A phone field: edited with the phone keypad, shown as a link that dials.
 */
class PhoneFieldWrapper(context: Context, colors: BeekeeperColors) : FieldWrapper(context, colors) {

    override fun setupViewForEditing(parent: ViewGroup) {
        super.setupViewForEditing(parent)
        valueView!!.inputType = InputType.TYPE_CLASS_PHONE
    }
}

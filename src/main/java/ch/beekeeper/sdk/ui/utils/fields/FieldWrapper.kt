/*
 * Base for the per-type profile field views. newInstance picks a subclass from the type string.
 * The caller must assign profileField before calling setup, which clears the parent and then
 * builds and fills either a viewing view or an editing view. commitValue copies the edited value
 * back into profileField, and onClick handles a tap on the field. Subclasses override the setup,
 * show and commit steps.
 */
package ch.beekeeper.sdk.ui.utils.fields

import android.annotation.SuppressLint
import android.content.Context
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import ch.beekeeper.sdk.core.domains.profiles.dbmodels.ProfileField
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.config.BeekeeperColors
import ch.beekeeper.sdk.ui.utils.extensions.showSoftKeyboard

abstract class FieldWrapper(protected val context: Context, protected val colors: BeekeeperColors) {
    /**
     * Assigned by the setupView methods; the !! uses assume setup has already run.
     */
    internal var valueView: TextView? = null
    lateinit var profileField: ProfileField

    fun setup(parent: ViewGroup, editable: Boolean) {
        // Clearing first lets setup be called again, for example to switch modes, without stacking
        // views.
        parent.removeAllViews()
        if (editable) {
            setupViewForEditing(parent)
            showValueForEditing()
        } else {
            setupViewForViewing(parent)
            showValueForViewing()
        }
    }

    protected open fun setupViewForViewing(parent: ViewGroup) {
        @SuppressLint("InflateParams")
        valueView = LayoutInflater.from(context)
                .inflate(R.layout.profile_custom_field_value, null) as TextView
        // Makes links in the shown text clickable, drawn in colors.link.
        valueView?.movementMethod = LinkMovementMethod.getInstance()
        valueView?.setLinkTextColor(colors.link)
        parent.addView(valueView)
    }

    protected open fun showValueForViewing() {
        // A null value is passed through as is, while editing substitutes "".
        valueView!!.text = profileField.value
    }

    protected open fun showValueForEditing() {
        valueView!!.text = profileField.value ?: ""
    }

    protected open fun setupViewForEditing(parent: ViewGroup) {
        @SuppressLint("InflateParams")
        valueView = (LayoutInflater.from(context)
                .inflate(R.layout.profile_custom_field_value_editable, null) as TextView).apply {
            parent.addView(this)
        }
    }

    open fun commitValue() {
        // Stores the text exactly as entered, so an emptied field becomes "".
        profileField.value = valueView!!.text.toString()
    }

    open fun onClick() {
        valueView?.showSoftKeyboard()

        (valueView as? EditText)?.apply {
            // A cursor at the start is moved to the end, so typing continues the existing text.
            if (this.selectionStart == 0) this.setSelection(this.length())
        }
    }

    companion object {
        fun newInstance(context: Context, colors: BeekeeperColors, fieldType: String): FieldWrapper {
            // Any unknown type falls back to a plain text field.
            return when (fieldType) {
                "text" -> TextFieldWrapper(context, colors)
                "number" -> NumberFieldWrapper(context, colors)
                "email" -> EmailFieldWrapper(context, colors)
                "phone" -> PhoneFieldWrapper(context, colors)
                "date" -> DateFieldWrapper(context, colors)
                "dropdown" -> DropdownFieldWrapper(context, colors)
                "textarea" -> TextareaFieldWrapper(context, colors)
                else -> TextFieldWrapper(context, colors)
            }
        }
    }
}

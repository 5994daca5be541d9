/*
 * Profile-field editor built on a Material TextInputLayout. setField shows the field's label as
 * the hint and its value as the text, and picks the keyboard type from the field type. commitValue
 * writes the typed text back to the field, and an error message on the layout marks a required
 * field left empty.
 */
package ch.beekeeper.sdk.ui.customviews

import android.content.Context
import android.content.res.ColorStateList
import android.text.InputType
import android.view.View
import ch.beekeeper.sdk.core.domains.profiles.dbmodels.ProfileField
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.utils.extensions.setContentView
import ch.beekeeper.sdk.ui.utils.extensions.setVisible
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import kotterknife.bindView

class MaterialTextInputView(context: Context) : MaterialInputView(context) {

    private val textLayout: TextInputLayout by bindView(R.id.text_input_layout)
    private val inputView: TextInputEditText by bindView(R.id.text_input_edit_text)
    /**
     * Property initializers run in order after the superclass init, so the layout is inflated here
     * before the init block and before the lazily bound views are used.
     */
    private val baseView: View = setContentView(R.layout.customviews_material_input_view)

    init {
        setVisible(false)
    }

    override fun setField(field: ProfileField) {
        this.profileField = field
        updateViews()
        updateInputType(field.type)
    }

    private fun updateViews() {
        val field = this.profileField ?: run {
            setVisible(false)
            return
        }
        setVisible(true)
        textLayout.setHintTextColor(ColorStateList.valueOf(colors.link))
        textLayout.setBoxStrokeColor(colors.link)
        textLayout.hint = field.label
        inputView.setText(field.value)
    }

    private fun updateInputType(fieldType: String?) {
        // Only the exact type string "email" gets the email keyboard; any other or null type gets
        // plain text without suggestions.
        inputView.inputType = if (fieldType == "email") {
            InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
        } else {
            InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS
        }
    }

    override fun commitValue() {
        val field = this.profileField
        field?.value = inputView.text.toString()
    }

    override fun showRequiredWarning() {
        textLayout.error = resources.getString(R.string.warning_field_must_not_be_empty)
    }

    override fun hideRequiredWarning() {
        textLayout.error = null
    }
}

/*
 * Profile-field editor that shows a labelled checkbox for a boolean ProfileField and stays hidden
 * until setField supplies a field; commitValue copies the checkbox state back into that field.
 */
package ch.beekeeper.sdk.ui.customviews

import android.content.Context
import android.widget.TextView
import ch.beekeeper.sdk.core.domains.profiles.dbmodels.ProfileField
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.utils.extensions.setContentView
import ch.beekeeper.sdk.ui.utils.extensions.setVisible
import kotterknife.bindView

class MaterialCheckboxView(context: Context) : MaterialInputView(context) {

    private val textView: TextView by bindView(R.id.input_textview)
    private val checkBox: TintableCheckBox by bindView(R.id.input_checkbox)

    init {
        setContentView(R.layout.customviews_material_checkbox_view)
        setVisible(false)
    }


    override fun setField(field: ProfileField) {
        this.profileField = field
        updateViews()
    }

    private fun updateViews() {
        // With no field set the view stays hidden and nothing else is touched.
        val field = this.profileField ?: run {
            setVisible(false)
            return
        }
        setVisible(true)
        checkBox.setTintColor(colors.link)
        textView.text = field.label
        checkBox.isChecked = field.boolValue
    }

    override fun commitValue() {
        val field = this.profileField
        // Does nothing when no field has been set.
        field?.boolValue = checkBox.isChecked
    }
}

/*
 * Shows and edits a profile field whose value is the integer key of one of its options, stored as
 * a string. Viewing looks up the option with that key and shows its text. Editing fills a Spinner
 * with a blank entry followed by the field's options and preselects the stored key. commitValue
 * then stores the key of whatever entry is selected.
 */
package ch.beekeeper.sdk.ui.utils.fields

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Spinner
import ch.beekeeper.sdk.core.domains.profiles.dbmodels.DropdownOption
import ch.beekeeper.sdk.core.domains.profiles.dbmodels.ProfileField
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.config.BeekeeperColors

class DropdownFieldWrapper(context: Context, colors: BeekeeperColors) : FieldWrapper(context, colors) {

    private lateinit var spinner: Spinner

    override fun showValueForViewing() {
        val text = getSelectedOption(profileField)
        valueView!!.text = text
    }

    private fun getSelectedOption(profileField: ProfileField): String? {
        // A null or non-numeric value, or a key no option has, gives null, so no text is shown.
        val key = profileField.value?.toIntOrNull() ?: return null
        return profileField.options.find { it.key == key }?.value
    }

    override fun setupViewForEditing(parent: ViewGroup) {
        @SuppressLint("InflateParams")
        spinner = LayoutInflater.from(context)
                .inflate(R.layout.profile_custom_field_value_dropdown, null) as Spinner

        // No super call, so the spinner exists only after setup in editing mode; commitValue and
        // onClick need it.
        parent.addView(spinner)
    }

    override fun showValueForEditing() {
        val dropdownList: MutableList<DropdownOption> = ArrayList()
        // The blank first entry lets the user choose no value, and it shifts every option's index
        // by one, so the index is looked up in dropdownList rather than in options.
        dropdownList.add(DropdownOption())
        dropdownList.addAll(profileField.options)

        val spinnerAdapter = ArrayAdapter(
                context,
                R.layout.profile_custom_field_spinner_item,
                dropdownList
        )
        spinnerAdapter.setDropDownViewResource(R.layout.profile_custom_field_spinner_dropdown_item)
        spinner.adapter = spinnerAdapter

        // With no value, a non-numeric value or an unmatched key, the blank first entry stays
        // selected.
        val currentDropdownValueKey = profileField.value?.toIntOrNull() ?: return
        val currentDropdownValueIndex = dropdownList.indexOfFirst { it.key == currentDropdownValueKey }
        if (currentDropdownValueIndex == -1) return

        spinner.setSelection(currentDropdownValueIndex)
    }

    override fun commitValue() {
        // The selected entry's key is stored as a string, or null if it has no key.
        val selectedOption = spinner.selectedItem as DropdownOption?
        profileField.value = selectedOption?.key?.toString()
    }

    override fun onClick() {
        spinner.performClick()
    }
}

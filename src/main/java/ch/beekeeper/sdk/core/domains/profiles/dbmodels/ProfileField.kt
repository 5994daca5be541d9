/*
 * Realm-stored custom profile field holding its type, label, flags, visibility and value, with
 * dropdown choices kept in options.
 */
package ch.beekeeper.sdk.core.domains.profiles.dbmodels

import com.google.gson.annotations.SerializedName
import io.realm.RealmList
import io.realm.RealmObject

open class ProfileField(
) : RealmObject() {

    open var type: String = ""
    open var key: String = ""
    @SerializedName("required")
    open var isRequired: Boolean = false
    open var label: String = ""
    @SerializedName("editable")
    open var isEditable: Boolean = false
    /**
     * Defaults to empty, which isValidValue rejects for every type except checkbox.
     */
    open var value: String? = ""
    var visibility: String = ""
    var options = RealmList<DropdownOption>()
    open var boolValue: Boolean = false

    companion object {
        const val TYPE_PHONE = "phone"
        const val TYPE_EMAIL = "email"
        const val TYPE_CHECKBOX = "checkbox"
        const val TYPE_TEXT = "text"
        const val TYPE_DATE = "date"
        const val TYPE_TEXTAREA = "textarea"
        const val TYPE_DROPDOWN = "dropdown"
        const val TYPE_NUMBER = "number"
    }

    /**
     * Checkbox fields always pass whatever their value; any other type fails when value is null or
     * empty, e.g. a text field with an empty value.
     */
    fun isValidValue(): Boolean = type == ProfileField.TYPE_CHECKBOX || !value.isNullOrEmpty()
}

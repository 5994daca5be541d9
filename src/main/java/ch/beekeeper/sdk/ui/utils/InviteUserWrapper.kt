/*
 * Builds a form model for inviting a user: a fresh User plus an ordered list of ProfileField rows
 * whose values write directly into that User. The list ends up as email, first name, last name,
 * then an admin checkbox. The name rows are the same objects held in user.customFields, so an edit
 * made through either list is seen in both. The email and admin rows override their properties
 * with getters that return fixed values or read from user, so their setters store into the
 * superclass without changing what the getters return.
 */
package ch.beekeeper.sdk.ui.utils

import android.content.Context
import ch.beekeeper.sdk.core.domains.config.dbmodels.User
import ch.beekeeper.sdk.core.domains.profiles.dbmodels.ProfileField
import ch.beekeeper.sdk.ui.R

class InviteUserWrapper(context: Context) {
    val user: User = User()
    val customFields: MutableList<ProfileField> = ArrayList()

    init {
        // The role starts as "admin", so the invitee is an admin until the checkbox setter
        // receives false.
        user.role = "admin"

        run {
            val firstNameField = ProfileField()
            firstNameField.key = KEY_FIRST_NAME
            firstNameField.label = context.getString(R.string.label_invite_user_first_name)
            firstNameField.isEditable = true
            user.customFields.add(firstNameField)
        }

        run {
            val lastNameField = ProfileField()
            lastNameField.key = KEY_LAST_NAME
            lastNameField.label = context.getString(R.string.label_invite_user_last_name)
            lastNameField.isEditable = true
            user.customFields.add(lastNameField)
        }

        val emailField = object : ProfileField() {
            override var label: String
                get() = context.getString(R.string.label_email)
                set(value) {
                    super.label = value
                }
            override var key: String
                get() = KEY_EMAIL
                set(value) {
                    super.key = value
                }
            override var type: String
                get() = "email"
                set(value) {
                    super.type = value
                }
            override var value: String?
                get() = user.email
                set(value) {
                    // The username is derived from the local part of the e-mail address
                    user.username = sanitizeName(value!!.split("@")[0])
                    user.email = value
                }
            override var isEditable: Boolean
                get() = true
                set(value) {
                    super.isEditable = value
                }
            override var isRequired: Boolean
                get() = true
                set(value) {
                    super.isRequired = value
                }
        }
        customFields.add(emailField)

        // Placed after the email row and before the admin row, which fixes the order of the rows.
        customFields.addAll(this.user.customFields)

        customFields.add(object : ProfileField() {
            override var label: String
                get() = context.getString(R.string.label_invite_user_admin)
                set(value) {
                    super.label = value
                }
            override var key: String
                get() = KEY_IS_ADMIN
                set(value) {
                    super.key = value
                }
            override var type: String
                get() = "checkbox"
                set(value) {
                    super.type = value
                }
            // The getter reads isGlobalAdmin, but the setter writes role: true sets "admin", and
            // false clears it to an empty string.
            override var boolValue: Boolean
                get() = user.isGlobalAdmin
                set(value) {
                    if (value) {
                        user.role = "admin"
                    } else {
                        user.role = ""
                    }
                }
            override var isEditable: Boolean
                get() = true
                set(value) {
                    super.isEditable = value
                }
            override var isRequired: Boolean
                get() = false
                set(value) {
                    super.isRequired = value
                }
        })
    }

    companion object {
        private const val KEY_EMAIL = "email"
        private const val KEY_FIRST_NAME = "firstname"
        private const val KEY_IS_ADMIN = "isadmin"
        private const val KEY_LAST_NAME = "lastname"

        /**
         * Replaces each character that is not a Unicode letter or digit with an underscore and
         * keeps the length. For example, "o'neil-2" becomes "o_neil_2", and an empty name stays
         * empty.
         */
        fun sanitizeName(name: String): String {
            return name.toCharArray().map { if (it.isLetterOrDigit()) it.toString() else "_" }.joinToString("")
        }
    }
}

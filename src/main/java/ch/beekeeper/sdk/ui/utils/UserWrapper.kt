/*
 * Parses a User from JSON and builds an editable list of profile fields for it. The list holds up
 * to three synthetic entries for username, email and mobile, each added only when its feature flag
 * allows, followed by the user's own custom fields. The synthetic entries read and write their
 * value directly on the parsed User, so edits made through the list change user itself. Their
 * label, key, type and required or editable flags come from fixed getters that ignore the values
 * passed to their setters.
 */
package ch.beekeeper.sdk.ui.utils

import android.content.Context
import ch.beekeeper.sdk.core.domains.config.dbmodels.User
import ch.beekeeper.sdk.core.domains.profiles.dbmodels.ProfileField
import ch.beekeeper.sdk.core.utils.FeatureFlags
import ch.beekeeper.sdk.core.utils.gson.GsonUtil
import ch.beekeeper.sdk.ui.R

class UserWrapper(context: Context, userJson: String, featureFlags: FeatureFlags) {
    /**
     * Parsed once at construction. avatar and the synthetic fields all act on this instance.
     */
    val user: User = GsonUtil.gson.fromJson(userJson, User::class.java)

    var avatar
        get() = user.avatar
        set(avatarUrl) {
            user.avatar = avatarUrl
        }


    /**
     * Order: username, email and mobile as enabled, then user.customFields.
     */
    val customFields: MutableList<ProfileField> = mutableListOf()

    init {
        if (featureFlags.canEditName()) {
            customFields += object : FakeProfileField() {
                // Username is the only synthetic field that reports itself as required.
                override var isRequired: Boolean
                    get() = true
                    set(value) {
                        super.isRequired = value
                    }
                override var label: String
                    get() = context.getString(R.string.label_username)
                    set(value) {
                        super.label = value
                    }
                override var value: String?
                    get() = user.username
                    set(value) {
                        // A null username is stored as an empty string, while email and mobile
                        // store null as given.
                        user.username = value ?: ""
                    }

                override var key: String
                    get() = ""
                    set(value) {
                        super.key = value
                    }

                override var type: String
                    get() = "text"
                    set(value) {
                        super.type = value
                    }
            }
        }

        if (featureFlags.canEditEmail()) {
            customFields += object : FakeProfileField() {
                override var label: String
                    get() = context.getString(R.string.label_email)
                    set(value) {
                        super.label = value
                    }
                override var value: String?
                    get() = user.email
                    set(value) {
                        user.email = value
                    }

                override var key: String
                    get() = "email"
                    set(value) {
                        super.key = value
                    }

                override var type: String
                    get() = "email"
                    set(value) {
                        super.type = value
                    }
            }
        }

        if (featureFlags.canEditMobile()) {
            customFields += object : FakeProfileField() {
                override var label: String
                    get() = context.getString(R.string.label_mobile)
                    set(value) {
                        super.label = value
                    }
                override var value: String?
                    get() = user.mobile
                    set(value) {
                        user.mobile = value
                    }

                override var key: String
                    get() = "mobile"
                    set(value) {
                        super.key = value
                    }

                override var type: String
                    get() = "phone"
                    set(value) {
                        super.type = value
                    }
            }
        }
        // addAll adds the user's own ProfileField objects, not copies, so edits through this list
        // reach user.customFields.
        customFields.addAll(user.customFields)
    }

    /**
     * Base for the synthetic fields: always editable, and not required unless a subclass overrides
     * that. The setters forward to ProfileField storage, but these getters never read it back.
     */
    open class FakeProfileField: ProfileField() {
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
    }
}

/*
 * Shows one profile field as a labeled row whose value area is built by a FieldWrapper matched to
 * the field's type. setField reuses the wrapper while the type stays the same and hands it the new
 * field. It redraws only when the value, label or editable flag changes. updateViews hides the
 * whole view when there is no field or wrapper. In edit mode, tapping the row forwards to the
 * wrapper's onClick, and commitValue lets the caller push the edited value through the wrapper.
 */
package ch.beekeeper.sdk.ui.customviews

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import ch.beekeeper.sdk.core.domains.profiles.dbmodels.ProfileField
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.config.BeekeeperColors
import ch.beekeeper.sdk.ui.utils.ViewUtils
import ch.beekeeper.sdk.ui.utils.extensions.provideUIComponent
import ch.beekeeper.sdk.ui.utils.extensions.setContentView
import ch.beekeeper.sdk.ui.utils.extensions.visible
import ch.beekeeper.sdk.ui.utils.fields.FieldWrapper

import javax.inject.Inject

import kotterknife.bindView

class ProfileFieldView(context: Context) : LinearLayout(context) {

    private val nameView by bindView<TextView>(R.id.profile_field_name)
    private val valueContainerView by bindView<ViewGroup>(R.id.profile_field_value_container)
    private val requiredWarning by bindView<View>(R.id.profile_field_required_warning)
    private val requiredIndicator by bindView<View>(R.id.profile_field_required_indicator)

    @Inject
    lateinit var colors: BeekeeperColors

    private val baseView: View
    private var fieldWrapper: FieldWrapper? = null
    private var editable: Boolean = false
    private var field: ProfileField? = null

    init {
        // Injection runs first because FieldWrapper.newInstance in setField reads colors. The view
        // stays hidden until a field arrives.
        context.provideUIComponent().inject(this)
        baseView = setContentView(R.layout.customviews_profile_field_view)
        orientation = VERTICAL
        visible = false
    }

    fun setField(profileField: ProfileField?, isEdited: Boolean) {
        // A null field drops the wrapper. A new wrapper is built when no previous field exists or
        // the type differs, and the same type keeps the old one.
        if (profileField == null) {
            fieldWrapper = null
        } else if (field == null || profileField.type != field!!.type) {
            fieldWrapper = FieldWrapper.newInstance(context, colors, profileField.type)
        }
        // The wrapper is null whenever profileField is null, so the assertion only runs with a
        // field present.
        fieldWrapper?.let {
            it.profileField = profileField!!
        }

        // Value, label or editable changes refresh the views and the click listener.
        val profileFieldChanged =
            field == null || profileField == null || field!!.value != profileField.value || field!!.label != profileField.label || editable != isEdited

        field = profileField
        editable = isEdited

        if (profileFieldChanged)
            updateViews()
    }

    private fun updateViews() {
        val fieldData = field
        if (fieldData == null || fieldWrapper == null) {
            visible = false
            return
        }
        visible = true
        nameView.text = fieldData.label
        // The required marker appears only in edit mode.
        requiredIndicator.visible = fieldData.isRequired && editable
        // The wrapper rebuilds its value UI inside the container on every redraw, using the
        // current editable flag.
        fieldWrapper!!.setup(valueContainerView, editable)
        updateClickListener()
    }

    private fun updateClickListener() {
        // Read-only rows have their click listener removed, so taps do nothing.
        if (editable) {
            ViewUtils.setOnClickListener(baseView, {
                fieldWrapper?.onClick()
            })
        } else {
            ViewUtils.setOnClickListener(baseView, null)
        }
    }

    fun commitValue() {
        // Without a field this does nothing, even if a wrapper exists.
        if (field == null) return
        fieldWrapper?.commitValue()
    }

    fun showRequiredWarning() {
        requiredWarning.visible = true
    }

    fun hideRequiredWarning() {
        requiredWarning.visible = false
    }
}

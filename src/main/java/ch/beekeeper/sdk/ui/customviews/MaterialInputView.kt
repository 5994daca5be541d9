/*
 * Base for profile-field editors: it injects the shared colors, keeps the field being edited and
 * starts hidden. Subclasses show themselves in setField and write edits back in commitValue, and
 * the required-field warning hooks do nothing unless overridden.
 */
package ch.beekeeper.sdk.ui.customviews

import android.content.Context
import android.widget.RelativeLayout
import ch.beekeeper.sdk.core.domains.profiles.dbmodels.ProfileField
import ch.beekeeper.sdk.ui.config.BeekeeperColors
import ch.beekeeper.sdk.ui.utils.extensions.provideUIComponent
import ch.beekeeper.sdk.ui.utils.extensions.setVisible
import javax.inject.Inject

abstract class MaterialInputView(context: Context) : RelativeLayout(context) {

    @Inject
    lateinit var colors: BeekeeperColors

    protected var profileField: ProfileField? = null

    init {
        context.provideUIComponent().inject(this)
        setVisible(false)
    }

    abstract fun commitValue()
    abstract fun setField(field: ProfileField)
    open fun showRequiredWarning() {
        // Do nothing
    }

    open fun hideRequiredWarning() {
        // Do nothing
    }
}

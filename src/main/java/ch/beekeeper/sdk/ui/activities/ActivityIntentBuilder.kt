package ch.beekeeper.sdk.ui.activities

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import ch.beekeeper.sdk.ui.utils.extensions.startActivity

/**
 * Builds the intent that starts an activity, with the extras its subclasses add.
 */
open class ActivityIntentBuilder(context: Context, activityClass: Class<out android.app.Activity>) {

    protected val intent = Intent(context, activityClass)

    open fun build(): Intent = intent

    fun startActivity(context: Context, requestCode: Int? = null) = build().startActivity(context, requestCode)

    fun startActivity(fragment: Fragment, requestCode: Int? = null) = build().startActivity(fragment, requestCode)
}

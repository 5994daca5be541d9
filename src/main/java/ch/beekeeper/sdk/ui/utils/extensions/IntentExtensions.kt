package ch.beekeeper.sdk.ui.utils.extensions

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import ch.beekeeper.sdk.ui.utils.TransitionUtil

/**
 * Starts the intent's activity, for a result when a request code is given and the context is an
 * activity, with the target's enter transition.
 */
fun Intent.startActivity(context: Context, requestCode: Int? = null) {
    if (context is Activity) {
        if (requestCode != null) context.startActivityForResult(this, requestCode) else context.startActivity(this)
        context.overridePendingTransition(TransitionUtil.findTransition(this), 0)
    } else {
        context.startActivity(addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}

/**
 * Starts the intent's activity from the fragment, so a result comes back to the fragment.
 */
fun Intent.startActivity(fragment: Fragment, requestCode: Int? = null) {
    @Suppress("DEPRECATION")
    if (requestCode != null) fragment.startActivityForResult(this, requestCode) else fragment.startActivity(this)
    fragment.activity?.overridePendingTransition(TransitionUtil.findTransition(this), 0)
}

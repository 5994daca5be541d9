package ch.beekeeper.sdk.ui.utils.extensions

import android.app.Activity
import androidx.fragment.app.Fragment
import ch.beekeeper.sdk.ui.utils.LazyWithTarget
import kotlin.properties.ReadOnlyProperty

/**
 * An optional fragment argument, read on first use and passed through [transformation]; null when
 * the argument is absent.
 */
fun <T> Fragment.bindOptionalArgumentWithTransformation(
    key: String,
    transformation: (T) -> T?
): ReadOnlyProperty<Fragment, T?> = LazyWithTarget { fragment: Fragment, _ ->
    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    (fragment.arguments?.get(key) as T?)?.let(transformation)
}

/**
 * An optional extra of the activity's intent, read on first use and passed through
 * [transformation]; null when the extra is absent.
 */
fun <A, T> Activity.bindOptionalExtraWithTransformation(
    key: String,
    transformation: (A) -> T?
): ReadOnlyProperty<Activity, T?> = LazyWithTarget { activity: Activity, _ ->
    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    (activity.intent?.extras?.get(key) as A?)?.let(transformation)
}

package ch.beekeeper.sdk.ui.utils.extensions

import android.app.Activity
import android.os.Bundle
import androidx.fragment.app.Fragment
import ch.beekeeper.sdk.ui.utils.LazyWithTarget
import kotlin.properties.ReadOnlyProperty

/**
 * A fragment argument, read on first use; without the argument the default is used, and with
 * neither reading fails.
 */
fun <T> Fragment.bindArgument(key: String, default: T? = null): ReadOnlyProperty<Fragment, T> =
    LazyWithTarget { fragment: Fragment, _ -> fragment.arguments.read(key, default) }

/**
 * An extra of the activity's intent, read on first use; without the extra the default is used,
 * and with neither reading fails.
 */
fun <T> Activity.bindExtra(key: String, default: T? = null): ReadOnlyProperty<Activity, T> =
    LazyWithTarget { activity: Activity, _ -> activity.intent?.extras.read(key, default) }

/**
 * A fragment argument, read on first use; null without it.
 */
fun <T> Fragment.bindOptionalArgument(key: String): ReadOnlyProperty<Fragment, T?> =
    LazyWithTarget { fragment: Fragment, _ -> fragment.arguments.readOptional(key) }

/**
 * An extra of the activity's intent, read on first use; null without it.
 */
fun <T> Activity.bindOptionalExtra(key: String): ReadOnlyProperty<Activity, T?> =
    LazyWithTarget { activity: Activity, _ -> activity.intent?.extras.readOptional(key) }

@Suppress("UNCHECKED_CAST", "DEPRECATION")
private fun <T> Bundle?.readOptional(key: String): T? = this?.get(key) as T?

@Suppress("UNCHECKED_CAST", "DEPRECATION")
private fun <T> Bundle?.read(key: String, default: T?): T =
    (this?.get(key) as T?) ?: default ?: throw IllegalStateException("Missing argument $key")

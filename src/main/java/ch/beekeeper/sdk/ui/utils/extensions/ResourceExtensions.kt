/*
 * Resolves color, dimension, drawable and integer resources from an Activity, Fragment, View or
 * Context; each receiver overload passes its context to one top-level function that does the
 * lookup. The Fragment overloads use context!!, so they throw when the fragment has no context.
 */
package ch.beekeeper.sdk.ui.utils.extensions

import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View

import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.annotation.IntegerRes
import androidx.annotation.Px
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

@ColorInt
fun Activity.color(@ColorRes colorRes: Int) = color(this, colorRes)

@ColorInt
fun Fragment.color(@ColorRes colorRes: Int) = color(context!!, colorRes)

@ColorInt
fun View.color(@ColorRes colorRes: Int) = color(context, colorRes)

/**
 * JvmName keeps this Context extension from clashing on the JVM with the top-level color(Context,
 * Int), which compiles to the same signature.
 */
@JvmName("colorOf")
fun Context.color(@ColorRes colorRes: Int) = color(this, colorRes)

@ColorInt
fun color(context: Context, @ColorRes colorRes: Int): Int {
    return ContextCompat.getColor(context, colorRes)
}

@Px
fun Activity.dimen(@DimenRes dimenRes: Int) = dimen(this, dimenRes)

@Px
fun Fragment.dimen(@DimenRes dimenRes: Int) = dimen(context!!, dimenRes)

@Px
fun View.dimen(@DimenRes dimenRes: Int) = dimen(context, dimenRes)

/**
 * Rounds the dimension to whole pixels and gives at least one pixel for any non-zero size.
 */
@Px
fun dimen(context: Context, @DimenRes dimenRes: Int) =
    context.resources.getDimensionPixelSize(dimenRes)

fun Fragment.drawable(@DrawableRes drawableRes: Int) = drawable(context!!, drawableRes)

fun View.drawable(@DrawableRes drawableRes: Int) = drawable(context, drawableRes)

@JvmName("drawableOf")
fun Context.drawable(@DrawableRes drawableRes: Int) = drawable(this, drawableRes)

fun drawable(context: Context, @DrawableRes drawableRes: Int): Drawable {
    // Throws if ContextCompat returns null for the resource.
    return ContextCompat.getDrawable(context, drawableRes)!!
}

fun Activity.integer(@IntegerRes integerRes: Int) = integer(this, integerRes)

fun Fragment.integer(@IntegerRes integerRes: Int) = integer(context!!, integerRes)

fun View.integer(@IntegerRes integerRes: Int) = integer(context, integerRes)

@JvmName("integerOf")
fun Context.integer(@IntegerRes integerRes: Int) = integer(this, integerRes)

fun integer(context: Context, @IntegerRes integerRes: Int): Int {
    return context.resources.getInteger(integerRes)
}

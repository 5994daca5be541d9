package ch.beekeeper.sdk.ui.utils

import android.content.Context
import androidx.annotation.PluralsRes

/**
 * The plural form of a resource for a count, with the count filled in.
 */
object QuantityStrings {
    fun get(context: Context, @PluralsRes pluralsRes: Int, quantity: Int): String =
        context.resources.getQuantityString(pluralsRes, quantity, quantity)
}

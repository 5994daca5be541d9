package ch.beekeeper.sdk.ui.utils.localization

import android.content.Context
import androidx.annotation.PluralsRes

/**
 * A plurals resource for the quantity, which is also its format argument.
 */
data class PluralsResLocalizable(@PluralsRes private val stringRes: Int, private val quantity: Int) : Localizable {

    override fun localize(context: Context): CharSequence =
        context.resources.getQuantityString(stringRes, quantity, quantity)
}

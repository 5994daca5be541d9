package ch.beekeeper.sdk.ui.utils.localization

import android.content.Context
import androidx.annotation.StringRes

/**
 * A string resource, formatted with the given arguments; arguments that are [Localizable]
 * themselves are localized first.
 */
class StringResLocalizable(@StringRes private val stringRes: Int, private vararg val args: Any) : Localizable {

    override fun localize(context: Context): CharSequence =
        if (args.isEmpty()) context.getText(stringRes)
        else context.getString(stringRes, *args.map { (it as? Localizable)?.localize(context) ?: it }.toTypedArray())

    override fun equals(other: Any?): Boolean =
        other is StringResLocalizable && other.stringRes == stringRes && other.args.contentEquals(args)

    override fun hashCode(): Int = 31 * stringRes + args.contentHashCode()
}

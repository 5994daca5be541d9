package ch.beekeeper.sdk.ui.utils.localization

import android.content.Context
import androidx.annotation.StringRes

/**
 * A string resource, formatted with the given arguments; arguments that are [Localizable]
 * themselves are localized first.
 */
class StringResLocalizable(@StringRes private val resId: Int, private vararg val args: Any) : Localizable {

    override fun localize(context: Context): CharSequence =
        if (args.isEmpty()) context.getText(resId)
        else context.getString(resId, *args.map { (it as? Localizable)?.localize(context) ?: it }.toTypedArray())

    override fun equals(other: Any?): Boolean =
        other is StringResLocalizable && other.resId == resId && other.args.contentEquals(args)

    override fun hashCode(): Int = 31 * resId + args.contentHashCode()
}

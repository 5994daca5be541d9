package ch.beekeeper.sdk.ui.customviews

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.widget.ProgressBar
import androidx.annotation.ColorInt
import ch.beekeeper.sdk.ui.config.BeekeeperColors
import ch.beekeeper.sdk.ui.utils.extensions.provideUIComponent
import javax.inject.Inject

/**
 * A round progress spinner in the tenant's link colour, or in its contrast colour when it sits on
 * the link colour.
 */
class ThemedProgressSpinner @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ProgressBar(context, attrs) {

    @Inject
    lateinit var colors: BeekeeperColors

    var isPlacedOnLinkColor = false
        set(value) {
            field = value
            setColor(if (value) colors.linkContrast else colors.link)
        }

    init {
        context.provideUIComponent().inject(this)
        isIndeterminate = true
        setColor(colors.link)
    }

    fun setColor(@ColorInt color: Int) {
        indeterminateTintList = ColorStateList.valueOf(color)
    }
}

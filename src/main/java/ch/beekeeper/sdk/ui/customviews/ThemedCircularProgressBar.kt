/*
 * Makes an indeterminate ProgressBar whose spinning part is tinted once, at construction, with the
 * link colour from the injected BeekeeperColors, so later colour changes do not reach an existing
 * bar.
 */
package ch.beekeeper.sdk.ui.customviews

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.widget.ProgressBar
import ch.beekeeper.sdk.ui.config.BeekeeperColors
import ch.beekeeper.sdk.ui.utils.extensions.provideUIComponent
import javax.inject.Inject

/**
 * A round indeterminate progress bar in the tenant's link colour.
 */
class ThemedCircularProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ProgressBar(context, attrs) {

    @Inject
    lateinit var colors: BeekeeperColors

    init {
        // Must come first: colors is lateinit, and reading it before injection throws.
        context.provideUIComponent().inject(this)
        isIndeterminate = true
        indeterminateTintList = ColorStateList.valueOf(colors.link)
    }
}

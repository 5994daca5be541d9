/*
 * Themed AppCompatButton whose colours are read from the injected BeekeeperColors once, at
 * construction.
 */
package ch.beekeeper.sdk.ui.customviews

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton
import ch.beekeeper.sdk.ui.config.BeekeeperColors
import ch.beekeeper.sdk.ui.utils.extensions.provideUIComponent
import javax.inject.Inject

/**
 * A button in the tenant's link colour, its text in the link contrast colour.
 */
class ThemedButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatButton(context, attrs) {

    @Inject
    lateinit var colors: BeekeeperColors

    init {
        // Injection must precede the tint and text colour, which read colors; neither is reapplied
        // if the colours change later.
        context.provideUIComponent().inject(this)
        backgroundTintList = ColorStateList.valueOf(colors.link)
        setTextColor(colors.linkContrast)
    }
}

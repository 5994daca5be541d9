/*
 * Shows a tab icon whose opacity marks whether the tab is selected. The tab_icon view comes from
 * the inflated layout, so the layout must be set before icon is touched. Tabs start at the
 * inactive alpha, and setting active switches between 1.0 and 0.6. The icon is tinted with
 * toolbar_title_color.
 */
package ch.beekeeper.sdk.ui.customviews

import android.content.Context
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.annotation.DrawableRes
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.config.BeekeeperColors
import ch.beekeeper.sdk.ui.utils.extensions.color
import ch.beekeeper.sdk.ui.utils.extensions.provideUIComponent
import ch.beekeeper.sdk.ui.utils.extensions.setContentView
import javax.inject.Inject
import kotlin.properties.Delegates
import kotterknife.bindView

class ThemedTabView(context: Context, @DrawableRes resId: Int) : FrameLayout(context) {

    companion object {
        private const val ALPHA_ACTIVE = 1.0f
        private const val ALPHA_INACTIVE = 0.6f
    }

    @Inject
    lateinit var colors: BeekeeperColors

    private val icon: ImageView by bindView(R.id.tab_icon)

    /**
     * The observer runs on every assignment, even when the value is unchanged.
     */
    var active: Boolean by Delegates.observable(false) { _, _, value ->
        icon.alpha = if (value) ALPHA_ACTIVE else ALPHA_INACTIVE
    }

    /**
     * setContentView has to come first, because the icon binding looks up tab_icon inside this
     * view.
     */
    init {
        setContentView(R.layout.legacy_tab_view)
        context.provideUIComponent().inject(this)
        icon.setImageResource(resId)
        icon.alpha = ALPHA_INACTIVE
        updateColor()
    }

    private fun updateColor() {
        icon.setColorFilter(color(R.color.toolbar_title_color))
    }
}

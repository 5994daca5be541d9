package ch.beekeeper.sdk.ui.customviews

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import ch.beekeeper.sdk.ui.config.BeekeeperColors
import ch.beekeeper.sdk.ui.utils.extensions.provideUIComponent
import com.google.android.material.floatingactionbutton.FloatingActionButton
import javax.inject.Inject

/**
 * A floating action button in the tenant's link colour; it shows only while it has an image.
 */
class ThemedFloatingActionButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FloatingActionButton(context, attrs) {

    @Inject
    lateinit var colors: BeekeeperColors

    init {
        context.provideUIComponent().inject(this)
        backgroundTintList = ColorStateList.valueOf(colors.link)
        imageTintList = ColorStateList.valueOf(colors.linkContrast)
    }

    override fun setImageResource(resId: Int) {
        super.setImageResource(resId)
        show()
    }

    /**
     * Hides the button and drops its image.
     */
    fun clear() {
        hide()
        setImageDrawable(null)
    }
}

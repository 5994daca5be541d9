package ch.beekeeper.sdk.ui.customviews

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.widget.ProgressBar
import ch.beekeeper.sdk.ui.config.BeekeeperColors
import ch.beekeeper.sdk.ui.utils.extensions.provideUIComponent
import javax.inject.Inject

/**
 * A thin running bar in the tenant's link colour, shown in a conversation while the other side (a
 * bot) is still working on an answer.
 */
class ConversationProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : ProgressBar(context, attrs, 0, android.R.style.Widget_Material_ProgressBar_Horizontal) {

    @Inject
    lateinit var colors: BeekeeperColors

    init {
        context.provideUIComponent().inject(this)
        isIndeterminate = true
        indeterminateTintList = ColorStateList.valueOf(colors.link)
    }
}

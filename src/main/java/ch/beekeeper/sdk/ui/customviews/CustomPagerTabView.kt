/*
 * A single tab view whose title colour follows its activated state: high-emphasis text when active
 * and low-emphasis text otherwise. CustomPagerTabLayout sets its title and toggles setActive.
 */
package ch.beekeeper.sdk.ui.customviews

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.widget.RelativeLayout
import android.widget.TextView
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.utils.extensions.color
import ch.beekeeper.sdk.ui.utils.extensions.setContentView
import kotterknife.bindView

class CustomPagerTabView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : RelativeLayout(context, attrs, defStyleAttr) {

    private val title: TextView by bindView(R.id.title)

    /**
     * Order matters here: the activated entry is listed first, and the empty state set matches any
     * state, so it acts as the fallback.
     */
    private val textColor: ColorStateList by lazy {
        ColorStateList(
            arrayOf(
                intArrayOf(android.R.attr.state_activated),
                intArrayOf()
            ),
            intArrayOf(
                color(R.color.text_high_emphasis),
                color(R.color.text_low_emphasis)
            )
        )
    }

    init {
        setContentView(R.layout.custom_pager_tab_view)
        // The colour list is set once, and later setActive calls only flip the activated flag,
        // which picks the entry from this list.
        title.setTextColor(textColor)
    }

    fun setTitle(text: CharSequence) {
        title.text = text
    }

    fun setActive(active: Boolean) {
        title.isActivated = active
    }
}

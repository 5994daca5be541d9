/*
 * Button-like layout that shows either its text or a progress spinner, depending on whether the
 * LoadingIndicator reports work in progress. Work is tied to it by passing Completables through
 * transformer(). Changes of the indicator call updateViews through a subscription owned by a
 * Restarter, and start and stop forward to that Restarter from the Restartable contract.
 */
package ch.beekeeper.sdk.ui.customviews

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.StringRes
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.config.BeekeeperColors
import ch.beekeeper.sdk.ui.utils.LoadingIndicator
import ch.beekeeper.sdk.ui.utils.extensions.provideUIComponent
import ch.beekeeper.sdk.ui.utils.extensions.setContentView
import ch.beekeeper.sdk.ui.utils.extensions.setVisible
import ch.beekeeper.sdk.ui.utils.restarter.Restartable
import ch.beekeeper.sdk.ui.utils.restarter.Restarter
import ch.beekeeper.sdk.ui.utils.restarter.RestarterUtil
import io.reactivex.CompletableTransformer
import javax.inject.Inject
import kotterknife.bindView

class LoadingButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr), Restartable {

    @Inject
    lateinit var colors: BeekeeperColors

    private val loadingView: ThemedProgressSpinner by bindView(R.id.beekeeper_loading_button_loading)
    private val textView: TextView by bindView(R.id.beekeeper_loading_button_text)
    private val loadingIndicator = LoadingIndicator()
    private val restarter = Restarter()

    init {
        // Injection must come before setTextColor reads colors, and the layout must be inflated
        // before the bound views are first accessed.
        context.provideUIComponent().inject(this)
        setContentView(R.layout.loading_button)
        textView.setTextColor(colors.link)
        restarter.own(RestarterUtil.attach(loadingIndicator.onChanged) {
            updateViews()
        })
    }

    fun transformer(): CompletableTransformer = loadingIndicator.transformer()

    fun setText(@StringRes resId: Int) {
        textView.setText(resId)
    }

    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        updateViews()
    }

    private fun updateViews() {
        // While the layout itself is not VISIBLE both children are hidden; otherwise exactly one
        // of text and spinner shows.
        textView.setVisible(!loadingIndicator.isInProgress && visibility == View.VISIBLE)
        loadingView.setVisible(loadingIndicator.isInProgress && visibility == View.VISIBLE)
    }

    override fun start() {
        restarter.start()
    }

    override fun stop() {
        restarter.stop()
    }
}

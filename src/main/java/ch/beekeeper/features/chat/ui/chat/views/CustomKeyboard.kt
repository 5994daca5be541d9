/*
 * Shows a prompt, an optional icon and a list of input options, and reports the index of the
 * option the user taps. Dagger injection in init sets colors before the lazily built
 * InputOptionsAdapter first reads them, and the adapter's click callback forwards each index into
 * selectionSubject, exposed as selection. Callers fill it through setInputOptions,
 * setSelectedIndex, setIcon and setPrompt.
 */
package ch.beekeeper.features.chat.ui.chat.views

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.DrawableRes
import androidx.recyclerview.widget.RecyclerView

import ch.beekeeper.features.chat.R
import ch.beekeeper.features.chat.dagger.provideChatComponent
import ch.beekeeper.features.chat.ui.chat.adapters.InputOptionsAdapter
import ch.beekeeper.features.chat.ui.chat.models.InputOption
import ch.beekeeper.sdk.ui.adapters.layoutmanagers.NPALinearLayoutManager
import ch.beekeeper.sdk.ui.config.BeekeeperColors
import ch.beekeeper.sdk.ui.utils.extensions.setContentView
import ch.beekeeper.sdk.ui.utils.extensions.setText
import ch.beekeeper.sdk.ui.utils.extensions.setVisible
import ch.beekeeper.sdk.ui.utils.localization.Localizable

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

import javax.inject.Inject

import kotterknife.bindView

internal class CustomKeyboard @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    @Inject
    lateinit var colors: BeekeeperColors

    private val iconView: ImageView by bindView(R.id.icon)
    private val promptLabel: TextView by bindView(R.id.prompt)
    private val optionsList: RecyclerView by bindView(R.id.options_list)
    private val selectionSubject: PublishSubject<Int> = PublishSubject.create()
    /**
     * Lazy so the adapter is built only when init assigns it to optionsList, after inject has set
     * colors; an eager initializer would run before init and read colors while still
     * uninitialized.
     */
    private val adapter: InputOptionsAdapter by lazy {
        InputOptionsAdapter(colors) { index ->
            selectionSubject.onNext(index)
        }
    }

    val selection: Observable<Int> get() = selectionSubject

    init {
        context.provideChatComponent().inject(this)
        // The layout must be inflated before the bindView properties are first read on the
        // following lines.
        setContentView(R.layout.custom_keyboard)
        optionsList.layoutManager = NPALinearLayoutManager(context)
        optionsList.adapter = adapter
    }

    fun setInputOptions(inputOptions: List<InputOption>) {
        adapter.setItems(inputOptions)
    }

    fun setSelectedIndex(selectedIndex: Int?) {
        adapter.setSelectedIndex(selectedIndex)
    }

    /**
     * Unknown or null names hide the icon rather than leave an old image: "clipboard" shows
     * input_options_clipboard, while "star" hides the view.
     */
    fun setIcon(icon: String?) {
        findIconResource(icon).let { resId ->
            if (resId != null) {
                iconView.setVisible(true)
                iconView.setImageResource(resId)
            } else {
                iconView.setVisible(false)
            }
        }
    }

    fun setPrompt(prompt: Localizable?) {
        promptLabel.setText(prompt)
        // The label is shown only when the prompt localizes to non-empty text, so a null prompt or
        // one resolving to an empty string hides it.
        promptLabel.setVisible(prompt?.localize(context).isNullOrEmpty().not())
    }

    companion object {

        private const val ICON_CHECKMARK = "checkmark"
        private const val ICON_CLIPBOARD = "clipboard"
        private const val ICON_ENVELOPE = "envelope"

        /**
         * Maps the three supported names to drawables and returns null for anything else,
         * including null.
         */
        @DrawableRes
        private fun findIconResource(icon: String?): Int? = when (icon) {
            ICON_CHECKMARK -> R.drawable.input_options_checkmark
            ICON_CLIPBOARD -> R.drawable.input_options_clipboard
            ICON_ENVELOPE -> R.drawable.input_options_envelope
            else -> null
        }

    }

}

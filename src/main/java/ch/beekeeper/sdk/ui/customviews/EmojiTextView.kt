package ch.beekeeper.sdk.ui.customviews

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import ch.beekeeper.sdk.ui.utils.extensions.wrapEmojis

/**
 * A text view that shows the emoji of its text as the app draws them.
 */
open class EmojiTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs) {

    override fun setText(text: CharSequence?, type: BufferType) {
        super.setText(text?.wrapEmojis(context), type)
    }
}

package ch.beekeeper.sdk.ui.customviews

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo

import androidx.appcompat.widget.AppCompatAutoCompleteTextView

import ch.beekeeper.sdk.ui.adapters.EditableLabelAdapter

/**
 * The field that adds labels to a post. A label is added when a space, a comma or a line ends it
 * (a picked suggestion ends with a space) or when the keyboard's action is pressed; the field is
 * then cleared. Backspace in the empty field removes the last label.
 */
class LabelEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatAutoCompleteTextView(context, attrs) {

    private var labelAdapter: EditableLabelAdapter? = null

    init {
        threshold = 1
        imeOptions = EditorInfo.IME_ACTION_DONE
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable) {
                if (s.isNotEmpty() && s.last() in LABEL_END_CHARACTERS) {
                    addLabel()
                }
            }
        })
        setOnEditorActionListener { _, _, _ -> addLabel(); true }
        setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_DEL && event.action == KeyEvent.ACTION_DOWN && text.isEmpty()) {
                labelAdapter?.removeLastLabel()
            }
            false
        }
    }

    fun setLabelAdapter(adapter: EditableLabelAdapter) {
        labelAdapter = adapter
    }

    private fun addLabel() {
        val label = text.toString().trim { it.isWhitespace() || it == ',' }
        if (label.isNotEmpty()) {
            labelAdapter?.addLabel(label)
        }
        if (text.isNotEmpty()) {
            setText("")
        }
    }

    companion object {
        private val LABEL_END_CHARACTERS = charArrayOf(' ', ',', '\n')
    }
}

/*
 * Shortens its text so that it fits in maxLines lines and ends with an ellipsis and a coloured
 * "more" label. setText stores the untruncated text and marks it stale, and so do size changes
 * over 50 px and changes of maxLines. The next draw rebuilds the shortened text from that stored
 * original. A guard flag keeps the rebuild's own setText from overwriting the original.
 */
package ch.beekeeper.sdk.ui.customviews

import android.content.Context
import android.graphics.Canvas
import android.text.Layout
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.StaticLayout
import android.text.style.ForegroundColorSpan
import android.text.style.TypefaceSpan
import android.util.AttributeSet
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.config.BeekeeperColors
import ch.beekeeper.sdk.ui.utils.extensions.provideUIComponent
import ch.beekeeper.sdk.ui.utils.extensions.setMultipleSpans
import javax.inject.Inject
import kotlin.math.abs

class TruncatingTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinkifyTextView(context, attrs) {

    @Inject
    lateinit var colors: BeekeeperColors

    companion object {
        const val ELLIPSIS = "\u2026"
    }

    /**
     * Local copy of the line limit; 0 means no truncation, since resetText checks maxLines > 0.
     */
    private var maxLines = 0
    private var originalText: CharSequence? = null
    /**
     * Set when the shown text may not match the current width or limit; cleared only in draw after
     * resetText runs.
     */
    private var isStale = false
    /**
     * True only while resetText sets its own shortened text, so setText leaves originalText
     * untouched.
     */
    private var truncatedTextChange = false
    private val moreLabelWidth: Float
    private var moreLabel: String = context.getString(R.string.label_more)
    private val moreLabelColor: Int

    init {
        provideUIComponent(context).inject(this)
        attrs?.let {
            context.theme.obtainStyledAttributes(it, R.styleable.TruncatingTextView, 0, 0).run {
                try {
                    moreLabel = getString(R.styleable.TruncatingTextView_moreLabel)
                            ?: context.getString(R.string.label_more)
                } finally {
                    recycle()
                }
            }
        }
        // Measured once with the current paint; the two trailing spaces leave a margin past the
        // label.
        moreLabelWidth = paint.measureText("$ELLIPSIS $moreLabel  ")
        moreLabelColor = colors.link
    }

    override fun setText(text: CharSequence?, type: BufferType) {
        super.setText(text, type)
        if (!truncatedTextChange) {
            originalText = getText()
            isStale = true
        }
    }

    /**
     * Truncation waits until draw, when the width is settled, so several text, size or limit
     * changes between frames cost one rebuild.
     */
    override fun draw(canvas: Canvas) {
        if (isStale) {
            resetText()
            isStale = false
        }
        super.draw(canvas)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        if (isRelevantForTextRecalculation(w, h, oldw, oldh)) {
            isStale = true
        }
        super.onSizeChanged(w, h, oldw, oldh)
    }

    // Cuts the text so that the ellipsis and the "more" label fit into the last visible line
    private fun resetText() {
        // Lays out the full original text at the content width, ignoring maxLines, to find where
        // the last allowed line falls.
        val newText = createLayout(originalText)
        if (maxLines > 0 && newText.lineCount > maxLines) {
            val end = newText.width.let { currentMaxWidth ->
                val currentLineWidth = newText.getLineWidth(maxLines - 1)
                if (currentMaxWidth - currentLineWidth < moreLabelWidth) {
                    newText.getOffsetForHorizontal(maxLines - 1, currentMaxWidth.toFloat() - moreLabelWidth)
                } else {
                    newText.getLineEnd(maxLines - 1) - 1
                }
            }
            // Everything from the cut offset on is dropped, then the ellipsis, a space and the
            // label are appended; the spans cover only the label.
            val spannableStringBuilder = with(SpannableStringBuilder(originalText).replace(end, originalText!!.length, "")) {
                append(ELLIPSIS).append(" ")
            }.also {
                val startSpan: Int = it.length
                it.append(moreLabel)
                it.setMultipleSpans(listOf(ForegroundColorSpan(moreLabelColor), TypefaceSpan("sans-serif-medium")), startSpan, startSpan + moreLabel.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }

            // finally restores both flags even if setting the text throws.
            try {
                linkifyEnabled = false
                truncatedTextChange = true
                this.text = spannableStringBuilder
            } finally {
                truncatedTextChange = false
                linkifyEnabled = true
            }
        }
    }

    private fun isRelevantForTextRecalculation(w: Int, h: Int, oldw: Int, oldh: Int): Boolean {
        // Changes of 50 px or less in both dimensions are ignored, e.g. width 400 to 430 keeps the
        // text, 400 to 460 marks it stale.
        return abs(oldw - w) > 50 || abs(oldh - h) > 50
    }

    override fun setMaxLines(maxLines: Int) {
        super.setMaxLines(maxLines)
        // Only a real change of the limit marks the text stale.
        if (this.maxLines != maxLines) {
            isStale = true
        }
        this.maxLines = maxLines
    }

    override fun getMaxLines(): Int = maxLines

    /**
     * Line spacing multiplier 1, no extra spacing and no font padding.
     */
    private fun createLayout(workingText: CharSequence?) = StaticLayout(workingText, paint, (width - paddingLeft - paddingRight), Layout.Alignment.ALIGN_NORMAL, 1F, 0F, false)
}

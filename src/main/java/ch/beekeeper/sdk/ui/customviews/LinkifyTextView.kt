/*
 * Text view that runs incoming text through LinkUtils.linkify before showing it, and falls back to
 * the unchanged text if that call throws. It also has a nested link movement method that handles
 * taps on clickable spans itself. That method keeps per-gesture state across touch events: the
 * span under the finger at ACTION_DOWN, a posted long-press timer, and whether that timer fired. A
 * click fires on ACTION_UP only for the same span and only if the timer never fired; a long press
 * just gives haptic feedback.
 */
package ch.beekeeper.sdk.ui.customviews

import android.content.Context
import android.text.Selection
import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.AttributeSet
import android.view.HapticFeedbackConstants
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.TextView
import ch.beekeeper.sdk.core.logging.Logging
import ch.beekeeper.sdk.core.utils.LinkUtils

open class LinkifyTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : EmojiTextView(context, attrs) {

    /**
     * Read on each setText call, so changing it leaves the text already shown as it is until the
     * next setText.
     */
    var linkifyEnabled = true

    override fun setText(text: CharSequence?, type: TextView.BufferType) {
        super.setText(
            try {
                if (linkifyEnabled) text?.let { LinkUtils.linkify(it) { } } else text
            } catch (e: Throwable) {
                Logging.exception(this.javaClass.name, e)
                text
            }, type
        )
    }

    class NoLongClickLinkMovementMethod : LinkMovementMethod() {

        private var clickableSpanUnderTouchOnActionDown: ClickableSpan? = null
        private var touchTimer: Runnable? = null
        private var touchTimedOut = false

        override fun onTouchEvent(widget: TextView, buffer: Spannable, event: MotionEvent): Boolean {
            var x = event.x.toInt()
            var y = event.y.toInt()

            // Maps the touch point from view coordinates to layout coordinates: for example,
            // event.x 120 with total left padding 16 and scrollX 0 gives x 104.
            x -= widget.totalPaddingLeft
            y -= widget.totalPaddingTop

            x += widget.scrollX
            y += widget.scrollY

            val layout = widget.layout
            val line = layout.getLineForVertical(y)
            val off = layout.getOffsetForHorizontal(line, x.toFloat())

            val spans = buffer.getSpans(off, off, ClickableSpan::class.java)
            if (spans.isNotEmpty()) {
                // When spans overlap at the offset, only the first one returned is used.
                val link = spans[0]

                if (event.action == MotionEvent.ACTION_DOWN) {
                    clickableSpanUnderTouchOnActionDown = link
                }

                // False when the gesture began outside any link, so moving onto a link later
                // neither claims the event nor clicks it.
                val active = clickableSpanUnderTouchOnActionDown != null

                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        if (active) {
                            touchTimer = Runnable {
                                touchTimedOut = true
                                widget.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS) // just perform haptic feedback
                            }
                            // If the finger is still down after the system long-press timeout, the
                            // timer marks the gesture as timed out so ACTION_UP skips the click.
                            widget.postDelayed(touchTimer, ViewConfiguration.getLongPressTimeout().toLong())
                        }
                        Selection.setSelection(
                            buffer,
                            buffer.getSpanStart(link),
                            buffer.getSpanEnd(link)
                        )
                        return active
                    }
                    MotionEvent.ACTION_MOVE -> {
                        // Sliding onto a different span cancels the pending timer; the click is
                        // still blocked on ACTION_UP by the span comparison.
                        if (link != clickableSpanUnderTouchOnActionDown && touchTimer != null) {
                            widget.removeCallbacks(touchTimer)
                            touchTimer = null
                        }
                        return active
                    }
                    MotionEvent.ACTION_CANCEL -> {
                        cleanUp(widget)
                        return false
                    }
                    MotionEvent.ACTION_UP -> {
                        if (!touchTimedOut && link == clickableSpanUnderTouchOnActionDown) link.onClick(widget)
                        // Resets all gesture state so the next ACTION_DOWN starts fresh.
                        cleanUp(widget)
                        return active
                    }
                    else -> return true
                }
            } else {
                // Touches outside any span clear the link highlight and fall back to
                // LinkMovementMethod.
                Selection.removeSelection(buffer)
                return super.onTouchEvent(widget, buffer, event)
            }
        }

        private fun cleanUp(widget: TextView) {
            touchTimedOut = false
            clickableSpanUnderTouchOnActionDown = null
            if (touchTimer != null) {
                widget.removeCallbacks(touchTimer)
                touchTimer = null
            }
        }
    }
}

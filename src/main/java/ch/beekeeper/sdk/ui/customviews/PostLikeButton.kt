/*
 * A circular thumb-up button whose colored state shows whether a post is liked, with a matching
 * content description.
 */
package ch.beekeeper.sdk.ui.customviews

import android.content.Context
import android.util.AttributeSet

import ch.beekeeper.sdk.ui.R

class PostLikeButton @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : CircularButton(context, attrs, defStyleAttr) {

    init {
        setIconResource(R.drawable.ic_thumb_up_filled)
        updateContentDescription()
    }

    /**
     * The backing value has three states, and null reads as not liked. A color change animates
     * only when a previous value existed, so the first set after creation or reset is applied
     * without animation.
     */
    var isLiked: Boolean
        get() = liked == true
        set(value) {
            if (value == liked)
                return
            val hadOldValue = liked != null
            liked = value
            isAnimateOnColorChange = hadOldValue
            isColored = value
            updateContentDescription()
        }

    /**
     * After a reset, the next set always applies, even to false.
     */
    fun reset() {
        liked = null
    }

    private fun updateContentDescription() {
        val contentDescription =
            context.getString(if (isLiked) R.string.btn_like else R.string.btn_unlike)
        updateContentDescription(contentDescription)
    }

    private var liked: Boolean? = null

}

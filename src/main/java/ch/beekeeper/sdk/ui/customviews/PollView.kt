/*
 * Renders poll options as rows inside a radio group: as selectable radio buttons before voting, or
 * as result rows with animated bars after. setOptions reuses existing children by position. It
 * drops extra rows, or rebuilds all of them when the voted state changes, since the two row kinds
 * are different views. Result rows keep the option id in their tag and the last ratio in the bar's
 * tag, so a later update for the same option animates from the old ratio. All bar animations
 * collected in one pass start together.
 */
package ch.beekeeper.sdk.ui.customviews

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.TextView
import ch.beekeeper.sdk.core.domains.streams.dbmodels.PollOption
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.utils.QuantityStrings
import ch.beekeeper.sdk.ui.utils.extensions.dimen
import ch.beekeeper.sdk.ui.utils.extensions.wrapEmojis
import kotlin.math.min

class PollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : RadioGroup(context, attrs) {

    /**
     * Records which row kind the current children are, so setOptions knows when they cannot be
     * reused.
     */
    private var hasVoted = false
    /**
     * Filled by getVotedView during one setOptions pass and started together at its end.
     */
    private val animators = ArrayList<Animator>()

    @SuppressLint("RestrictedApi")
    private fun getVoteView(position: Int, option: PollOption, checkable: Boolean, color: Int): View {
        // Treating the child at this position as a radio button relies on setOptions clearing all
        // children when the voted state changes.
        val button: TintableRadioButton = when {
            position < childCount -> getChildAt(position) as TintableRadioButton
            else -> TintableRadioButton(context, color).also { addView(it) }
        }

        val layoutParams = button.layoutParams as LinearLayout.LayoutParams
        layoutParams.width = LayoutParams.MATCH_PARENT
        layoutParams.leftMargin = -dimen(R.dimen.radio_button_padding)

        button.tag = option
        button.setTextAppearance(context, R.style.Beekeeper_Poll_Title)
        button.text = option.text.wrapEmojis(context)
        // When not checkable, the buttons still show but ignore taps.
        button.isClickable = checkable

        return button
    }

    private fun getVotedView(position: Int, option: PollOption, voteCount: Int, color: Int): View {
        val view: View = when {
            position < childCount -> getChildAt(position)
            else -> LayoutInflater.from(context).inflate(R.layout.poll_voted, this, false).also { addView(it) }
        }

        view.findViewById<TextView>(R.id.beekeeper_option_text)!!.text = option.text
        view.findViewById<TextView>(R.id.beekeeper_option_votes_count)!!.text =
            QuantityStrings.get(context, R.plurals.label_votes, option.voteCount)

        val ratioView = view.findViewById<RatioView>(R.id.beekeeper_option_votes_bar)!!
        // A bar animates from its previous ratio only if this row last showed the same option id;
        // a new row or a different option starts from 0.
        val initialRatio = when {
            (view.tag as Int? ?: 0) == option.id -> ratioView.tag as Float
            else -> 0F
        }

        view.tag = option.id
        // Share of all votes: 4 of 10 votes gives 0.4; with no votes, every bar is 0.
        val ratio = if (voteCount != 0) option.voteCount.toFloat() / voteCount.toFloat() else 0F
        ratioView.tag = ratio
        ratioView.setColor(color)

        // An unchanged ratio adds no animator, so that bar stays still.
        if (initialRatio != ratio) {
            animators.add(ObjectAnimator.ofFloat(ratioView, "ratio", initialRatio, ratio).apply {
                interpolator = DecelerateInterpolator(2f)
                duration = 300
            })
        }

        return view
    }

    @JvmOverloads
    fun setOptions(
        options: List<PollOption>,
        hasVoted: Boolean,
        voteCount: Int,
        color: Int,
        checkable: Boolean,
        limit: Int = Int.MAX_VALUE
    ) {
        // A change in voted state means a different row kind, so every row is removed; otherwise
        // only rows past the shown count go, e.g. 5 children and 3 options leave 3.
        when {
            this.hasVoted != hasVoted -> removeAllViews()
            else -> while (childCount > min(options.size, limit)) removeViewAt(childCount - 1)
        }

        this.hasVoted = hasVoted
        // Clears animators from the previous call so that only this pass's changes play.
        animators.clear()

        // Rows beyond the limit are not built, and existing children past it have been removed
        // above.
        for (i in 0 until min(options.size, limit)) {
            options[i].let {
                when (hasVoted) {
                    true -> getVotedView(i, it, voteCount, color)
                    false -> getVoteView(i, it, checkable, color)
                }
            }
        }

        AnimatorSet().apply {
            playTogether(animators)
            start()
        }
    }
}

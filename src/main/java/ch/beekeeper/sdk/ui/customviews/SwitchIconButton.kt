/*
 * Adds an on/off switch to an IconButton, placed in its extra content container, and keeps a
 * mirrored isChecked flag. Clicking the button, or tapping the switch, runs through the isChecked
 * setter and the switch's listener. That listener passes the change to the callback from
 * setOnCheckedChangeListener, unless setCheckedWithoutNotifyingListener has turned notification
 * off. The first state change skips the switch animation.
 */
package ch.beekeeper.sdk.ui.customviews

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.FrameLayout
import android.widget.LinearLayout
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.config.BeekeeperColors
import ch.beekeeper.sdk.ui.utils.extensions.dimen
import ch.beekeeper.sdk.ui.utils.extensions.provideUIComponent
import ch.beekeeper.sdk.ui.utils.extensions.setVisible
import javax.inject.Inject
import kotterknife.bindView

/**
 * Variation of the regular [IconButton] styled to display a [ThemedSwitch] next to the item's main content.
 */
class SwitchIconButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : IconButton(context, attrs) {

    @Inject
    lateinit var colors: BeekeeperColors

    private val extraContainer by bindView<FrameLayout>(R.id.extra_content)
    private val switchButton: ThemedSwitch by lazy {
        ThemedSwitch(context).apply {
            val layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )

            layoutParams.marginEnd = dimen(R.dimen.material_std_dim_8dp)

            setLayoutParams(layoutParams)
        }
    }
    private var checkedChangeListener: CompoundButton.OnCheckedChangeListener? = null
    private var isInitialCheckChange = true
    private var notifyCheckedListener = true
    /**
     * Setting the switch fires its listener when the value changes, and the listener calls this
     * setter again with the same value. CompoundButton does not notify again for an unchanged
     * value, so the loop stops there.
     */
    var isChecked: Boolean = false
        set(value) {
            field = value
            switchButton.setChecked(value)
            if (isInitialCheckChange) {
                isInitialCheckChange = false
                // Only the first assignment jumps straight to the final drawable state, so the
                // starting value appears without the toggle animation.
                switchButton.jumpDrawablesToCurrentState()
            }
        }

    /**
     * Dependencies are injected before the switch is built and attached.
     */
    init {
        context.provideUIComponent().inject(this)

        initViews()

        setListeners()
    }

    /**
     * Changes the [isChecked] state without notifying the switch's listener (see [setOnCheckedChangeListener]).
     */
    fun setCheckedWithoutNotifyingListener(isChecked: Boolean) {
        // The switch's listener runs synchronously inside the setter, so it sees the flag off
        // before it is restored.
        notifyCheckedListener = false
        this.isChecked = isChecked
        notifyCheckedListener = true
    }

    fun setOnCheckedChangeListener(listener: CompoundButton.OnCheckedChangeListener?) {
        checkedChangeListener = listener
    }

    private fun initViews() {
        extraContainer.run {
            addView(switchButton)
            setVisible(true)
        }
    }

    private fun setListeners() {
        setOnClickListener {
            isChecked = !isChecked
        }

        switchButton.setOnCheckedChangeListener { buttonView, isChecked ->
            isInitialCheckChange = false
            this.isChecked = isChecked
            if (notifyCheckedListener) {
                checkedChangeListener?.onCheckedChanged(buttonView, isChecked)
            }
        }
    }
}

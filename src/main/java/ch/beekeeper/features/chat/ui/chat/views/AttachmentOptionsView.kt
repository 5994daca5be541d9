/*
 * Builds a row of tappable attachment choices from a list of AttachmentType values and reports
 * each tap as a UserEvent. setAttachmentOptions rebuilds the children one item per type, and each
 * item's click handler pushes an AttachmentTypePicked event into a PublishSubject that callers
 * read through userEvents.
 */
package ch.beekeeper.features.chat.ui.chat.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import ch.beekeeper.features.chat.R
import ch.beekeeper.features.chat.ui.chat.models.AttachmentType
import ch.beekeeper.sdk.ui.utils.extensions.color
import ch.beekeeper.sdk.ui.utils.extensions.drawable
import ch.beekeeper.sdk.ui.utils.extensions.setText
import ch.beekeeper.sdk.ui.utils.extensions.setThrottledOnClickListener

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

internal class AttachmentOptionsView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {

    sealed interface UserEvent {
        data class AttachmentTypePicked(val attachmentType: AttachmentType) : UserEvent
    }

    /**
     * A PublishSubject replays nothing, so only subscribers present at the moment of a tap receive
     * its event.
     */
    private val userEventSubject: PublishSubject<UserEvent> = PublishSubject.create()
    val userEvents: Observable<UserEvent> get() = userEventSubject

    fun setAttachmentOptions(options: List<AttachmentType>) {
        // Clearing first makes repeated calls replace the shown options instead of appending to
        // them, and an empty list leaves no children.
        removeAllViews()

        options.forEach { type ->
            addView(createOptionItemView(type))
        }
    }

    private fun createOptionItemView(attachmentType: AttachmentType): View {
        // Inflated against this view for layout params but not attached here; addView in
        // setAttachmentOptions attaches it.
        val optionItem = LayoutInflater.from(context).inflate(R.layout.attachment_option_item, this, false)
        val iconView = optionItem.findViewById<ImageView>(R.id.attachment_option_icon)!!
        val titleView = optionItem.findViewById<TextView>(R.id.attachment_option_text)!!

        // mutate gives this item its own drawable state so the tint does not change other users of
        // the same icon resource; types without iconTintColor keep the icon's own colors.
        iconView.setImageDrawable(drawable(attachmentType.icon).mutate().apply {
            attachmentType.iconTintColor?.let { setTint(color(it)) }
        })

        titleView.setText(attachmentType.label)

        optionItem.setThrottledOnClickListener {
            onAttachmentTypePicked(attachmentType)
        }

        return optionItem
    }

    private fun onAttachmentTypePicked(attachmentType: AttachmentType) {
        userEventSubject.onNext(UserEvent.AttachmentTypePicked(attachmentType))
    }

}

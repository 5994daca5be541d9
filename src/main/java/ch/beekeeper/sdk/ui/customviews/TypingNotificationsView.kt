/*
 * Shows one line saying who is typing, and hides itself when nobody is. displayNotifications picks
 * the text. A single user gets their name in either a recording message or a typing message. Two
 * or more users get one generic several-users message.
 */
package ch.beekeeper.sdk.ui.customviews

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView
import ch.beekeeper.sdk.core.dto.TypingNotification
import ch.beekeeper.sdk.core.utils.StringFormatter
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.utils.extensions.dimen
import ch.beekeeper.sdk.ui.utils.extensions.provideUIComponent
import ch.beekeeper.sdk.ui.utils.extensions.setContentView
import ch.beekeeper.sdk.ui.utils.extensions.setVisible
import kotterknife.bindView

class TypingNotificationsView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    private val typingNotificationsView: TextView by bindView(R.id.typing_notifications_text)

    init {
        provideUIComponent(context).inject(this)
        setContentView(this, R.layout.customviews_typing_notifications)
        setBackgroundColor(Color.WHITE)
        // Same padding at start, end and bottom, none at the top.
        dimen(R.dimen.material_std_dim_4dp).let { paddingSize ->
            setPadding(paddingSize, 0, paddingSize, paddingSize)
        }
    }

    fun displayNotifications(usersTyping: Collection<TypingNotification>) {
        // An empty collection hides the view and leaves the previous text in place.
        if (usersTyping.isEmpty()) {
            setVisible(false)
            return
        }

        // singleOrNull gives null for two or more entries, which falls through to the
        // several-users string.
        typingNotificationsView.text = usersTyping.singleOrNull()?.let { user ->
            val displayName = user.displayName
            when {
                user.isRecording -> StringFormatter.format(context.getString(R.string.message_single_user_recording_voice_message), displayName)
                else -> StringFormatter.format(context.getString(R.string.message_single_user_typing), displayName)
            }
        } ?: context.getString(R.string.message_several_users_typing)

        setVisible(true)
    }
}

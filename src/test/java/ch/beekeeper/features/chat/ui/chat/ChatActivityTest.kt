package ch.beekeeper.features.chat.ui.chat

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ch.beekeeper.app.BeekeeperApplication
import ch.beekeeper.features.chat.ChatStandInSessions
import ch.beekeeper.features.chat.ChatStandInSessions.Companion.ANNA
import ch.beekeeper.features.chat.ChatStandInSessions.Companion.BEN
import ch.beekeeper.features.chat.xmpp.dto.OutgoingMessage
import ch.beekeeper.features.chat.R
import ch.beekeeper.sdk.ui.activities.HomeActivity
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import standin.host.StartHost

/**
 * A chat on screen: the app's application and its chat graph open ChatActivity for the chat with
 * ben, and ChatFragment's list shows the history that the XMPP stand-in keeps (the host stand-in
 * installs the manifest's content providers before the application, as Android does).
 */
@RunWith(StartHost.Device::class)
class ChatActivityTest {

    private val chat = ChatStandInSessions()

    @After
    fun tearDown() = chat.close()

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun awaitTexts(list: RecyclerView, expected: List<String>) = chat.awaitUntil {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        texts(list).containsAll(expected)
    }

    /** The home screen keeps anna's session up while a chat is open over it, so ben's message shows live. */
    @Test
    fun theHomeScreenKeepsTheSessionForAChatOpenedOverIt() {
        chat.core.userPreferences().userId = ANNA
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup()
        val ben = chat.ben.connect()
        val activity = Robolectric.buildActivity(ChatActivity::class.java, ChatActivity.IntentBuilder(chat.app).userId(BEN).build()).setup().get()
        home.pause().stop()
        ben.sendMessage(chat.jidTranslator.getJIDForUserId(ANNA), false, OutgoingMessage("m1", "Are you there?"))
        awaitTexts(activity.findViewById(R.id.message_list)!!, listOf("Are you there?"))
    }

    @Test
    fun openingTheChatWithAUserShowsItsHistoryInTheList() {
        assertTrue(chat.app is BeekeeperApplication)
        chat.core.userPreferences().userId = ANNA
        chat.connectAnna()
        val ben = chat.ben.connect()
        val annaJID = chat.jidTranslator.getJIDForUserId(ANNA)
        ben.sendMessage(annaJID, false, OutgoingMessage("m1", "Hello Anna"))
        ben.sendMessage(annaJID, false, OutgoingMessage("m2", "Lunch at noon?"))

        val intent = ChatActivity.IntentBuilder(chat.app).userId(BEN).build()
        val activity = Robolectric.buildActivity(ChatActivity::class.java, intent).setup().get()
        awaitTexts(activity.findViewById(R.id.message_list)!!, listOf("Hello Anna", "Lunch at noon?"))
    }
}

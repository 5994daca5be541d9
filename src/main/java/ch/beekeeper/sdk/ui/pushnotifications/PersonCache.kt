package ch.beekeeper.sdk.ui.pushnotifications

import android.net.Uri
import androidx.core.app.Person
import androidx.core.graphics.drawable.IconCompat

/**
 * The senders of messaging-style notifications, one [Person] per name and avatar, so a
 * conversation's messages share their sender.
 */
class PersonCache {
    private val people = mutableMapOf<Pair<String, Uri?>, Person>()

    @Synchronized
    fun getPerson(name: String, avatarUri: Uri?, icon: IconCompat?): Person =
        people.getOrPut(name to avatarUri) {
            Person.Builder().setName(name).setKey("$name|$avatarUri").setIcon(icon).build()
        }
}

/*
 * Checks that DraftsDatabase keys each draft by a type string together with a numeric id. A second
 * setDraft for the same pair replaces the text, the same id under another type is a separate
 * draft, and a pair that was never saved reads back as null. Realm is cleared first so drafts from
 * earlier tests cannot answer.
 */
package ch.beekeeper.sdk.core.database

import ch.beekeeper.sdk.core.database.transactions.ClearRealmTransaction
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DraftsDatabaseTest {

    @Test
    fun aDraftIsKeptPerTypeAndIdAndSavingAgainReplacesIt() {
        val context = RuntimeEnvironment.getApplication()
        val handler = RealmTransactionHandler(context)
        handler.commit(ClearRealmTransaction()).blockingAwait()
        val drafts = DraftsDatabase(RealmFactory(context), handler)

        drafts.setDraft("comment", 7, "first").blockingAwait()
        drafts.setDraft("comment", 7, "second").blockingAwait()
        drafts.setDraft("conversation", 7, "other").blockingAwait()

        assertEquals("second", drafts.getDraft("comment", 7))
        assertEquals("other", drafts.getDraft("conversation", 7))
        assertNull(drafts.getDraft("comment", 8))
    }
}

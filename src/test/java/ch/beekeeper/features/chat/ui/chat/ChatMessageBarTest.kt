/*
 * Checks four pieces of the chat screen against a plain Robolectric application: how typed text is
 * converted into the HTML that is sent, the message length limit, the attachment options the
 * picker offers, and the labels the floating date emits while the list scrolls. Each test builds
 * its objects directly from the application context and opens no chat session. The floating-date
 * test moves time on a TestScheduler, so the hide delay advances in explicit steps instead of real
 * waiting.
 */
package ch.beekeeper.features.chat.ui.chat

import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import ch.beekeeper.features.chat.R
import ch.beekeeper.features.chat.ui.chat.models.AttachmentType
import ch.beekeeper.features.chat.ui.chat.models.MessageListItem
import ch.beekeeper.features.chat.ui.chat.usecases.FloatingDateUseCase
import ch.beekeeper.features.chat.ui.chat.usecases.AttachmentTypeOptionsUseCase
import ch.beekeeper.features.chat.ui.chat.validator.MessageLengthValidator
import ch.beekeeper.sdk.core.preferences.UserPreferences
import ch.beekeeper.sdk.core.utils.FeatureFlags
import ch.beekeeper.sdk.core.utils.html.toEscapedHtmlWithHyperlinks
import ch.beekeeper.sdk.core.utils.rx.SchedulerProvider
import ch.beekeeper.sdk.ui.utils.DateUtils
import ch.beekeeper.sdk.ui.utils.localization.Localizable
import io.reactivex.schedulers.Schedulers
import io.reactivex.schedulers.TestScheduler
import java.util.Date
import java.util.concurrent.TimeUnit
import ch.beekeeper.sdk.ui.utils.device.DeviceUtils
import ch.beekeeper.sdk.ui.utils.emoji.converter.EmojiConverter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The chat's floating date and the message bar: what a typed text is sent as, the length a message may have,
 * and which attachments the picker offers.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ChatMessageBarTest {

    private val app: Context = RuntimeEnvironment.getApplication()

    @Test
    fun aTypedTextIsSentAsEscapedHtmlWithItsLinksAndEmoticonsAndAnOverLongOneIsRefused() {
        // The order the chat sends in: emoticons first, then HTML.
        val typed = "Is 2 < 3? :)\nSee www.example.com/a?b=1&c=2 or https://x.org ;)"
        assertEquals(
            "Is 2 &lt; 3? \uD83D\uDE42<br>See <a href=\"https://www.example.com/a?b=1&amp;c=2\">www.example.com/a?b=1&amp;c=2</a>" +
                " or <a href=\"https://x.org\">https://x.org</a> \uD83D\uDE09",
            toEscapedHtmlWithHyperlinks(EmojiConverter().convert(typed))
        )
        // An emoticon joined to the character before it, as inside the URL or after "x", is left
        // untouched. Only the free-standing ones in the sentence above are converted.
        assertEquals("http://a.b/:) x:)", EmojiConverter().convert("http://a.b/:) x:)"))

        val validator = MessageLengthValidator()
        // A text of exactly MAX_MESSAGE_LENGTH characters returns null, which means valid. One
        // more character returns the error_message_too_long string formatted with the limit, so
        // the bound is inclusive.
        assertNull(validator.validateWithMessage("a".repeat(MessageLengthValidator.MAX_MESSAGE_LENGTH)))
        assertEquals(
            app.getString(R.string.error_message_too_long, MessageLengthValidator.MAX_MESSAGE_LENGTH),
            validator.validateWithMessage("a".repeat(MessageLengthValidator.MAX_MESSAGE_LENGTH + 1))!!.localize(app)
        )
    }

    @Test
    fun thePickerOffersPhotosTheCameraOnlyOnADeviceWithOneAndFilesAsTheFlagsAllow() {
        val preferences = UserPreferences(app)
        val flags = FeatureFlags(preferences)
        // The options use case reads its flags through FeatureFlags, which is built on the tenant
        // config stored in these preferences. It asks DeviceUtils whether a camera exists.
        val options = AttachmentTypeOptionsUseCase(DeviceUtils(app), flags)

        // With file upload on and photo_upload_in_chats absent, the test expects both PHOTO and
        // FILE. This means photos are offered without their flag being set.
        preferences.setTenantConfigJson("""{"feature_flags": {"file_upload_in_chats": true}}""")
        assertEquals(listOf(AttachmentType.PHOTO, AttachmentType.FILE), options())
        // Robolectric reports no camera until this system feature is set. Once it is set, CAMERA
        // is listed first, ahead of PHOTO.
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true)
        assertEquals(listOf(AttachmentType.CAMERA, AttachmentType.PHOTO, AttachmentType.FILE), options())

        preferences.setTenantConfigJson("""{"feature_flags": {"photo_upload_in_chats": false}}""")
        // Turning photo upload off empties the whole list, CAMERA and FILE included. The cache
        // must be cleared, or FeatureFlags would still answer from the config it read earlier.
        flags.clearCachedFlags()
        assertEquals(emptyList<AttachmentType>(), options())
    }

    @Test
    fun theFloatingDateShowsTheOldestVisibleDayWhileScrollingAndHidesAMomentAfter() {
        val timer = TestScheduler()
        val floatingDate = FloatingDateUseCase(object : SchedulerProvider() {
            // Any delay scheduled on computation() moves only when advanceTimeBy is called. With
            // trampoline as the main thread, each label is emitted synchronously on the test
            // thread.
            override fun computation() = timer
            override fun mainThread() = Schedulers.trampoline()
        })
        val shown = floatingDate().test()
        val monday = Date(1714377600000L)
        val tuesday = Date(monday.time + TimeUnit.DAYS.toMillis(1))

        // In this trace, Tuesday is shown when scrolling starts. The item one minute later on the
        // same day adds no value to the expected list, and Monday follows. After 1 second no empty
        // label has appeared yet. Scrolling and stopping again re-emits no date, and 2 more
        // seconds bring exactly one empty label.
        floatingDate.setOldestVisibleMessage(MessageListItem.DateSeparator(tuesday))
        floatingDate.onScrollingStateChanged(true)
        floatingDate.setOldestVisibleMessage(MessageListItem.DateSeparator(Date(tuesday.time + 60_000)))
        floatingDate.setOldestVisibleMessage(MessageListItem.DateSeparator(monday))
        floatingDate.onScrollingStateChanged(false)
        timer.advanceTimeBy(1, TimeUnit.SECONDS)
        floatingDate.onScrollingStateChanged(true)
        floatingDate.onScrollingStateChanged(false)
        timer.advanceTimeBy(2, TimeUnit.SECONDS)

        assertEquals(
            listOf(DateUtils.getFormattedDate(app, tuesday), DateUtils.getFormattedDate(app, monday), ""),
            shown.values().map { it.localize(app).toString() }
        )
        // The hidden state is the Localizable.EMPTY object itself, not just any label that
        // localizes to an empty string.
        assertEquals(Localizable.EMPTY, shown.values().last())
    }
}

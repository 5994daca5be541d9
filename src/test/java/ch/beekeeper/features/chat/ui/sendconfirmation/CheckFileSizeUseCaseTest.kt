/*
 * Checks CheckFileSizeUseCase against the tenant's maxFileSize from user preferences, with one
 * file one byte over the limit and one exactly at it. Each file is created in the app cache and
 * sized with setLength, without writing any content.
 */
package ch.beekeeper.features.chat.ui.sendconfirmation

import android.app.Application
import android.net.Uri
import ch.beekeeper.features.chat.ChatStandInSessions
import ch.beekeeper.features.chat.ui.sendconfirmation.files.usecases.CheckFileSizeUseCase
import ch.beekeeper.sdk.core.utils.file.FileUtils
import java.io.File
import java.io.RandomAccessFile
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The send confirmation: a file over the tenant's size limit is refused before sending.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CheckFileSizeUseCaseTest {

    private val chat = ChatStandInSessions()

    @After
    fun tearDown() = chat.close()

    private fun file(name: String, size: Long): Uri {
        val file = File(chat.app.cacheDir, name)
        RandomAccessFile(file, "rw").use { it.setLength(size) }
        return Uri.fromFile(file)
    }

    @Test
    fun aFileOverTheTenantsLimitIsTooBigAndOneAtTheLimitIsNot() {
        val preferences = chat.core.userPreferences()
        // The limit is read from the stored tenant config, so the test follows whatever value the
        // sessions store.
        val limit = preferences.tenantConfig.maxFileSize
        val checkFileSize = CheckFileSizeUseCase(chat.schedulers, FileUtils(chat.app), preferences)

        val results = listOf(file("report.pdf", limit + 1), file("notes.pdf", limit))
            .map { checkFileSize(CheckFileSizeUseCase.Params(it)).blockingGet() }

        // limit + 1 is too big and limit is not, so a file exactly at the limit passes. The
        // reported size equals each file's length.
        assertEquals(listOf(true, false), results.map { it.isTooBig })
        assertEquals(listOf(limit + 1, limit), results.map { it.size })
    }
}

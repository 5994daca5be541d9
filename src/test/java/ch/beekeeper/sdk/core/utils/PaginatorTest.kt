/*
 * Drives Paginator through IdPaginator, a subclass that serves ids in fixed-size pages. Its
 * recorded offsets and loaded ids show which page each fetchMore asked for. The tests cover
 * reaching the end and resetHasMore, ignoring calls while a fetch is in flight, reset, and
 * retrying after a failed fetch.
 */
package ch.beekeeper.sdk.core.utils

import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.subjects.SingleSubject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PaginatorTest {

    /** Pages of ids 1..[total], [pageSize] at a time, each page asked for by the last id seen. */
    private class IdPaginator(private val total: Int, private val pageSize: Int) : Paginator<List<Int>, Int>() {
        /**
         * onResult appends every id received to this list, and nextOffset reads its last id.
         */
        val loaded = mutableListOf<Int>()
        /**
         * Each offset passed to fetchData is appended here, in call order.
         */
        val offsets = mutableListOf<Int?>()
        /**
         * When this is set, fetchData returns its Single instead of computing a page. Tests use
         * this to hold a fetch open or to make it fail.
         */
        var next: ((Int?) -> Single<List<Int>>)? = null

        /**
         * An empty Maybe means there is no offset yet, so the first page is requested.
         */
        override fun nextOffset(): Maybe<Int> =
            if (loaded.isEmpty()) Maybe.empty() else Maybe.just(loaded.last())

        override fun fetchData(offset: Int?): Single<List<Int>> {
            offsets += offset
            next?.let { return it(offset) }
            val from = (offset ?: 0) + 1
            // For example, offset 4 with pageSize 2 and total 5 gives from 5 and the range
            // 5..min(5, 6), which is [5].
            return Single.just((from..minOf(total, from + pageSize - 1)).toList())
        }

        /**
         * A page shorter than pageSize is treated as the last page.
         */
        override fun hasMore(result: List<Int>) = result.size == pageSize

        override fun onResult(offset: Int?, result: List<Int>) =
            io.reactivex.Completable.fromAction { loaded += result }
    }

    @Test
    fun fetchesPageAfterPageUntilTheEndAndAgainAfterResetHasMore() {
        val paginator = IdPaginator(total = 5, pageSize = 2)

        // The three fetches use offsets null, 2 and 4 and load [1, 2], [3, 4] and [5]. The short
        // last page ends the paging, so fetchMore then returns null.
        repeat(3) { paginator.fetchMore()!!.test().assertComplete() }

        assertEquals(listOf(1, 2, 3, 4, 5), paginator.loaded)
        assertEquals(listOf(null, 2, 4), paginator.offsets)
        assertNull(paginator.fetchMore())

        // resetHasMore allows fetching again but keeps the loaded ids. The next fetch therefore
        // uses offset 5, and 6..5 yields an empty page.
        paginator.resetHasMore()
        paginator.fetchMore()!!.test().assertComplete()
        assertEquals(listOf(null, 2, 4, 5), paginator.offsets)
    }

    @Test
    fun ignoresCallsWhileAFetchIsInflightAndResetStartsOverWithoutOffset() {
        val paginator = IdPaginator(total = 10, pageSize = 2)
        val pending = SingleSubject.create<List<Int>>()
        paginator.next = { pending }

        val observer = paginator.fetchMore()!!.test()
        // While the first fetch is held open by the pending subject, fetchMore returns null.
        assertNull(paginator.fetchMore())

        pending.onSuccess(listOf(1, 2))
        observer.assertComplete()
        paginator.next = null
        // loaded still ends with 2, but the next fetch goes out with a null offset. After reset,
        // the first fetch does not take its offset from nextOffset.
        paginator.reset()
        paginator.fetchMore()!!.test().assertComplete()

        assertEquals(listOf(null, null), paginator.offsets)
    }

    @Test
    fun keepsTheStateOfAFailedFetchSoTheSamePageIsTriedAgain() {
        val paginator = IdPaginator(total = 10, pageSize = 2)
        paginator.fetchMore()!!.test().assertComplete()
        paginator.next = { Single.error(IllegalStateException("offline")) }

        // The failure reaches the subscriber as an error, and onResult is not called.
        paginator.fetchMore()!!.test().assertError(IllegalStateException::class.java)
        paginator.next = null
        val retry = paginator.fetchMore()

        assertNotNull(retry)
        retry!!.test().assertComplete()
        // The retry asks again with offset 2, and only the successful pages appear in loaded.
        assertEquals(listOf(null, 2, 2), paginator.offsets)
        assertEquals(listOf(1, 2, 3, 4), paginator.loaded)
    }
}

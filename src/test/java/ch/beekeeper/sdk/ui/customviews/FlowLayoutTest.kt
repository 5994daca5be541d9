/*
 * Lays out a single-line FlowLayout fed by PostLabelAdapter at chosen widths and reads back its
 * child views to check the "+N" label after the adapter's labels change. layOut idles the main
 * looper first so that a label change reaches the layout, then measures with an exact width and an
 * unspecified height.
 */
package ch.beekeeper.sdk.ui.customviews

import android.app.Application
import android.os.Looper
import android.view.View.MeasureSpec
import android.widget.TextView
import ch.beekeeper.sdk.ui.adapters.PostLabelAdapter
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * A stream's highlighted labels, as the stream's header lays them out: one line, the labels that
 * don't fit standing behind a "+N" label.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FlowLayoutTest {

    @Test
    fun `the single line's count of hidden labels follows a change of the labels`() {
        val labels = PostLabelAdapter(RuntimeEnvironment.getApplication())
        val row = FlowLayout(labels.context).apply { adapter = labels; singleLine = true }
        val layOut = { width: Int ->
            shadowOf(Looper.getMainLooper()).idle()
            row.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))
        }
        labels.labels = List(10) { "Label number $it" }
        layOut(10_000)
        // One pixel less than four label widths, which leaves room for three labels and the "+N"
        // label.
        val fourLabelsLessOne = 4 * row.getChildAt(0).measuredWidth - 1

        layOut(fourLabelsLessOne)
        // With 10 labels, three are shown and the fourth child reads "+7", since 10 - 3 = 7.
        assertEquals("+7", (row.getChildAt(3) as TextView).text.toString())
        labels.labels = List(6) { "Label number $it" }
        layOut(fourLabelsLessOne)

        assertEquals(4, row.childCount)
        // With 6 labels at the same width, three are still shown and the count becomes 6 - 3 = 3.
        assertEquals("+3", (row.getChildAt(3) as TextView).text.toString())
    }
}

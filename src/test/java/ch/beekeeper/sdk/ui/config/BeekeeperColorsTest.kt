/*
 * Checks that BeekeeperColors takes its colours from the tenant config JSON stored in
 * UserPreferences under a "styling" object, keeps the values it has read until update() is called,
 * and falls back to default colours when a stored value cannot be parsed. Each test writes the
 * styling with storeStyling before it builds BeekeeperColors, because the colours are read from
 * what is stored at that point.
 */
package ch.beekeeper.sdk.ui.config

import android.graphics.Color
import ch.beekeeper.sdk.core.preferences.UserPreferences
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class BeekeeperColorsTest {

    private val preferences = UserPreferences(RuntimeEnvironment.getApplication())

    /**
     * Clears all preference data first, so no earlier test's tenant config is left behind, then
     * stores the given JSON as the value of "styling".
     */
    private fun storeStyling(json: String) {
        preferences.clearData()
        preferences.setTenantConfigJson("""{"styling": $json}""")
    }

    @Test
    fun `colours come from the stored styling and follow a new config on update`() {
        storeStyling("""{"color": "#112233", "color_link": "#445566", "color_link_contrast": "#000000"}""")
        val colors = BeekeeperColors(RuntimeEnvironment.getApplication(), preferences)

        assertEquals(Color.parseColor("#112233"), colors.main)
        assertEquals(Color.parseColor("#445566"), colors.link)
        assertEquals(Color.BLACK, colors.linkContrast)
        // The stored styling has no background entry, so this value does not come from the JSON
        // above.
        assertEquals(Color.parseColor("#f0f0f0"), colors.background)
        // The low-opacity link colour is the link colour's RGB, 0x44 0x55 0x66, with alpha 77 out
        // of 255, which is about 30 percent.
        assertEquals(Color.argb(77, 0x44, 0x55, 0x66), colors.linkLowOpacity)

        storeStyling("""{"color_link": "#abcdef"}""")
        // The preferences now hold a new link colour, but the object still returns the one it read
        // at construction.
        assertEquals(Color.parseColor("#445566"), colors.link)
        colors.update()
        assertEquals(Color.parseColor("#abcdef"), colors.link)
    }

    @Test
    fun `a colour that can't be read falls back to the default styling`() {
        // A string that is not a colour and an empty string are both treated as unreadable.
        storeStyling("""{"color_link": "not a colour", "color_background_contrast": ""}""")
        val colors = BeekeeperColors(RuntimeEnvironment.getApplication(), preferences)

        assertEquals(Color.parseColor("#3bacc0"), colors.link)
        assertEquals(Color.parseColor("#3f3f3f"), colors.backgroundContrast)
    }
}

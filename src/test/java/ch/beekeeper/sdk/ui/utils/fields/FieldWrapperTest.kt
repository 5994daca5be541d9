/*
 * Builds a FieldWrapper for a profile field type with newInstance and gives it a ProfileField that
 * holds two dropdown options. setup then places the display or editing view into a shared
 * FrameLayout, and the tests read that view back as its first child. commitValue writes the view's
 * current content into profileField.value. Every wrapper call sets up into the same parent, so
 * each read comes right after the setup it belongs to.
 */
package ch.beekeeper.sdk.ui.utils.fields

import android.text.InputType
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.Spinner
import android.widget.TextView
import ch.beekeeper.sdk.core.domains.profiles.dbmodels.DropdownOption
import ch.beekeeper.sdk.core.domains.profiles.dbmodels.ProfileField
import ch.beekeeper.sdk.core.preferences.UserPreferences
import ch.beekeeper.sdk.ui.config.BeekeeperColors
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * Editing one's own profile: each custom field type is shown and edited by its wrapper, and the
 * edit is written back into the profile field.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class FieldWrapperTest {

    private val context = RuntimeEnvironment.getApplication()
    /**
     * newInstance needs these colors, which are built from preferences on the application context.
     */
    private val colors = BeekeeperColors(context, UserPreferences(context))
    private val parent = FrameLayout(context)

    /**
     * Every field gets the same two options, keys 1 and 2, whatever its type.
     */
    private fun field(type: String, value: String?) = ProfileField().apply {
        this.type = type
        this.value = value
        options.add(DropdownOption().apply { key = 1; this.value = "Zurich" })
        options.add(DropdownOption().apply { key = 2; this.value = "Geneva" })
    }

    /**
     * profileField is assigned before setup, so the view that setup builds starts from the field's
     * value.
     */
    private fun wrapper(type: String, value: String?, editable: Boolean) =
        FieldWrapper.newInstance(context, colors, type).apply {
            profileField = field(type, value)
            setup(parent, editable)
        }

    @Test
    fun `a text field edited is committed as typed, and each type edits with its own keyboard`() {
        // The field starts with a null value, so the committed text comes only from what is typed.
        val text = wrapper(ProfileField.TYPE_TEXT, null, editable = true)
        (parent.getChildAt(0) as EditText).setText("Head of sales")
        text.commitValue()
        assertEquals("Head of sales", text.profileField.value)

        val inputTypes = mapOf(
            ProfileField.TYPE_EMAIL to InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS,
            ProfileField.TYPE_PHONE to InputType.TYPE_CLASS_PHONE,
            ProfileField.TYPE_NUMBER to InputType.TYPE_CLASS_NUMBER,
            ProfileField.TYPE_TEXTAREA to InputType.TYPE_TEXT_FLAG_MULTI_LINE,
            "unknown" to InputType.TYPE_CLASS_TEXT
        )
        // The flag is checked with a bitwise and, so extra flags in the input type do not fail the
        // check; the unknown type is expected to fall back to plain text.
        inputTypes.forEach { (type, flag) ->
            wrapper(type, "x", editable = true)
            val inputType = (parent.getChildAt(0) as EditText).inputType
            assertTrue("$type: $inputType", inputType and flag == flag)
        }
    }

    @Test
    fun `a dropdown shows its option's text, selects it for editing and commits the chosen key`() {
        // In display mode, value 2 shows its option's text. Value 7 matches no option and shows
        // empty text rather than the raw key.
        wrapper(ProfileField.TYPE_DROPDOWN, "2", editable = false)
        assertEquals("Geneva", (parent.getChildAt(0) as TextView).text.toString())
        wrapper(ProfileField.TYPE_DROPDOWN, "7", editable = false)
        assertEquals("", (parent.getChildAt(0) as TextView).text.toString())

        val dropdown = wrapper(ProfileField.TYPE_DROPDOWN, "2", editable = true)
        val spinner = parent.getChildAt(0) as Spinner
        // Key 2 at position 2 means the spinner has one entry before the options, at position 0.
        assertEquals(2, spinner.selectedItemPosition)
        spinner.setSelection(1)
        dropdown.commitValue()
        assertEquals("1", dropdown.profileField.value)
        // Choosing that leading entry commits null, which clears the field.
        spinner.setSelection(0)
        dropdown.commitValue()
        assertNull(dropdown.profileField.value)
    }

    @Test
    fun `a date keeps its stored day through an edit, and a cleared date commits as empty`() {
        // Only the form of the value in the next line is read; a dotted, day-first date shows
        // blank.
        wrapper(ProfileField.TYPE_DATE, "31.12.2020", editable = false)
        assertEquals("a date in another format shows blank", "", (parent.getChildAt(0) as TextView).text.toString())
        val date = wrapper(ProfileField.TYPE_DATE, "2024-03-05", editable = false)
        val shown = (parent.getChildAt(0) as TextView).text.toString()
        // Only the year and the day are checked, so the rest of the display format can follow the
        // locale.
        assertTrue(shown, shown.contains("2024") && shown.contains("5"))

        // Setting up the same wrapper again switches it to editing; committing without a change
        // writes the same stored day back.
        date.setup(parent, editable = true)
        date.commitValue()
        assertEquals("2024-03-05", date.profileField.value)

        val empty = wrapper(ProfileField.TYPE_DATE, null, editable = true)
        // A date never set commits as an empty string, not as null.
        empty.commitValue()
        assertEquals("", empty.profileField.value)
    }
}

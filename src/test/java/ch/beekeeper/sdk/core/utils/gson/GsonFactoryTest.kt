/*
 * Checks the shared GsonUtil.gson. It covers prompt triggers parsed into operator trees, unknown
 * triggers mapped to UnsupportedTrigger, date parsing with and without milliseconds or zone,
 * HATEOAS operation names, a string field sent as an array, and a TreeNode round trip.
 */
package ch.beekeeper.sdk.core.utils.gson

import ch.beekeeper.sdk.core.client.v2.dto.HATEOASOperations
import ch.beekeeper.sdk.core.domains.profiles.dbmodels.ProfileField
import ch.beekeeper.sdk.core.model.prompts.dto.Prompt
import ch.beekeeper.sdk.core.model.prompts.triggers.AndPromptTrigger
import ch.beekeeper.sdk.core.model.prompts.triggers.PromptTrigger
import ch.beekeeper.sdk.core.model.prompts.triggers.UnsupportedTrigger
import ch.beekeeper.sdk.core.utils.extensions.TreeNode
import ch.beekeeper.sdk.core.utils.extensions.treeNode
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import java.util.Date

class GsonFactoryTest {

    private val gson = GsonUtil.gson

    /**
     * Parses a date by quoting it as a JSON string and reading it through the same gson.
     */
    private fun date(iso: String) = gson.fromJson("\"$iso\"", Date::class.java)

    @Test
    fun promptTriggersAreReadAsATreeOfOperatorsOverTimeframes() {
        val json = """
            {"id": "p1", "url": "https://example.org/p1", "trigger": {"type": "boolean", "operator": "and", "operands": [
                {"type": "timeframe", "start": "2024-01-01T00:00:00Z", "end": "2024-02-01T00:00:00Z"},
                {"type": "boolean", "operator": "not", "operands": [
                    {"type": "timeframe", "start": "2024-01-10T00:00:00Z", "end": "2024-01-11T00:00:00Z"}]}]}}
        """

        // The trigger is "and" over an outer timeframe and the negation of an inner one-day
        // timeframe.
        val trigger = gson.fromJson(json, Prompt::class.java).trigger!!

        assertTrue(trigger is AndPromptTrigger)
        // A point inside the outer window and outside the inner day is true, and a point inside
        // the inner day is false. A point equal to the outer end is false, so the end is
        // exclusive, and a point before the outer start is false.
        assertEquals(
            listOf(true, false, false, false),
            listOf("2024-01-05T00:00:00Z", "2024-01-10T12:00:00Z", "2024-02-01T00:00:00Z", "2023-12-31T00:00:00Z")
                .map { trigger.isFulfilled(date(it)) }
        )
    }

    @Test
    fun unknownTriggerTypesAndOperatorsBecomeUnsupported() {
        listOf(
            """{"type": "page_views", "count": 3}""",
            """{"type": "boolean", "operator": "xor", "operands": []}""",
        ).forEach {
            // An unknown type and an unknown boolean operator both yield the single
            // UnsupportedTrigger object, checked by identity.
            assertSame(UnsupportedTrigger, gson.fromJson(it, PromptTrigger::class.java))
        }
    }

    @Test
    fun apiDatesAreReadWithOrWithoutMillisecondsAndZoneAsUtc() {
        // A time with no zone reads the same as "Z", so it is taken as UTC. ".123" adds 123 ms,
        // and "+02:00" gives 7,200,000 ms less than the same time in UTC.
        assertEquals(
            listOf(1717245000000L, 1717245000123L, 1717245000000L, 1717237800000L),
            listOf("2024-06-01T12:30:00", "2024-06-01T12:30:00.123Z", "2024-06-01T12:30:00Z", "2024-06-01T12:30:00+02:00")
                .map { date(it).time }
        )
    }

    @Test
    fun operationsAreTheKeysOfTheOperationsObject() {
        // names collects the keys of the operations object, including "delete" with its empty
        // body.
        val operations = gson.fromJson("""{"update": {"method": "PUT"}, "delete": {}}""", HATEOASOperations::class.java)

        assertEquals(setOf("update", "delete"), operations.names)
    }

    @Test
    fun aStringFieldSentAsAnArrayReadsAsItsItemsJoined() {
        // The array items are joined with ", ".
        assertEquals("Red, Blue", gson.fromJson("""{"value": ["Red", "Blue"]}""", ProfileField::class.java).value)
    }

    @Test
    fun treeNodesSurviveAJsonRoundTrip() {
        // A nested tree whose children are lists must read back equal to itself after being
        // written to JSON.
        val node = treeNode("event" to listOf(treeNode("actor" to "u1"), treeNode("members" to listOf(treeNode("member" to "u2")))))

        assertEquals(node, gson.fromJson(gson.toJson(node, TreeNode::class.java), TreeNode::class.java))
    }
}

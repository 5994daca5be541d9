package ch.beekeeper.sdk.ui.utils

import android.app.Activity
import android.app.Application
import android.net.Uri
import ch.beekeeper.sdk.core.dagger.components.CoreComponent
import ch.beekeeper.sdk.core.domains.streams.PromptRepository
import ch.beekeeper.sdk.core.model.prompts.dto.Prompt
import ch.beekeeper.sdk.core.model.prompts.triggers.TimeframePromptTrigger
import ch.beekeeper.sdk.core.utils.extensions.provideCoreComponent
import ch.beekeeper.sdk.ui.domains.prompts.UrlPromptActivity
import ch.beekeeper.sdk.ui.domains.prompts.usecases.FetchPromptsUseCase
import java.util.Date
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.rest.RestStandIn

/**
 * The tenant's prompts, fetched from the REST stand-in, open the first one whose trigger
 * holds.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PromptHandlerTest {

    /**
     * Started while the instance is built, so its domain is known by the time init runs below.
     */
    private val server = RestStandIn().apply { start() }
    private val app: Application = RuntimeEnvironment.getApplication()
    private val component: CoreComponent = app.provideCoreComponent()

    init {
        component.beekeeperCredentials().apply {
            domainName = server.domain
            token = "anna-token-0001"
            tokenPublicId = "anna-public-0001"
        }
    }

    @After
    fun tearDown() = server.close()

    @Test
    fun `the first prompt whose trigger holds opens as a URL prompt, an expired one is skipped`() {
        // blockingGet waits for the fetch on the test thread, so the prompts are in hand before
        // they are handled.
        val fetched = FetchPromptsUseCase(PromptRepository(component.promptServiceProvider()))().blockingGet()
        // Its timeframe ends at Date(0), the epoch, which is long past, so the test expects this
        // prompt to be skipped.
        val expired = Prompt("old", "${server.url}/prompts/old", TimeframePromptTrigger(end = Date(0)))
        // setup drives the activity through create, start and resume, so it can start the prompt's
        // activity.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

        PromptHandler().handlePrompts(activity, listOf(expired) + fetched)

        val started = shadowOf(activity).nextStartedActivity
        assertEquals(UrlPromptActivity::class.java.name, started.component?.className)
        assertEquals(Uri.parse("${server.url}/prompts/welcome"), started.getParcelableExtra<Uri>("ch.beekeeper.sdk.ui.activities.UrlPromptActivity.uri"))
        // With only the expired prompt, choosePrompt finds none and returns null.
        assertNull(PromptHandler().choosePrompt(listOf(expired)))
    }
}

/*
 * Shows a web page from the URI in its arguments and turns the page's close bridge event into a
 * recorded "closed" prompt event followed by the end of the screen. Every other bridge event goes
 * to the parent's handling. Builder stores the URI, initialUri reads it back, and onViewCreated
 * loads it.
 */
package ch.beekeeper.sdk.ui.fragments

import android.net.Uri
import android.os.Bundle
import ch.beekeeper.sdk.core.utils.extensions.logException
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.domains.prompts.usecases.AddPromptEventUseCase
import ch.beekeeper.sdk.ui.utils.extensions.bindArgument
import ch.beekeeper.sdk.ui.utils.extensions.provideUIFragmentSubcomponent
import ch.beekeeper.sdk.ui.webviews.BridgeEvent
import javax.inject.Inject

/**
 * Shows a prompt's page. When the page closes itself (the bridge's close event), the server is
 * told so, whatever the screen does next, and the prompt screen ends.
 */
class UrlPromptFragment : WebViewFragment() {

    @Inject
    lateinit var addPromptEventUseCase: AddPromptEventUseCase

    override val initialUri: Uri by bindArgument(ARG_URI)

    override val layoutResource: Int = R.layout.url_prompt_fragment

    override fun inject() {
        requireContext().provideUIFragmentSubcomponent().inject(this)
    }

    override fun onViewCreated(view: android.view.View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A non-null saved state means the fragment is being recreated, so initialUri is loaded
        // only the first time the view is created.
        if (savedInstanceState == null) loadUrl(initialUri)
    }

    override fun handleBridgeEvent(event: BridgeEvent) {
        when (event) {
            is BridgeEvent.CloseEvent -> closePrompt()
            else -> super.handleBridgeEvent(event)
        }
    }

    private fun closePrompt() {
        // The event is sent fire-and-forget: closing does not wait for it, and a failure is only
        // logged.
        addPromptEventUseCase(AddPromptEventUseCase.Params(initialUri.toString(), EVENT_CLOSED))
            .subscribe({}, { logException(it) })
        // With a null activity the comparison is false, so finish is skipped when there is no
        // host.
        if (activity?.isFinishing == false) finish()
    }

    class Builder(private val uri: Uri) : FragmentBuilder<UrlPromptFragment> {
        override fun build() = UrlPromptFragment().apply {
            arguments = Bundle().apply { putParcelable(ARG_URI, uri) }
        }
    }

    companion object {
        private const val ARG_URI = "uri"
        private const val EVENT_CLOSED = "closed"
    }
}

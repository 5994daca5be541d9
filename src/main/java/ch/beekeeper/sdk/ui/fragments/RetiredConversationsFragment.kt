/*
 * Shows a screen saying that chats need an app update and sends the button tap to the app download
 * link. The screen title is set to the private messages title. Every text comes from a string
 * resource wrapped as a localizable, so nothing is loaded from the network. The nested Builder
 * creates the fragment without arguments.
 */
package ch.beekeeper.sdk.ui.fragments

import android.os.Bundle
import android.view.View
import ch.beekeeper.sdk.core.utils.UrlRepository
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.customviews.IllustrationWithButton
import ch.beekeeper.sdk.ui.customviews.viewconfig.IllustrationConfig
import ch.beekeeper.sdk.ui.utils.LinkHandler
import ch.beekeeper.sdk.ui.utils.extensions.provideUIFragmentSubcomponent
import ch.beekeeper.sdk.ui.utils.localization.StringResLocalizable
import kotterknife.bindView

class RetiredConversationsFragment : BaseFragment() {

    override val layoutResource: Int = R.layout.retired_conversations_fragment
    private val illustration by bindView<IllustrationWithButton>(R.id.illustration_with_button)

    override fun inject() {
        requireContext().provideUIFragmentSubcomponent().inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitle(R.string.title_private_messages)

        // The image, title, message and button text are all handed to the illustration view in one
        // config object.
        illustration.updateIllustration(
            IllustrationConfig(
                imageRes = R.drawable.illustration_chats_unavailable,
                title = StringResLocalizable(R.string.error_chat_update_required_title),
                message = StringResLocalizable(R.string.error_chat_update_required_text),
                actionButtonText = StringResLocalizable(R.string.btn_update_app),
            )
        )

        // The context is read when the button is clicked, not when the listener is attached.
        // LinkHandler decides how the download URL is opened.
        illustration.setOnButtonClickListener {
            LinkHandler.handle(requireContext(), UrlRepository.downloadUrl())
        }
    }

    class Builder : FragmentBuilder<RetiredConversationsFragment> {
        override fun build(): RetiredConversationsFragment {
            return RetiredConversationsFragment()
        }
    }
}

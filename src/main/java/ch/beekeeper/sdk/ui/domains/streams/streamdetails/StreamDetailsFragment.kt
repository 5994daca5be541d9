/*
 * Shows the details of one stream and lets the user act on its notifications and image. Builder
 * puts the stream id into the arguments Bundle, and onCreate hands that id to the view model once
 * per fragment instance. onViewCreated then prepares the views, forwards clicks to the view model
 * and renders each emitted view state. It also passes one-off events to handleEvent. Every view
 * update comes from the view model's state; the fragment keeps only the label adapter between
 * emissions.
 */
package ch.beekeeper.sdk.ui.domains.streams.streamdetails

import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.os.Bundle
import android.view.View
import android.widget.TextView
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.adapters.PostLabelAdapter
import ch.beekeeper.sdk.ui.customviews.AvatarView
import ch.beekeeper.sdk.ui.customviews.FlowLayout
import ch.beekeeper.sdk.ui.customviews.IconButton
import ch.beekeeper.sdk.ui.customviews.ThemedSmoothProgressBar
import ch.beekeeper.sdk.ui.domains.streams.streamdetails.viewmodels.StreamDetailsViewModel
import ch.beekeeper.sdk.ui.fragments.BaseFragment
import ch.beekeeper.sdk.ui.fragments.FragmentBuilder
import ch.beekeeper.sdk.ui.utils.extensions.bindArgument
import ch.beekeeper.sdk.ui.utils.extensions.bindInjectableViewModel
import ch.beekeeper.sdk.ui.utils.extensions.dimen
import ch.beekeeper.sdk.ui.utils.extensions.observe
import ch.beekeeper.sdk.ui.utils.extensions.provideUIFragmentSubcomponent
import ch.beekeeper.sdk.ui.utils.extensions.setVisible
import kotterknife.bindView

class StreamDetailsFragment : BaseFragment() {

    @Suppress("ktlint:standard:property-naming")
    companion object {
        /**
         * Builder writes this key and the streamId delegate reads it, so both must use the same
         * constant or the argument lookup fails.
         */
        private const val ARG_STREAM_ID = "ch.beekeeper.sdk.ui.domains.streams.streamdetails.StreamDetailsFragment.stream_id"
    }

    override val layoutResource: Int = R.layout.stream_details_fragment

    private val viewModel: StreamDetailsViewModel by bindInjectableViewModel()

    private val streamImage by bindView<AvatarView>(R.id.stream_image)
    private val streamName by bindView<TextView>(R.id.stream_name)
    private val streamDescription by bindView<TextView>(R.id.stream_description)
    private val streamDescriptionContainer by bindView<View>(R.id.stream_description_container)

    private val notificationsButton by bindView<IconButton>(R.id.btn_stream_notification_settings)

    private val highlightedLabelsContainer by bindView<View>(R.id.stream_highlighted_labels_container)
    private val highlightedLabelsView by bindView<FlowLayout>(R.id.stream_highlighted_labels)
    private val progressBar by bindView<ThemedSmoothProgressBar>(R.id.progress_bar)

    // The stream image drawable is a layer list: background at index 0, icon at index 1.
    private val defaultStreamImageBackground: Drawable by lazy { (streamImage.drawable as LayerDrawable).getDrawable(0) }
    private val defaultStreamImage: Drawable by lazy { (streamImage.drawable as LayerDrawable).getDrawable(1) }
    /**
     * Lazy, so the colors are read on first use in initViews, when the fragment is attached and
     * its theme is available.
     */
    private val streamIconBackgroundColor by lazy { colors.linkLowOpacity }
    private val streamIconColor by lazy { colors.link }
    private val horizontalLabelSpacing by lazy { dimen(R.dimen.label_spacing_horizontal) }
    private val verticalLabelSpacing by lazy { dimen(R.dimen.label_spacing_vertical) }
    /**
     * Assigned in initViews, which runs before subscribeObservers; the observer writes to this
     * adapter, so reversing that order would throw on the uninitialized property.
     */
    private lateinit var labelAdapter: PostLabelAdapter
    private val streamId by bindArgument<Int>(ARG_STREAM_ID)

    override fun inject() {
        provideUIFragmentSubcomponent(requireContext()).inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called here rather than in onViewCreated, so rebuilding the view, for example when
        // returning from the back stack, does not initialize the view model again.
        viewModel.initialize(streamId)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // initViews must come before subscribeObservers because the observer uses labelAdapter.
        initViews()
        bindUserInputListeners()
        subscribeObservers()
    }

    private fun initViews() {
        // The lazy layers are taken from the image's drawable on first access. A later avatar may
        // replace that drawable, but the tints stay on these default layers.
        defaultStreamImageBackground.setTint(streamIconBackgroundColor)
        defaultStreamImage.setTint(streamIconColor)

        labelAdapter = PostLabelAdapter(requireContext())
        highlightedLabelsView.adapter = labelAdapter
        highlightedLabelsView.paddingHorizontal = horizontalLabelSpacing
        highlightedLabelsView.paddingVertical = verticalLabelSpacing
    }

    private fun bindUserInputListeners() {
        notificationsButton.setOnClickListener {
            viewModel.onNotificationsButtonClicked()
        }
        streamImage.setOnClickListener {
            viewModel.onStreamImageClicked()
        }
    }

    private fun subscribeObservers() {
        viewModel.viewState.observe(viewLifecycleOwner) { viewState ->
            progressBar.isInProgress = viewState.loading.data

            // When the state has no stream yet, only the progress bar changes and the other views
            // keep their earlier content.
            viewState.stream.data?.let { stream ->
                streamName.text = stream.name
                // A null description hides the container, and setting the text to null then leaves
                // the hidden TextView empty.
                streamDescriptionContainer.setVisible(stream.description != null)
                streamDescription.text = stream.description

                streamImage.setAvatarUrl(stream.coverImage, glide)

                // The adapter gets the stream id with every emission, before the labels are
                // replaced.
                labelAdapter.streamId = streamId
                labelAdapter.labels = stream.highlightedLabels

                highlightedLabelsContainer.setVisible(stream.highlightedLabels.isNotEmpty())

                setNotificationButtonState(stream.subscribed)
            }
        }

        // Events are observed with viewLifecycleOwner, so a view rebuild, for example back from
        // the back stack, observes them once.
        viewModel.events.observe(viewLifecycleOwner, this::handleEvent)
    }

    /**
     * When subscribed is true, the button offers muting with the bell-off icon; when it is false,
     * it offers unmuting with the filled bell.
     */
    private fun setNotificationButtonState(subscribed: Boolean) {
        notificationsButton.setMainText(
            text = if (subscribed) {
                R.string.btn_mute_notifications
            } else {
                R.string.btn_unmute_notifications
            },
        )

        notificationsButton.setIcon(
            iconResId = if (subscribed) {
                R.drawable.ic_bell_off_filled
            } else {
                R.drawable.ic_bell_filled
            },
        )
    }

    class Builder(streamId: Int) : FragmentBuilder<StreamDetailsFragment> {
        private val arguments = Bundle().apply {
            putInt(ARG_STREAM_ID, streamId)
        }

        override fun build(): StreamDetailsFragment {
            return StreamDetailsFragment().apply {
                // The label is needed because inside apply, a bare `arguments` would refer to the
                // fragment's own property and not to the Builder's Bundle.
                arguments = this@Builder.arguments
            }
        }
    }
}

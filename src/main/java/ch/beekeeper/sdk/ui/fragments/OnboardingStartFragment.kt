/*
 * Shows the first onboarding screen with two buttons and passes each tap to whatever listener the
 * host has set on the public listener field; the fragment takes no other action on the taps. The
 * nested Builder creates it without arguments.
 */
package ch.beekeeper.sdk.ui.fragments

import android.os.Bundle
import android.view.View
import android.widget.Button
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.utils.extensions.provideUIFragmentSubcomponent
import kotterknife.bindView

class OnboardingStartFragment : BaseFragment() {

    override val layoutResource: Int = R.layout.onboarding_start_fragment

    private val startVideoButton by bindView<Button>(R.id.start_video_onboarding_video_button)

    private val skipVideoButton by bindView<Button>(R.id.skip_video_onboarding_video_button)

    /**
     * Set by the host. While it is null, taps on either button do nothing because of the safe
     * calls below.
     */
    var listener: StartOnboardingListener? = null

    override fun inject() {
        requireContext().provideUIFragmentSubcomponent().inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        startVideoButton.setOnClickListener { listener?.startVideo() }
        skipVideoButton.setOnClickListener { listener?.skipVideo() }
    }

    class Builder : FragmentBuilder<OnboardingStartFragment> {
        override fun build(): OnboardingStartFragment {
            return OnboardingStartFragment()
        }
    }

    interface StartOnboardingListener {
        fun startVideo()
        fun skipVideo()
    }
}

/*
 * Shows a full-screen loading or failure state: a looping animation with loading texts, or a still
 * image with error texts and a visible cancel button. The contentType value picks the state.
 * Setting it redraws at once if the view exists; otherwise onResume draws it. Cancel taps go to
 * listener, which the host must assign.
 */
package ch.beekeeper.sdk.ui.fragments

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.utils.extensions.provideUIFragmentSubcomponent
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import kotterknife.bindView

class LoadingContentFragment : BaseFragment() {

    enum class ContentType {
        LOADING,
        FAILED
    }

    var listener: LoadingContentListener? = null
    private val loadingImageView: LottieAnimationView by bindView(R.id.loading_content_imageview)
    private val loadingTitle: TextView by bindView(R.id.loading_content_title)
    private val loadingDescription: TextView by bindView(R.id.loading_content_description)
    private val cancelButton: Button by bindView(R.id.loading_content_cancel_button)
    override val layoutResource: Int = R.layout.loading_content_fragment

    /**
     * Can be set before the view exists; the setter then only stores the value, and the next
     * onResume applies it.
     */
    var contentType: ContentType = ContentType.LOADING
        set(value) {
            field = value
            if (isViewCreated) {
                loadContent()
            }
        }

    override fun inject() {
        provideUIFragmentSubcomponent(requireContext())
                .inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // When no listener is assigned, a tap does nothing.
        cancelButton.setOnClickListener { listener?.cancelLoading() }
    }

    override fun onResume() {
        super.onResume()
        // Redraws on every resume, so the LOADING animation is set up and played again each time.
        loadContent()
    }

    private fun loadContent() {
        when (contentType) {
            ContentType.LOADING -> {
                loadingImageView.setAnimation(R.raw.loading_bee)
                // Loops with no end until a switch to FAILED replaces the image.
                loadingImageView.repeatCount = LottieDrawable.INFINITE
                loadingImageView.repeatMode = LottieDrawable.RESTART
                loadingImageView.playAnimation()
                loadingTitle.text = context!!.getString(R.string.title_loading_content)
                loadingDescription.text = context!!.getString(R.string.description_loading_content)
                setButtonsVisible(View.INVISIBLE)
            }
            ContentType.FAILED -> {
                // Puts a still drawable in place of the animation; FAILED never calls
                // playAnimation.
                loadingImageView.setImageResource(R.drawable.beekeeper_sadbee)
                loadingTitle.text = context!!.getString(R.string.error_title_loading_content)
                loadingDescription.text = context!!.getString(R.string.error_description_loading_content)
                setButtonsVisible(View.VISIBLE)
            }
        }
    }

    /**
     * Only the cancel button is changed; INVISIBLE keeps its layout space, unlike GONE.
     */
    private fun setButtonsVisible(visibililty:Int) {
        cancelButton.visibility = visibililty
    }

    interface LoadingContentListener {
        fun cancelLoading()
    }

    /**
     * Returns a new fragment in LOADING state with no listener set.
     */
    class Builder : FragmentBuilder<LoadingContentFragment> {
        override fun build() = LoadingContentFragment()
    }
}

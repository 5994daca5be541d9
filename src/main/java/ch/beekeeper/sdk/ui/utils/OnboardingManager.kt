/*
 * Runs a one-time guided tour that shows a tooltip balloon over each registered view in turn.
 * Callers queue markers with addMarker, then call startOnboarding, which checks and sets the
 * tour-shown preference before showing the first step. Each step takes the next marker off the
 * front of the queue and wraps it in an OnboardingTourViewModel with its position. It then opens
 * the marker's URL and anchors a balloon to the marker's view. Next moves on to the following
 * marker, Skip closes the current balloon, and currentBalloon tracks the one balloon on screen so
 * each step can close the one before it.
 */
package ch.beekeeper.sdk.ui.utils

import android.app.Activity
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.view.View
import android.widget.Button
import android.widget.TextView
import ch.beekeeper.sdk.core.analytics.domains.OnboardingAnalytics
import ch.beekeeper.sdk.core.preferences.AppPreferences
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.config.BeekeeperColors
import ch.beekeeper.sdk.ui.utils.extensions.provideUIComponent
import com.skydoves.balloon.ArrowConstraints
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.BalloonAnimation
import javax.inject.Inject

class OnboardingManager(private val activity: Activity) {

    @Inject
    lateinit var appPreferences: AppPreferences

    @Inject
    lateinit var onboardingAnalytics: OnboardingAnalytics

    @Inject
    lateinit var colors: BeekeeperColors

    /**
     * Works as a first-in, first-out queue: markers are shown in the order addMarker was called
     * and removed once shown.
     */
    private val viewMarkers = mutableListOf<OnboardingMarker>()

    private var currentIndex = 0
    /**
     * Captured at start because viewMarkers shrinks as steps are shown, while every step must
     * report the original count.
     */
    private var totalMarkers = 0
    private var currentBalloon: Balloon? = null

    val context = activity

    init {
        // Fills the lateinit fields during construction, so they are set before any other method
        // reads them.
        activity.provideUIComponent().inject(this)
    }

    fun addMarker(marker: OnboardingMarkerType, view: View?, url: Uri) {
        // A null view is dropped, so it neither gets a step nor counts toward totalMarkers.
        if (view != null) {
            viewMarkers.add(OnboardingMarker(marker, view, url))
        }
    }

    fun startOnboarding() {
        // Returns before touching any state, so repeat calls do nothing until the flag is cleared,
        // as resetOnboarding does.
        if (appPreferences.onboardingTourShown) {
            return
        }

        currentIndex = 0
        totalMarkers = viewMarkers.size
        // Set before the first balloon appears, so the tour counts as shown even if the user
        // leaves it partway.
        appPreferences.onboardingTourShown = true

        showNextMarker()
    }

    private fun showNextMarker() {
        // Incremented before the marker is taken, giving 1-based steps: with three markers the
        // first shows 1/3 and the last 3/3.
        currentIndex += 1
        // Closes the previous step's balloon so only one is on screen.
        currentBalloon?.dismiss()

        if (viewMarkers.isNotEmpty()) {
            val marker = viewMarkers.removeAt(0)
            display(OnboardingTourViewModel(context, marker, currentIndex, totalMarkers))
        } else {
            dismissOnboarding()
        }
    }

    private fun display(viewModel: OnboardingTourViewModel) {
        // Navigate to the screen the marker points at before showing its balloon
        LinkHandler.handle(context, viewModel.targetUrl)

        val builder = Balloon.Builder(context)
        builder.setLayout(R.layout.onboarding_tour_dialog)
        builder.setArrowSize(20)
        builder.setArrowColor(colors.link)
        builder.setArrowDrawable(activity.resources.getDrawable(R.drawable.ic_popup_arrow))
        builder.setArrowConstraints(ArrowConstraints.ALIGN_ANCHOR)
        builder.setArrowAlignAnchorPadding(10)
        builder.setArrowAlignAnchorPaddingRatio(1F)
        builder.setWidth(350)
        builder.setCornerRadius(5f)
        builder.setBalloonAnimation(BalloonAnimation.FADE)
        builder.setFocusable(false)
        // With focus and outside-touch dismissal off, the balloon stays until Skip or Next is
        // pressed.
        builder.setDismissWhenTouchOutside(false)

        val balloon = builder.build()
        currentBalloon = balloon
        val contentView = balloon.getContentView()

        bindViewModel(contentView, viewModel)

        // Skip only closes the current balloon; the markers still queued are not shown.
        contentView.findViewById<Button>(R.id.onboarding_tour_skip_button)!!.setOnClickListener {
            dismissOnboarding()
            onboardingAnalytics.trackOnboardingMarkerSkipped(viewModel.analyticsKey)
        }
        // Next closes this balloon through showNextMarker and either shows the next step or ends
        // the tour when the queue is empty.
        contentView.findViewById<Button>(R.id.onboarding_tour_next_button)!!.setOnClickListener {
            showNextMarker()
            onboardingAnalytics.trackOnboardingMarkerDiscarded(viewModel.analyticsKey)
        }

        // Anchors the balloon above the marker's target view.
        balloon.showAlignTop(viewModel.marker.targetView)

        onboardingAnalytics.trackOnboardingMarkerOpened(viewModel.analyticsKey)
    }

    private fun bindViewModel(contentView: View, viewModel: OnboardingTourViewModel) {
        val stepsView = contentView.findViewById<TextView>(R.id.onboarding_tour_steps)!!
        val titleView = contentView.findViewById<TextView>(R.id.onboarding_tour_title)!!
        val descriptionView = contentView.findViewById<TextView>(R.id.onboarding_tour_description)!!
        val skipButton = contentView.findViewById<Button>(R.id.onboarding_tour_skip_button)!!
        val nextButton = contentView.findViewById<Button>(R.id.onboarding_tour_next_button)!!

        stepsView.setTextColor(colors.linkContrast)
        // Dims the step counter against the title and description, which share the same contrast
        // color.
        stepsView.alpha = 0.65f
        titleView.setTextColor(colors.linkContrast)
        descriptionView.setTextColor(colors.linkContrast)

        contentView.setBackgroundColor(colors.link)
        skipButton.setBackgroundColor(colors.link)
        skipButton.setTextColor(colors.linkContrast)
        nextButton.setTextColor(colors.linkContrast)
        (nextButton.background as GradientDrawable).setColor(colors.link)

        stepsView.text = viewModel.stepText
        titleView.text = viewModel.titleText
        descriptionView.text = viewModel.descriptionText
        skipButton.text = viewModel.skipButtonText
        nextButton.text = viewModel.nextButtonText
    }

    /**
     * Only closes the visible balloon and leaves viewMarkers as it is.
     */
    private fun dismissOnboarding() {
        currentBalloon?.dismiss()
    }
}

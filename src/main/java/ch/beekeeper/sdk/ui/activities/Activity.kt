package ch.beekeeper.sdk.ui.activities

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import ch.beekeeper.sdk.core.analytics.Analytics
import ch.beekeeper.sdk.ui.config.BeekeeperColors
import javax.inject.Inject

/**
 * Base of the app's activities: injected before it is created, with the tenant's colours,
 * analytics and the view-model factory.
 */
abstract class Activity : AppCompatActivity() {

    @Inject
    lateinit var colors: BeekeeperColors

    @Inject
    lateinit var analytics: Analytics

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * The root of the activity's own layout, or null before it has one.
     */
    val baseView: View?
        get() = findViewById<ViewGroup>(android.R.id.content)?.getChildAt(0)

    /**
     * True from the start of another activity until this one stops, so that a screen shown only
     * on the way to another one can tell.
     */
    var isNewActivityStarting = false
        private set

    abstract fun inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        inject()
        super.onCreate(savedInstanceState)
    }

    override fun startActivityForResult(intent: Intent, requestCode: Int, options: Bundle?) {
        isNewActivityStarting = true
        super.startActivityForResult(intent, requestCode, options)
    }

    override fun onStop() {
        super.onStop()
        isNewActivityStarting = false
    }
}

package ch.beekeeper.sdk.ui.activities

import android.os.Bundle
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.fragments.BaseFragment

/**
 * A screen that shows one fragment, built by [buildFragment] the first time and found again
 * after the activity is recreated. Back presses go to the fragment first.
 */
abstract class BaseFragmentActivity<F : BaseFragment> : BaseActivity() {

    protected open val layoutResource: Int = R.layout.base_fragment_activity

    /**
     * Whether the fragment instance is kept while the activity is recreated.
     */
    protected open val retainFragment: Boolean = true

    var fragment: F? = null
        private set

    abstract fun buildFragment(): F

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(layoutResource)

        @Suppress("UNCHECKED_CAST")
        fragment = supportFragmentManager.findFragmentById(R.id.fragment_container) as F?
            ?: buildFragment().also { fragment ->
                @Suppress("DEPRECATION")
                fragment.retainInstance = retainFragment
                supportFragmentManager.beginTransaction().add(R.id.fragment_container, fragment).commit()
            }
    }

    override fun onBackPressed() {
        if (fragment?.handleBackPressed() != true) {
            super.onBackPressed()
        }
    }
}

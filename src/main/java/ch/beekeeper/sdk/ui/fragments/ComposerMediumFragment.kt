/*
 * Shows one medium of the post being written, loaded by id from a realm that stays open only as
 * long as the fragment's view. The id arrives in the fragment's arguments, which the nested
 * Builder writes under a single key. The options menu adds the remove action. Every other menu
 * item goes to the base class.
 */
package ch.beekeeper.sdk.ui.fragments

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import ch.beekeeper.sdk.core.database.Repository
import ch.beekeeper.sdk.ui.R
import ch.beekeeper.sdk.ui.activities.BaseActivity
import ch.beekeeper.sdk.ui.activities.ComposerMediumActivity
import ch.beekeeper.sdk.ui.customviews.MediumView
import ch.beekeeper.sdk.ui.utils.extensions.bindArgument
import ch.beekeeper.sdk.ui.utils.extensions.provideUIFragmentSubcomponent
import kotterknife.bindView

/**
 * Shows one medium of the post being written. Its remove action ends the screen with the
 * medium's id as the result, and the composer takes the medium off the post.
 */
internal class ComposerMediumFragment : BaseFragment() {

    override val layoutResource = R.layout.composer_medium_fragment

    /**
     * Read from the arguments bundle under ARG_MEDIUM_ID, so the fragment must be created through
     * Builder or given a bundle holding that key.
     */
    private val mediumId: Int by bindArgument(ARG_MEDIUM_ID)

    private val mediumContainer: FrameLayout by bindView(R.id.composer_medium_container)

    override fun inject() = requireContext().provideUIFragmentSubcomponent().inject(this)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Open while the view shows the medium, which stays bound to it.
        val realm = (requireActivity() as BaseActivity).realmFactory.createInstance()
        viewDestroyer.own { realm.close() }
        // If the realm has no medium with this id, the screen finishes at once without adding a
        // view, and no result is set here.
        val medium = Repository.getMediumById(realm, mediumId) ?: return finish()
        mediumContainer.addView(MediumView(requireContext(), glide).apply { setAttachment(medium) })
    }

    override fun onCreateOptionsMenu(menu: Menu) = inflateMenu(menu, R.menu.composer_medium_fragment)

    override fun onOptionsItemSelected(item: MenuItem) = when (item.itemId) {
        R.id.menubtn_remove_medium -> {
            // The result carries only the id. The composer decides what removal means for the
            // post.
            setResult(Activity.RESULT_OK, Intent().putExtra(ComposerMediumActivity.EXTRA_MEDIUM_ID, mediumId))
            finish()
            true
        }
        else -> super.onOptionsItemSelected(item)
    }

    class Builder(mediumId: Int) : FragmentBuilder<ComposerMediumFragment> {
        /**
         * The bundle is built once in the Builder's constructor, and every build hands that same
         * bundle to the new fragment.
         */
        private val arguments = Bundle().apply { putInt(ARG_MEDIUM_ID, mediumId) }

        override fun build() = ComposerMediumFragment().apply { arguments = this@Builder.arguments }
    }

    companion object {
        private const val ARG_MEDIUM_ID = "ch.beekeeper.sdk.ui.fragments.ComposerMediumFragment.mediumId"
    }
}

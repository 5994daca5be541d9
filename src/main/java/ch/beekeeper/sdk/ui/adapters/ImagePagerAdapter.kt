package ch.beekeeper.sdk.ui.adapters

import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import ch.beekeeper.sdk.ui.fragments.ImageFragment

/**
 * One page per image of the gallery; the three arrays are indexed alike, a video's page
 * carrying the intent that plays it.
 */
class ImagePagerAdapter(
    fragmentManager: FragmentManager,
    private val previewUrls: Array<String>,
    private val imageUrls: Array<String>,
    private val videoIntents: Array<Intent?>
) : FragmentStatePagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getCount() = imageUrls.size

    override fun getItem(position: Int): Fragment = ImageFragment.Builder(imageUrls[position])
        .previewUrl(previewUrls.getOrNull(position))
        .videoIntent(videoIntents[position])
        .build()
}

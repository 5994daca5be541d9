package ch.beekeeper.sdk.ui.fragments

import androidx.fragment.app.Fragment

/**
 * Builds a fragment with its arguments.
 */
interface FragmentBuilder<F : Fragment> {
    fun build(): F
}

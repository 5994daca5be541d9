/*
 * Maps an addon input type string to its view; only the single-select type is handled, and every
 * other type yields null.
 */
package ch.beekeeper.sdk.ui.addons.inputoptions

import android.content.Context

import ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.addons.actions.Action

import io.reactivex.Observer

object InputOptionsViewFactory {

    fun createView(context: Context, actions: Observer<Action>, inputType: String): InputOptionsView? {
        return when (inputType) {
            InputOptionsSingleSelectView.INPUT_TYPE -> InputOptionsSingleSelectView(context, actions)
            else -> null
        }
    }

}

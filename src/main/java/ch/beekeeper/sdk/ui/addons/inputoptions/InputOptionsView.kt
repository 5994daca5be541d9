/*
 * Base FrameLayout for input-option addon views. It inflates the given layout and keeps the addon
 * in a RealmSingleItemData. Each emission from that data calls onAddonChanged, but only while the
 * restarter is started. Subclasses push to messageBarUpdatesSubject when the message bar should
 * refresh.
 */
package ch.beekeeper.sdk.ui.addons.inputoptions

import android.content.Context
import android.widget.FrameLayout

import ch.beekeeper.sdk.core.data.RealmSingleItemData
import ch.beekeeper.sdk.core.domains.legacy_chats.dbmodels.addons.InputOptionsAddon
import ch.beekeeper.sdk.ui.utils.extensions.setContentView
import ch.beekeeper.sdk.ui.utils.restarter.Restartable
import ch.beekeeper.sdk.ui.utils.restarter.Restarter
import ch.beekeeper.sdk.ui.utils.restarter.RestarterUtil

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

abstract class InputOptionsView(context: Context, resource: Int) : FrameLayout(context),
    Restartable {

    protected val messageBarUpdatesSubject = PublishSubject.create<Unit>()
    protected val restarter = Restarter()

    protected val inputOptionsAddon = RealmSingleItemData<InputOptionsAddon>()

    val messageBarUpdates: Observable<Unit>
        get() = messageBarUpdatesSubject

    override fun start() {
        restarter.start()
        // Emits once on every start so listeners refresh even if nothing changed while stopped.
        messageBarUpdatesSubject.onNext(Unit)
    }

    override fun stop() {
        restarter.stop()
    }

    fun setInputOptionsAddon(inputOptionsAddon: InputOptionsAddon) {
        // Resets first, so the old selection and scroll position are cleared before the new addon
        // is bound.
        reset()
        this.inputOptionsAddon.setItem(inputOptionsAddon)
    }

    protected open fun onAddonChanged() {}

    protected abstract fun reset()

    init {
        setContentView(resource)
        // Subclass hooks called from here run only after the subclass has finished initialising,
        // because the restarter is not yet started during construction.
        restarter.own(RestarterUtil.attach(inputOptionsAddon) {
            onAddonChanged()
        })
    }

}

package ch.beekeeper.sdk.core.utils.extensions

import ch.beekeeper.sdk.core.utils.destroyer.Destroyable
import ch.beekeeper.sdk.core.utils.destroyer.Destroyer
import io.reactivex.disposables.Disposable

fun Disposable.toDestroyable(): Destroyable = object : Destroyable {
    override fun destroy() = dispose()
}

/** A subscription that callers keep either as the [Disposable] or as the [Destroyable] it is. */
class OwnedDisposable(disposable: Disposable) : Disposable by disposable, Destroyable {
    override fun destroy() = dispose()
}

/**
 * The subscription is disposed when [destroyer] is destroyed; the result disposes it earlier.
 */
fun Disposable.ownedBy(destroyer: Destroyer): OwnedDisposable = destroyer.own(OwnedDisposable(this))

fun <T : Destroyable> T.ownedBy(destroyer: Destroyer): T = destroyer.own(this)

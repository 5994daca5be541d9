package ch.beekeeper.sdk.core.database.model

/**
 * A model that derives some of its fields (for example its primary key) from the others; the
 * transactions call transform() on the unmanaged object just before it is written.
 */
interface Transformable {
    fun transform()
}

package ch.beekeeper.sdk.core.database.transactions

import io.realm.Realm

/**
 * Runs the transactions in the given order within one write, so they are committed (or rolled
 * back) together.
 */
class CompositeTransaction(vararg transactions: Realm.Transaction) : Realm.Transaction {

    private val transactions = transactions.toList()

    override fun execute(realm: Realm) {
        transactions.forEach { it.execute(realm) }
    }

    companion object {
        /** The same, with the transactions in an array. */
        operator fun invoke(transactions: Array<out Realm.Transaction>) = CompositeTransaction(*transactions)
    }
}

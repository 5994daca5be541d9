package ch.beekeeper.sdk.core.database.transactions

import ch.beekeeper.sdk.core.database.RealmUtils
import com.google.gson.annotations.SerializedName
import io.realm.Realm
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import java.lang.reflect.Field
import java.lang.reflect.Modifier

/**
 * Writes a partial object (for example parsed from a real-time update) over the stored one with
 * the same primary key: only the fields named in propertyNames (by their serialized name) are
 * taken from the new object, all others keep their stored values. Without a stored object, the new
 * one is stored as it is.
 */
class MergeTransaction<T : RealmObject>(
    private val realmObject: T,
    private val propertyNames: Collection<String>
) : Realm.Transaction {

    override fun execute(realm: Realm) {
        val fields = realmObject.javaClass.storedFields()
        val primaryKey = fields.firstOrNull { it.isAnnotationPresent(PrimaryKey::class.java) }
        val stored = primaryKey?.let { key ->
            when (val id = key.get(realmObject)) {
                is String -> realm.where(realmObject.javaClass).equalTo(key.name, id).findFirst()
                is Number -> realm.where(realmObject.javaClass).equalTo(key.name, id.toLong()).findFirst()
                else -> null
            }
        }
        if (stored != null) {
            val unmanaged = realm.copyFromRealm(stored)
            fields.filter { it.serializedName !in propertyNames && it != primaryKey }
                .forEach { it.set(realmObject, it.get(unmanaged)) }
        }
        CreateOrUpdateTransaction(realmObject).execute(realm)
    }

    private val Field.serializedName: String
        get() = getAnnotation(SerializedName::class.java)?.value ?: name

    private fun Class<*>.storedFields(): List<Field> =
        generateSequence(this) { it.superclass }
            .takeWhile { it != RealmObject::class.java && it != Any::class.java }
            .flatMap { it.declaredFields.asSequence() }
            .filter { !Modifier.isStatic(it.modifiers) && !Modifier.isTransient(it.modifiers) && !it.isSynthetic }
            .onEach { it.isAccessible = true }
            .toList()
}

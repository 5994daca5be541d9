/*
 * Holds a tracked event: a name plus optional id, version and metadata, layered on the property
 * map kept by Properties. Each shorter constructor delegates to the full one, passing null for
 * every omitted trailing argument.
 */
package ly.iterative.itly

open class Event : Properties {
    val name: String
    val id: String?
    val version: String?
    val metadata: Map<String, Map<String, Any>>?

    constructor(
        name: String,
        properties: Map<String, Any>?,
        id: String?,
        version: String?,
        metadata: Map<String, Map<String, Any>>?,
    ) : super(properties) {
        this.name = name
        this.id = id
        this.version = version
        this.metadata = metadata
    }

    constructor(name: String) :
            this(name, null, null, null, null)

    constructor(name: String, properties: Map<String, Any>?) :
            this(name, properties, null, null, null)

    constructor(name: String, properties: Map<String, Any>?, id: String?) :
            this(name, properties, id, null, null)

    constructor(name: String, properties: Map<String, Any>?, id: String?, version: String?) :
            this(name, properties, id, version, null)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires the exact same runtime class, so a plain Event never equals a subclass instance
        // with identical fields; metadata is never compared.
        if (javaClass != other?.javaClass) return false

        other as Event
        return !(other.name != name ||
                other.id != id ||
                other.version != version ||
                !super.equals(other))
    }

    override fun hashCode(): Int {
        // Sums the parts, skipping a null id or version; metadata is left out, matching equals.
        var result = name.hashCode() + super.hashCode()
        id?.let { result += it.hashCode() }
        version?.let { result += it.hashCode() }
        return result
    }
}

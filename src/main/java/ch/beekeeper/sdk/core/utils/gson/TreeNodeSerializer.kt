/*
 * Turns a TreeNode tree into nested JSON objects and back, one object per node. Both directions
 * recurse by calling themselves directly rather than through the Gson context, so the same type
 * and context pass unchanged to every level. They share the three keys in the companion object,
 * and reading tells an inner node from a leaf only by whether "children" is present.
 */
package ch.beekeeper.sdk.core.utils.gson

import ch.beekeeper.sdk.core.utils.extensions.TreeNode
import com.google.gson.JsonArray
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

/**
 * Writes a TreeNode (an XML payload kept as JSON) and reads it back: a leaf as
 * {"name": ..., "value": ...}, an inner node as {"name": ..., "children": [...]}.
 */
internal class TreeNodeSerializer : JsonSerializer<TreeNode>, JsonDeserializer<TreeNode> {

    override fun serialize(node: TreeNode, type: Type, context: JsonSerializationContext): JsonElement =
        JsonObject().apply {
            addProperty(KEY_NAME, node.name)
            when (node) {
                is TreeNode.LeafNode -> addProperty(KEY_VALUE, node.value)
                is TreeNode.InnerNode -> add(KEY_CHILDREN, JsonArray().apply {
                    // Children are written in list order, so order survives a round trip. An inner
                    // node with no children writes an empty array and reads back as an InnerNode
                    // with an empty list, not as a leaf.
                    node.children.forEach { add(serialize(it, type, context)) }
                })
            }
        }

    override fun deserialize(jsonElement: JsonElement, type: Type, context: JsonDeserializationContext): TreeNode {
        val jsonObject = jsonElement.asJsonObject
        // Every node needs a "name", and a leaf needs a "value": without one, the lookup gives
        // null and the read fails.
        val name = jsonObject[KEY_NAME].asString
        val children = jsonObject[KEY_CHILDREN]
        return if (children != null) {
            TreeNode.InnerNode(name, children.asJsonArray.map { deserialize(it, type, context) })
        } else {
            TreeNode.LeafNode(name, jsonObject[KEY_VALUE].asString)
        }
    }

    companion object {
        private const val KEY_NAME = "name"
        private const val KEY_VALUE = "value"
        private const val KEY_CHILDREN = "children"
    }
}

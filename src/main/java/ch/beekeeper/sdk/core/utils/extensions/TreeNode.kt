package ch.beekeeper.sdk.core.utils.extensions

/**
 * A parsed XML payload: an element with text is a leaf, any other element an inner node holding
 * its child elements.
 */
sealed class TreeNode {
    abstract val name: String

    data class LeafNode(override val name: String, val value: String) : TreeNode()

    data class InnerNode(override val name: String, val children: List<TreeNode>) : TreeNode()
}

@JvmName("leafNode")
fun treeNode(pair: Pair<String, String>): TreeNode = TreeNode.LeafNode(pair.first, pair.second)

@JvmName("innerNode")
fun treeNode(pair: Pair<String, List<TreeNode>>): TreeNode = TreeNode.InnerNode(pair.first, pair.second)

/**
 * The text of the first leaf named name; NoSuchElementException when there is none.
 */
fun List<TreeNode>.getString(name: String): String =
    filterIsInstance<TreeNode.LeafNode>().first { it.name == name }.value

/**
 * The texts of the leaves under the first inner node named name (an empty list element is an inner
 * node with no children); NoSuchElementException when there is none.
 */
fun List<TreeNode>.getListOfStrings(name: String): List<String> =
    filterIsInstance<TreeNode.InnerNode>().first { it.name == name }.children
        .filterIsInstance<TreeNode.LeafNode>()
        .map { it.value }

/*
 * The More screen's whole state, one field per partial state subtype.
 */
package ch.beekeeper.sdk.ui.domains.more.viewstate

data class MoreViewState(
    val items: PartialMoreViewState.Items,
    val searchVisible: PartialMoreViewState.SearchVisible,
    val dialog: PartialMoreViewState.Dialog
)

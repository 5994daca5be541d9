package ch.beekeeper.sdk.ui.viewmodels

/**
 * A screen's view model, as the interfaces that view models implement extend it.
 */
interface ViewModel

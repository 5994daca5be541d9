package ch.beekeeper.sdk.ui.fragments

/**
 * Marks a tab's fragment that is kept (hidden, not destroyed) while another tab is shown, so its
 * state, e.g. a loaded web page, survives switching tabs.
 */
interface TabKeepAlive

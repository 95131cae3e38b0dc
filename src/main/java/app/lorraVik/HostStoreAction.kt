package app.lorraVik

import app.menutheme.search.CartState

/** Asks the host store to refresh its data. */
data class HostStoreAction(val refresh: Boolean) : CartState()

package menu

import base.UiAction
import com.elmerio.models.StoreCategory

/** The menu's tabs, loaded. */
class TabsLoaded(val tabs: MutableList<StoreCategory>) : UiAction {
    /** From the tabs' answer, which is the list of tabs; null tabs are dropped. */
    @Suppress("UNCHECKED_CAST")
    constructor(answer: Any?) : this((answer as List<StoreCategory?>).filterNotNull().toMutableList())
}

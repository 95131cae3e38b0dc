package actions

import app.menutheme.search.CartState

/** A request started or ended: the screen shows its button loading meanwhile. */
class ButtonStateAction(val isLoading: Boolean) : CartState()

package actions

import app.menutheme.search.CartState

/** The title the screen's toolbar shows. */
class PageTitleAction(val title: String) : CartState()

package actions

import app.menutheme.search.CartState

/** Images uploaded: their paths on the backend. */
class ImagesAddedAction(val images: List<String>) : CartState()

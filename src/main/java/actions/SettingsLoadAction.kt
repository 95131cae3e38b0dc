package actions

import app.menutheme.search.CartState
import com.elmerio.models.OrderDetailsRating

/** An order's rating loaded; [isEdited] after a review was edited. */
class SettingsLoadAction(val rating: OrderDetailsRating, val isEdited: Boolean) : CartState()

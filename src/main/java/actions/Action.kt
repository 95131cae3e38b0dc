/*
 * Action is another name for CartState, so actions are cart states.
 */
package actions

import app.menutheme.search.CartState

typealias Action = CartState

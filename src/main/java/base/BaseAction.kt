/*
 * Lets base code name CartState as BaseAction; both names refer to one type.
 */
package base

import app.menutheme.search.CartState

typealias BaseAction = CartState

/*
 * UiEvent is another name for CartState, the screen action type.
 */
package app.events

typealias UiEvent = app.menutheme.search.CartState

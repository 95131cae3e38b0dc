package app.menutheme.search

/** An action a screen's view model sends to its screen. */
abstract class CartState

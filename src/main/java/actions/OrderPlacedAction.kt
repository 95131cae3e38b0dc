package actions

/** Tells the quick order sheet its order was placed. */
class OrderPlacedAction

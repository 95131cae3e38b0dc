package app.productdetails

/** The installments of a product details row. */
class SelectionState

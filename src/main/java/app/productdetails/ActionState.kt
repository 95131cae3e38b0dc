package app.productdetails

/** The selected options shown in the product description row. */
class ActionState(val kind: Int)

package adapters

/** The custom fields of the product description row. */
class AdapterState

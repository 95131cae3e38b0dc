package cartitem

/** How much of a cart item is left, as its tag shows. */
enum class StockStatus { AVAILABLE, OUT_OF_STOCK, LAST_AVAILABLE, OTHER_OPTION_AVAILABLE, ALL_OPTIONS_OUT_OF_STOCK }

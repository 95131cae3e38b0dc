package app.viewmodel.factories

/** An action offered on an order: its title and icon-font glyph. */
data class OrderActionItem(val title: String?, val icon: String)

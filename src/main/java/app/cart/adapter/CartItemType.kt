package app.cart.adapter

/** The cart screen's rows, in the order of their view types. */
enum class CartItemType { ItemsTotal, SoldOut, ItemsSection, CartItems, LoyaltyItems, LoyaltyProgram, Coupon, Summary, Empty, SelectionOffer }

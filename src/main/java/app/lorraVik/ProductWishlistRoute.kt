/*
 * The wishlist route is ItemAction: an item id and a flag.
 */
package app.lorraVik

typealias ProductWishlistRoute = ItemAction

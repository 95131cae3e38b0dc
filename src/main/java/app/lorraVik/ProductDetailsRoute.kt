/*
 * The product-details route is ProductAction: a product id and a flag.
 */
package app.lorraVik

typealias ProductDetailsRoute = ProductAction

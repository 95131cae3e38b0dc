/*
 * Lets app.repository code name app.cache.CacheType as CacheType.
 */
package app.repository

typealias CacheType = app.cache.CacheType

/*
 * Makes ui.ColorCallback the very same type as options.ColorCallback.
 */
package ui

typealias ColorCallback = options.ColorCallback

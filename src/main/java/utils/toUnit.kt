/*
 * Converts to pixels with the system display metrics, through toPx.
 */
package utils

import app.di.DimensionUnit

fun Float.toUnit(unit: DimensionUnit) = toPx(unit)

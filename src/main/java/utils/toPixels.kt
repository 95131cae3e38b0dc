/*
 * Converts a value in a unit to pixels through ViewUtils.toPx.
 */
package utils

import app.di.DimensionUnit
import app.di.ViewUtils

fun Float.toPixels(unit: DimensionUnit) = ViewUtils.toPx(this, unit)

/**
 * The extension and this function would both compile to toPixels(float, DimensionUnit); the JVM
 * name keeps them apart.
 */
@JvmName("toPixelsOf")
fun toPixels(value: Float, unit: DimensionUnit) = value.toPixels(unit)

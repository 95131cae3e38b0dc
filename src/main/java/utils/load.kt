/*
 * Loads the image at url into this view through loadImage.
 */
package utils

import android.widget.ImageView
import app.utils.loadImage

fun ImageView.load(url: String?) = loadImage(url)

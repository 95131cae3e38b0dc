/*
 * Gives the list one photos slider slide view as a row.
 */
package homeviews

import androidx.recyclerview.widget.RecyclerView

class PhotosSliderViewHolder(val view: PhotosSliderItemView) : RecyclerView.ViewHolder(view)

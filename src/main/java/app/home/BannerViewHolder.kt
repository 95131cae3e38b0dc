package app.home

import androidx.recyclerview.widget.RecyclerView
import banner.BannerView

/**
 * ViewHolder that just wraps a BannerView
 */
class BannerViewHolder(
    val view: BannerView
) : RecyclerView.ViewHolder(view)

package app.home

import androidx.recyclerview.widget.RecyclerView
import banner.BannerView

/**
 * ViewHolder that just wraps a BannerView
 */
class BannerViewHolder(
    val theView: BannerView
) : RecyclerView.ViewHolder(theView)

package sections

import androidx.recyclerview.widget.RecyclerView
import databinding.SpecialOfferCounterBinding

/** The special offer's banner, its [timer] counting down to the offer's end. */
class SpecialOfferViewHolder(val binding: SpecialOfferCounterBinding) : RecyclerView.ViewHolder(binding.root) {
    var timer: OfferCountdownTimer? = null
}

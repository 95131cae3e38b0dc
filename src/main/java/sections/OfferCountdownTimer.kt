package sections

import android.os.CountDownTimer
import com.elmerio.models.LanguageWords

/** Shows the days, hours, minutes and seconds left until [endMillis] on [holder]'s counter, each second. */
class OfferCountdownTimer(endMillis: Long, nowMillis: Long, private val holder: SpecialOfferViewHolder, words: LanguageWords) :
    CountDownTimer(maxOf(0, endMillis - nowMillis), 1000) {
    init {
        holder.binding.daysLabel.text = words.blocks.home["days"]
        holder.binding.hoursLabel.text = words.blocks.home["hours"]
        holder.binding.minutesLabel.text = words.blocks.home["minutes"]
        onTick(maxOf(0, endMillis - nowMillis))
    }

    override fun onTick(millisUntilFinished: Long) {
        val seconds = millisUntilFinished / 1000
        holder.binding.daysView.text = "${seconds / 86400}"
        holder.binding.hoursView.text = "%02d".format(seconds / 3600 % 24)
        holder.binding.minutesView.text = "%02d".format(seconds / 60 % 60)
        holder.binding.secondsView.text = "%02d".format(seconds % 60)
    }

    override fun onFinish() = onTick(0)
}

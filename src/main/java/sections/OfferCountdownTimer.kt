package sections

import android.os.CountDownTimer
import android.view.View
import com.elmerio.models.LanguageWords

/**
 * Shows the days, hours, minutes and seconds left until [endMillis] on [holder]'s counter, each second,
 * while the counter is on a window: it stops when the counter leaves it, and a new timer counts on when it is back.
 */
class OfferCountdownTimer(private val endMillis: Long, nowMillis: Long, private val holder: SpecialOfferViewHolder, private val words: LanguageWords) :
    CountDownTimer(maxOf(0, endMillis - nowMillis), 1000), View.OnAttachStateChangeListener {
    private var stopped = false

    init {
        holder.binding.daysLabel.text = words.blocks.home["days"]
        holder.binding.hoursLabel.text = words.blocks.home["hours"]
        holder.binding.minutesLabel.text = words.blocks.home["minutes"]
        onTick(maxOf(0, endMillis - nowMillis))
        holder.binding.root.addOnAttachStateChangeListener(this)
    }

    override fun onTick(millisUntilFinished: Long) {
        val seconds = millisUntilFinished / 1000
        holder.binding.daysView.text = "${seconds / 86400}"
        holder.binding.hoursView.text = "%02d".format(seconds / 3600 % 24)
        holder.binding.minutesView.text = "%02d".format(seconds / 60 % 60)
        holder.binding.secondsView.text = "%02d".format(seconds % 60)
    }

    override fun onFinish() = onTick(0)

    override fun onViewDetachedFromWindow(view: View) {
        cancel()
        stopped = true
    }

    override fun onViewAttachedToWindow(view: View) {
        if (!stopped) return
        view.removeOnAttachStateChangeListener(this)
        holder.timer = OfferCountdownTimer(endMillis, System.currentTimeMillis(), holder, words).apply { start() }
    }
}

/*
 * Shows a list of option values in a RecyclerView, where each row has a radio button or checkbox,
 * a name, an optional surcharge and an out-of-stock icon. updateOptions replaces the list and the
 * display settings together and then redraws every row, so the new settings only appear after it
 * is called. onBindViewHolder styles each row from the value's out-of-stock and selected flags and
 * records the first preselected value it binds as selectedOption. It also attaches a click
 * listener to each row unless out-of-stock clicks are disallowed.
 */
package app.product.options

import com.elmerio.R
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import bindings.ItemOptionBinding
import com.elmerio.models.ProductOption
import holders.OptionViewHolder
import inflation.BindingInflater
import kotlin.jvm.internal.Lambda
import listeners.OptionClickListener
import app.di.ViewUtils

class OptionValueAdapter : RecyclerView.Adapter<OptionViewHolder>() {

    var callback: Lambda<Unit>? = null
    val items = ArrayList<ProductOption.OptionValue>()
    /**
     * onBindViewHolder treats a null id here as meaning that no preselected value has been
     * recorded yet.
     */
    var selectedOption = ProductOption.OptionValue()
    var useRadioButtons = true
    var currencySymbol = ""
    var allowOutOfStockClick = true

    /**
     * Converts the hashCode of the value's id to a Long, so equal ids always give equal item ids.
     */
    override fun getItemId(position: Int): Long {
        return items[position].id.hashCode().toLong()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    fun updateOptions(
        newList: ArrayList<ProductOption.OptionValue>,
        allowOutOfStockClick: Boolean,
        useRadioButtons: Boolean,
        currencySymbol: String
    ) {
        this.allowOutOfStockClick = allowOutOfStockClick
        this.useRadioButtons = useRadioButtons
        this.currencySymbol = currencySymbol
        // The list is cleared and refilled in place because items is a val read by getItemCount
        // and binding. notifyDataSetChanged then rebinds every row so the new flags take effect.
        items.clear()
        items.addAll(newList)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(
        holder: OptionViewHolder,
        position: Int
    ) {
        val option = items[position]

        // The first preselected value becomes the current selection
        if (option.isSelected && selectedOption.id == null) {
            // Rows are bound in scroll order, so "first" means the first row bound, not
            // necessarily the lowest position.
            selectedOption = option
        }

        val binding = holder.binding

        // Out-of-stock rows use this gray for the name, the price and the button tint, while
        // in-stock rows get black text and the default tint.
        val disabledColor = R.color.gray_400

        binding.iconOutOfStock.setVisibility(
            if (option.isOutOfStock == true) View.VISIBLE else View.GONE
        )

        val radioButton = binding.rbOption
        val checkBox = binding.cbOption

        // Only one control is visible per row, but both still receive their checked state and tint
        // below, so either one is correct after a mode switch.
        if (useRadioButtons) {
            checkBox.setVisibility(View.GONE)
            radioButton.setVisibility(View.VISIBLE)
        } else {
            checkBox.setVisibility(View.VISIBLE)
            radioButton.setVisibility(View.GONE)
        }

        val optionName = option.name ?: ""
        val nameView = binding.tvOptionName

        nameView.setText(optionName)

        nameView.setTextColor(
            if (option.isOutOfStock == true) ViewUtils.getColor(nameView, disabledColor)
            else ViewUtils.getColor(nameView, R.color.black)
        )

        // Only an amount of exactly 0.0 hides the price. For example, an amount of 2.5 shows "+ "
        // followed by the formatted price, and a null price or amount also goes to the else
        // branch.
        if (option.price?.amount == 0.0) {
            binding.tvAmount.setVisibility(View.GONE)
        } else {
            val tvAmount = binding.tvAmount
            tvAmount.setText("+ " + option.price?.formatPrice(currencySymbol = currencySymbol))
            tvAmount.setVisibility(View.VISIBLE)
        }

        val priceColor = if (option.isOutOfStock == true) ViewUtils.getColor(
            binding.tvAmount,
            disabledColor
        ) else ViewUtils.getColor(binding.tvAmount, R.color.black)

        binding.tvAmount.setTextColor(priceColor)

        checkBox.setButtonDrawable(ViewUtils.getDrawable(checkBox, R.drawable.option_checkbox))

        val checkTint =
            if (option.isOutOfStock == true) ColorStateList.valueOf(
                ViewUtils.getColor(checkBox, disabledColor)
            ) else ColorStateList.valueOf(ViewUtils.getDefaultColor())

        checkBox.setButtonTintList(checkTint)
        checkBox.setChecked(option.isSelected)

        radioButton.setButtonDrawable(ViewUtils.getDrawable(radioButton, R.drawable.option_radio))

        val radioTint =
            if (option.isOutOfStock == true) ColorStateList.valueOf(
                ViewUtils.getColor(radioButton, disabledColor)
            ) else ColorStateList.valueOf(ViewUtils.getDefaultColor())

        radioButton.setButtonTintList(radioTint)
        radioButton.setChecked(option.isSelected)

        val item = binding.root

        // Out-of-stock values are not clickable unless explicitly allowed
        if (items[position].isOutOfStock == true && !allowOutOfStockClick) {
            // Holders are recycled, so the listener must be cleared or the row would keep one from
            // an earlier in-stock row.
            item.setOnClickListener(null)
            return
        }

        // The listener receives the adapter, the bound value and its position, and 4 is passed
        // through unchanged.
        item.setOnClickListener(
            OptionClickListener(this, option, position, 4)
        )
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): OptionViewHolder {

        // The result is cast to ItemOptionBinding, so the layout must yield that binding type or
        // the cast throws ClassCastException.
        val binding = BindingInflater.inflate(
            null,
            LayoutInflater.from(parent.context),
            false,
            R.layout.item_option
        ) as ItemOptionBinding

        return OptionViewHolder(binding)
    }
}

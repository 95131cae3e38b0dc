/*
 * Renders one branch row in a RecyclerView list and forwards its button clicks. The constructor
 * sets full-width layout and the unselected backgrounds once. bind then rewrites text, visibility,
 * listeners and backgrounds on every call, so a recycled holder never shows the previous branch.
 * Clicks go through BranchClickListener, which reads listener and optionsListener when the click
 * happens, so callers can assign them before or after bind.
 */
package branches

import com.elmerio.R
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.branches.BranchActionLambda
import app.di.DimensionUnit
import app.di.DrawableUtils
import app.di.LayoutSize
import app.di.ViewUtils
import com.elmerio.models.Branch
import com.elmerio.models.LanguageWords
import databinding.ItemBranchBinding
import app.utils.ToStringUtils

class BranchViewHolder(
    val binding: ItemBranchBinding,
) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Called with the branch when the details button is clicked; while null, the click does
     * nothing.
     */
    var listener: BranchActionLambda? = null

    /**
     * Called with the branch when the options button is clicked; while null, the click does
     * nothing.
     */
    var optionsListener: BranchActionLambda? = null

    /**
     * The last branch passed to bind, which bind also reads to choose the selected styling.
     */
    var branch: Branch? = null

    init {
        binding.root.layoutParams =
            ViewUtils.createLayoutParams(
                LayoutSize.FILL,
                LayoutSize.WRAP,
            )
        val rootView = binding.root
        // Default unselected background with a 1.5 dp stroke and 8 dp corner radius; bind replaces
        // it on every call.
        rootView.background =
            DrawableUtils.createDrawable(
                ViewUtils.dpToPx(1.5f),
                ViewUtils.getColorCompat(rootView, R.color.branch_stroke),
                ViewUtils.toPx(8f, DimensionUnit.DP),
                ViewUtils.getColorCompat(binding.root, R.color.light_background),
            )
        val buttonView = binding.btnDetails
        buttonView.background =
            DrawableUtils.createDrawable(
                radius = ViewUtils.toPx(180f, DimensionUnit.DP),
                fillColor = ViewUtils.getColorCompat(buttonView, R.color.branch_button),
            )
        val iconView = binding.icon
        iconView.background =
            DrawableUtils.createDrawable(
                ViewUtils.dpToPx(1f),
                ViewUtils.getColorCompat(rootView, R.color.branch_stroke),
                ViewUtils.toPx(180f, DimensionUnit.DP),
                ViewUtils.getColorCompat(rootView, R.color.highlight),
            )
    }

    /**
     * shouldShowTime picks between two layouts. True shows the details button and the open or
     * closed status with a time line. False shows the options button and the first address line.
     */
    fun bind(
        data: Branch,
        shouldShowTime: Boolean,
        languageWords: LanguageWords,
    ) {
        branch = data

        binding.btnDetails.isVisible = shouldShowTime
        binding.btnOptions.isVisible = !shouldShowTime
        val nameView = binding.tvName
        val name = data.name
        // Cleared first so a null name leaves the row blank instead of showing the name from a
        // recycled row.
        nameView.text = ""
        if (name != null) {
            nameView.text = name
        }
        val timeView = binding.tvTime
        val isOpenView = binding.tvIsOpen

        val rootView = binding.root

        // Cleared so a recycled row without times or address does not keep the previous one.
        timeView.text = ""
        if (shouldShowTime) {
            isOpenView.isVisible = true
            // Only isOpen == true counts as open; a null value is styled as closed.
            if (data.isOpen == true) {
                val preparationTime = data.preparationTime
                if (preparationTime != null) {
                    timeView.text = "${ToStringUtils.getWord(languageWords, "processing_time")} $preparationTime"
                }
                isOpenView.setTextColor(ViewUtils.getColorCompat(rootView, R.color.open_green))
                isOpenView.text = ToStringUtils.getWord(languageWords, "available")
            } else {
                val closestTime = data.closestTime
                if (closestTime != null) {
                    // The working_time word is used as a template. For example, with from 9 and to
                    // 18, ':from - :to' becomes '9 - 18'.
                    timeView.text =
                        (ToStringUtils.getWord(languageWords, "working_time") as String)
                            .replace(":from", closestTime.from.toString())
                            .replace(":to", closestTime.to.toString())
                }
                isOpenView.setTextColor(ViewUtils.getColorCompat(rootView, R.color.closed_red))
                isOpenView.text = ToStringUtils.getWord(languageWords, "closed")
            }
        } else {
            isOpenView.isVisible = false
            // In address mode timeView shows addressOne, and stays empty when the address or its
            // first line is null.
            val formatted = data.formatted
            if (formatted != null) {
                val addressOne = formatted.addressOne
                if (addressOne != null) {
                    timeView.text = addressOne
                }
            }
        }
        val detailsButton = binding.btnDetails
        detailsButton.text = ToStringUtils.getWord(languageWords, "details")
        // Each bind creates new listeners that capture this bind's branch, so a click reports the
        // branch now shown, not one from an earlier bind.
        detailsButton.setOnClickListener(BranchClickListener(this, data, 0))
        val optionsButton = binding.btnOptions
        optionsButton.setOnClickListener(BranchClickListener(this, data, 1))

        val iconView = binding.icon
        // A selected row switches the row stroke and the icon fill to the primary color and shows
        // a glyph. Both branches set both backgrounds, so a recycled row loses any earlier
        // selection styling.
        if (branch?.isSelected == true) {
            rootView.background =
                DrawableUtils.createDrawable(
                    ViewUtils.dpToPx(1.5f),
                    ViewUtils.primaryColor(),
                    ViewUtils.toPx(8f, DimensionUnit.DP),
                    ViewUtils.getColorCompat(rootView, R.color.light_background),
                )
            iconView.background =
                DrawableUtils.createDrawable(
                    ViewUtils.dpToPx(1f),
                    ViewUtils.getColorCompat(rootView, R.color.branch_stroke),
                    ViewUtils.toPx(180f, DimensionUnit.DP),
                    ViewUtils.primaryColor(),
                )
            iconView.text = "\uea9d"
        } else {
            rootView.background =
                DrawableUtils.createDrawable(
                    ViewUtils.dpToPx(1.5f),
                    ViewUtils.getColorCompat(rootView, R.color.branch_stroke),
                    ViewUtils.toPx(8f, DimensionUnit.DP),
                    ViewUtils.getColorCompat(rootView, R.color.light_background),
                )
            iconView.background =
                DrawableUtils.createDrawable(
                    ViewUtils.dpToPx(1f),
                    ViewUtils.getColorCompat(rootView, R.color.branch_stroke),
                    ViewUtils.toPx(180f, DimensionUnit.DP),
                    ViewUtils.getColorCompat(rootView, R.color.highlight),
                )
            // Cleared so an unselected row never keeps the glyph of a row that was selected
            // before.
            iconView.text = ""
        }
    }

}

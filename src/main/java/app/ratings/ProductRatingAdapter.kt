package app.ratings

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.elmerio.models.LanguageWords
import com.elmerio.models.OrderDetailsRating.RatingProductModel

/** The order's products on the rating form, each to rate, with images when the store takes them. */
class ProductRatingAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val items = ArrayList<RatingProductModel>()
    var onRateClick: ((RatingProductModel) -> Unit)? = null
    var onEdit: ((RatingProductModel) -> Unit)? = null
    var onDelete: ((RatingProductModel) -> Unit)? = null

    fun setData(languageWords: LanguageWords, newItems: List<RatingProductModel>?, canUploadImages: Boolean) {
        items.clear()
        items.addAll(newItems.orEmpty())
        notifyDataSetChanged()
    }

    fun getSubmittedRatings(): List<RatingProductModel>? = TODO("R-orders: the products' ratings the customer gave, null until given")

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        TODO("R-orders: a product's row of the rating form")

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int): Unit =
        TODO("R-orders: show the product, its stars, review and images")
}

/*
 * Shows a product's installments as text rows rendered from their HTML details. submitList
 * replaces the rows and redraws them. Each row's tap goes to an ActionClickListener built with 11,
 * this adapter and that installment.
 */
package app.productdetails

import android.text.Html
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.listeners.ActionClickListener
import com.elmerio.models.ProductDetails

/** The installments of a product details row; a tap hands the installment to [onInstallmentClick]. */
class SelectionState : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var onInstallmentClick: kotlin.jvm.functions.Function1<Any?, Unit>? = null
    val installments = ArrayList<ProductDetails.ServicesBlocks.Installment>()

    /**
     * A null list clears all rows.
     */
    fun submitList(list: List<ProductDetails.ServicesBlocks.Installment>?) {
        installments.clear()
        installments.addAll(list.orEmpty())
        notifyDataSetChanged()
    }

    override fun getItemCount() = installments.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(TextView(parent.context)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val installment = installments[position]
        (holder.itemView as TextView).text = Html.fromHtml(installment.details.orEmpty(), Html.FROM_HTML_MODE_COMPACT)
        holder.itemView.setOnClickListener(ActionClickListener(11, this, installment))
    }
}

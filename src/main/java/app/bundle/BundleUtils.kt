package app.bundle

import android.os.Bundle
import com.elmerio.models.Product
import com.elmerio.models.ProductDetails

/** The product sheets' list arguments, read with their element type. */
object BundleUtils {
    fun getSizeGuideList(args: Bundle): ArrayList<ProductDetails.SizeGuides>? =
        args.getParcelableArrayList("size_guide_list", ProductDetails.SizeGuides::class.java)

    fun getConsistedProducts(args: Bundle): ArrayList<Product>? =
        args.getParcelableArrayList("consisted_products", Product::class.java)
}

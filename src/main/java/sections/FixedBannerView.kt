package sections

import android.content.Context
import android.view.View
import com.elmerio.models.HomePageModel
import utils.load

/** A fixed banner: its image with its title over it. */
class FixedBannerView(context: Context) : PromotionView(context) {
    fun setData(settings: HomePageModel.Settings) {
        homeImage.load(settings.image)
        homeLabel.text = settings.title
        homeLabel.visibility = if (settings.title.isNullOrEmpty()) View.GONE else View.VISIBLE
    }
}

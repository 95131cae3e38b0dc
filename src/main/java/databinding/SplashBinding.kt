/*
 * Binds the splash screen: its logo, an included permission block, and text fields for a store id,
 * a mobile token and a merchant id, under a FrameLayout root.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.viewbinding.ViewBinding
import com.elmerio.R

/** Binding of layout/fragment_splash. */
class SplashBinding private constructor(
    override val root: FrameLayout,
    val ivLogo: ImageView,
    val permission: PermissionBinding,
    val etStoreId: EditText,
    val etTokenMobile: EditText,
    val etMerchantId: EditText,
) : ViewBinding {
    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): SplashBinding =
            bind(inflater.inflate(R.layout.fragment_splash, parent, attachToParent))

        /**
         * PermissionBinding.bind resolves the included block's own views during this call, so a
         * missing id inside that block also throws from here.
         */
        fun bind(view: View) = SplashBinding(
            view as FrameLayout,
            view.findViewById(R.id.iv_logo)!!,
            PermissionBinding.bind(view.findViewById(R.id.permission)!!),
            view.findViewById(R.id.et_store_id)!!,
            view.findViewById(R.id.et_token_mobile)!!,
            view.findViewById(R.id.et_merchant_id)!!,
        )
    }
}

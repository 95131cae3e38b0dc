package app.callbacks

import app.di.AppConfig
import com.elmerio.features.splash.SplashViewModel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Stores the merchant id the splash preview form was given. */
class SetMerchantIdLambda(private val viewModel: SplashViewModel, private val merchantId: Long, completion: Continuation<Unit>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        AppConfig.MERCHANT_ID = merchantId
    }
}

package app.callbacks

import com.elmerio.features.splash.SplashViewModel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Stores the merchant id the splash preview form was given. */
class SetMerchantIdLambda(private val viewModel: SplashViewModel, private val merchantId: Long, completion: Continuation<Unit>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope): Unit = TODO("T-other: store the preview form's merchant id")
}

package app.cache

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.retry

/** A cart answer's flow, tried [retries] more times on failure, that keeps the stored item count in step. */
class CartFetchFlow(flow: Flow<Any?>, repository: CartRepository, retries: Int) :
    Flow<Any?> by flow.retry(retries.toLong()).onEach({ CartCountLambda(repository)(it) })

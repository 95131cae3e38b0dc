package com.elmerio.features.store.qrCode

import app.cache.AnalyticsRepository
import com.elmerio.bases.BaseViewModel

/** The screen's view model, with what ViewModelFactory hands it. */
class QrCodeViewModel(
    val analyticsRepository: AnalyticsRepository,
) : BaseViewModel()

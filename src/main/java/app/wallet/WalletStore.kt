package app.wallet

import app.api.ApiService

/** The customer's wallet, from the backend. */
class WalletStore(val apiService: ApiService)

package app.account

/** The account list's kinds of rows; a row's view type is its ordinal. */
enum class AccountViewType { LOYALTY_WALLET, LOGIN, SUPPORT, DISCOVER, HEADER, MENU, LOGOUT, ABOUT }

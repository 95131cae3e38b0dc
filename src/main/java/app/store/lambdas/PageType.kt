package app.store.lambdas

import L3.U0_2

/** A page of notifications for the screen: its items (a) and number (b). */
class PageType(val page: U0_2)

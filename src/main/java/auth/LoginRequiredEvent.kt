package auth

/** A stale login: the customer signs in again before adding to the cart. */
object LoginRequiredEvent

package listeners

/** An action on a cart row: [kind] 0 removes the item. */
fun interface CartActionListener {
    fun onAction(kind: Int, item: Any?)
}

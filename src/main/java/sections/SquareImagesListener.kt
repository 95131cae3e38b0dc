package sections

/** A tap on the square photo at a position, handed to its section's click handler. */
class SquareImagesListener(private val holder: SquareImagesViewHolder) : (Int) -> Unit {
    override fun invoke(position: Int) {
        holder.clickHandler?.invoke(position)
    }
}

package commentsheet

/** A tap on the comment field's sign-in link. */
class SignClickLambda(private val sheet: Any, private val kind: Int) : () -> Unit {
    override fun invoke(): Unit = TODO("S-comments: open the login from the comments sheet")
}

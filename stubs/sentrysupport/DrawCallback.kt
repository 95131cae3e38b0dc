// Stand-in for the Runnable that Sentry Android's FirstDrawDoneListener runs once the first frame is drawn.
package sentrysupport

typealias DrawCallback = Runnable

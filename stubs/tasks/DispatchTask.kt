// The Runnable block that kotlinx-coroutines-android's HandlerContext posts: app.tasks.DispatchTask in R8's merge, not in the build yet.
package tasks

typealias DispatchTask = Runnable

// A library's executor behind TaskRunnable kind 3 (the library is unidentified)
package executors

interface TaskExecutor : java.util.concurrent.Executor

// A library's task owner behind TaskRunnable kind 3 (the library is unidentified)
package tasks

interface TaskOwner

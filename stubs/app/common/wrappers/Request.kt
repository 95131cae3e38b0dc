// A library's request handed on by TaskRunnable kind 0 (the library is unidentified)
package app.common.wrappers

class Request

// Stand-in for a Compose State holding a lazy layout's nearest range.
package stateflow

class StateFlowHolder(val value: Any?)

// Stand-in for DataTransport's TransportScheduleCallback.
package scheduling

interface ScheduleCallback {
    fun onSchedule(error: Exception?)
}

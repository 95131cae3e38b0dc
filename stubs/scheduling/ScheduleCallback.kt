// Stand-in for DataTransport's TransportScheduleCallback.
package scheduling

interface ScheduleCallback

// Stand-in for the Runnable Volley runs after delivering a response.
package task

interface FollowUpTask : Runnable

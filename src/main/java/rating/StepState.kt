package rating

/** How a rating stepper's step looks. */
enum class StepState { NotCompleted, OnProgress, Completed }

package gifting

/** The gifting sheet's steps: the gift, then its receiver. */
enum class GiftingStep { STEP_1, STEP_2 }

package navigation

/** What moves between the bank transfer pages for the landing (AchLandingFragment holds one; no code in the build sets it). */
interface AchNavigator

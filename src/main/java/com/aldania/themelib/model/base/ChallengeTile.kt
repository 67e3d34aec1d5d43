package com.aldania.themelib.model.base

/** A tile of the challenges screen. Absent keys stay null. */
data class ChallengeTile(
    val view: View? = null,
    val title: Label? = null,
    val image: Image? = null,
    val progressBar: ChallengeProgressBar? = null
)

package com.aldania.themelib.model.base

/** The progress bar of a challenges tile: its colours and the style of the text on its left. Absent keys stay null. */
data class ChallengeProgressBar(
    val borderColor: String? = null,
    val progressColor: String? = null,
    val backgroundColor: String? = null,
    val leftComposite: ProgressBarComposite? = null
)

/** The colour and font of a progress bar's text. */
data class ProgressBarComposite(
    val color: String? = null,
    val font: GlobalFont? = null
)

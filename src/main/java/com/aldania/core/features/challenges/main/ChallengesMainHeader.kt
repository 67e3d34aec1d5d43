/*
 * Header view for the challenges screen that inflates its own binding, adds it to itself and
 * styles the progress bar once from the theme current at construction. The theme is read from
 * ThemeManager.liveData.value a single time, so later theme changes do not restyle an existing
 * header. After construction, setName fills the name line and setup fills level, points and
 * progress from a ChallengesUserData.
 */
package com.aldania.core.features.challenges.main

import util.NumberFormatter
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import theme.ThemeManager
import theme.ThemeProvider
import com.aldania.baseuilib.basecomponent.ViewUtils
import com.aldania.baseuilib.extension.ChallengesProgressView
import databinding.ViewChallengesMainHeaderBinding
import challengesmodel.ChallengesUserData

class ChallengesMainHeader(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs) {

    private val nameView: TextView
    private val levelView: TextView
    private val pointsLayout: ConstraintLayout
    private val pointsView: TextView
    private val progressView: ChallengesProgressView
    /**
     * Null when no theme has been set yet, and the progress bar styling in init is then skipped.
     */
    private val themeProvider: ThemeProvider? = ThemeManager.liveData.value as ThemeProvider?

    init {
        val inflater = LayoutInflater.from(context)
        val binding = ViewChallengesMainHeaderBinding.inflate(inflater, this, false)
        nameView = binding.txtViewName
        levelView = binding.txtViewLevel

        progressView = binding.progressBar

        pointsView = binding.txtViewPoints
        pointsLayout = binding.constraintPtsLayout

        binding.setThemeProvider(themeProvider)

        themeProvider?.let {

            // The chain ends in a plain let, so a missing theme entry passes null on to getColor,
            // and the bar keeps its current color unless getColor returns one. The same pattern
            // repeats for each style below.
            it.getThemeChallenges()?.accountTile?.progressBar?.borderColor.let { borderColor ->
                it.getColor(borderColor)?.let { color ->
                    progressView.setProgressBoarderColor(color)
                }
            }

            it.getThemeChallenges()?.accountTile?.progressBar?.progressColor.let { progressColor ->
                it.getColor(progressColor)?.let { color ->
                    progressView.setProgressColor(color)
                }
            }

            it.getThemeChallenges()?.accountTile?.progressBar?.backgroundColor.let { backgroundColor ->
                it.getColor(backgroundColor)?.let { color ->
                    progressView.setProgressTotalColor(color)
                }
            }

            // One theme font sets both the typeface and the text size of the progress text.
            it.getThemeChallenges()?.accountTile?.progressBar?.leftComposite?.font.let { font ->
                it.getFont(font)?.let { font ->
                    progressView.setTypeface(font.typeface)
                    progressView.setTextSize(font.size)
                }
            }

            it.getThemeChallenges()?.accountTile?.progressBar?.leftComposite?.color.let { textColor ->
                it.getColor(textColor)?.let { color ->
                    progressView.setProgressTextColor(color)
                }
            }
        }

        ViewUtils.Tagger.tagView(binding.root, "ChallengesUserHeader")
        addView(binding.root)
    }

    fun setName(string: String) {
        nameView.setText(string)
    }

    fun setup(user: ChallengesUserData) {
        levelView.setText("${user.name} - ${user.level}")

        // A null points value leaves only " Rewards Points", with a leading space. Otherwise the
        // formatter's output comes before that suffix.
        pointsView.setText("${user.points?.let { NumberFormatter.format(it) } ?: ""} Rewards Points")
        levelView.setVisibility(View.VISIBLE)
        pointsLayout.setVisibility(View.VISIBLE)

        // Both values are needed to build a ProgressBarState. If either is null the bar goes
        // INVISIBLE, which still keeps its space in the layout.
        if (user.progress != null && user.progressTotal != null) {
            progressView.setVisibility(View.VISIBLE)
            progressView.state =
                ChallengesProgressView.ProgressBarState(
                    user.progress!!,
                    user.progressTotal!!
                )
        } else
            progressView.setVisibility(View.INVISIBLE)
    }
}

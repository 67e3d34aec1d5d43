/*
 * Declares the credit-score detail screen's views, including cards, a factor list, a line chart,
 * two score views, a toolbar and several texts. It also declares two bindable variables: a
 * ThemeModel and a Boolean for whether a score is available. The constructor sets every view field
 * once, and the variable setters are abstract. The inflate overloads load fragmentDetailLayout,
 * which DataBinderMapperImpl resolves to a DetailBindingImpl.
 */
package com.renmenia.creditscore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.LineChart;
import com.google.android.material.card.MaterialCardView;
import com.renmenia.commonui.components.score.ScoreView;
import com.renmenia.commonui.components.textView.GDTextView;
import com.renmenia.commonui.components.toolbar.GDToolbar;
import com.renmenia.greendotmobilesdk.ResourceIdsMain;
import com.renmenia.theme.model.ThemeModel;

public abstract class DetailBinding extends ViewDataBinding {

    @NonNull

    public final MaterialCardView summaryCard;

    @NonNull

    public final MaterialCardView detailCard;

    @NonNull

    public final GDTextView titleText;

    @NonNull

    public final AppCompatImageView iconImage;

    @NonNull

    public final GDTextView valueText;

    @NonNull

    public final AppCompatImageView arrowIcon;

    @NonNull

    public final RecyclerView factorList;

    @NonNull

    public final AppCompatImageView infoIcon;

    @NonNull

    public final ImageView backgroundImage;

    @NonNull

    public final LineChart chart;

    @NonNull

    public final ScoreView scoreView;

    @NonNull

    public final ScoreView vantageScoreView;

    @NonNull

    public final GDToolbar toolbar;

    @NonNull

    public final GDTextView captionText;

    @NonNull

    public final GDTextView scoreText;

    @NonNull

    public final GDTextView hintText;

    @NonNull

    public final GDTextView scoreLabel;

    @NonNull

    public final GDTextView footnoteText;

    @NonNull

    public final GDTextView noteText;

    @Bindable

    public ThemeModel theme;

    /**
     * A boxed Boolean, so null is possible; DetailBindingImpl treats null as false when unboxing.
     */
    @Bindable

    public Boolean scoreAvailable;

    /**
     * Arguments are assigned to fields of the same names in this order, so a subclass must pass
     * views in the same order, as DetailBindingImpl does from its bindings array.
     */
    public DetailBinding(Object _bindingComponent, View _root, MaterialCardView summaryCard, MaterialCardView detailCard, GDTextView titleText, AppCompatImageView iconImage, GDTextView valueText, AppCompatImageView arrowIcon, RecyclerView factorList, AppCompatImageView infoIcon, ImageView backgroundImage, LineChart chart, ScoreView scoreView, ScoreView vantageScoreView, GDToolbar toolbar, GDTextView captionText, GDTextView scoreText, GDTextView hintText, GDTextView scoreLabel, GDTextView footnoteText, GDTextView noteText) {
        // Field count 0 means no observable fields of the variables are tracked.
        super(_bindingComponent, _root, 0);
        this.summaryCard = summaryCard;
        this.detailCard = detailCard;
        this.titleText = titleText;
        this.iconImage = iconImage;
        this.valueText = valueText;
        this.arrowIcon = arrowIcon;
        this.factorList = factorList;
        this.infoIcon = infoIcon;
        this.backgroundImage = backgroundImage;
        this.chart = chart;
        this.scoreView = scoreView;
        this.vantageScoreView = vantageScoreView;
        this.toolbar = toolbar;
        this.captionText = captionText;
        this.scoreText = scoreText;
        this.hintText = hintText;
        this.scoreLabel = scoreLabel;
        this.footnoteText = footnoteText;
        this.noteText = noteText;
    }

    @NonNull
  public static DetailBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    DetailBinding binding = inflate(inflater, root);
    // Only a non-null root receives the view; attachToRoot with a null root returns an unattached
    // binding.
    if (attachToRoot && root != null) {
      root.addView(binding.getRoot());
    }
    return binding;
  }

  @NonNull

    public static DetailBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent) {
        DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
        // Inflation itself never attaches and the parent only supplies layout parameters; the cast
        // relies on the mapper returning a DetailBindingImpl for this layout.
        return (DetailBinding) ViewDataBinding.inflateInternal(inflater, ResourceIdsMain.fragmentDetailLayout, parent, false, defaultComponent);
    }

    public abstract void setTheme(ThemeModel theme);

    /**
     * Null is accepted and leads to the score-related views being hidden once bindings run.
     */
    public abstract void setScoreAvailable(Boolean scoreAvailable);
}

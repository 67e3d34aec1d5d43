/*
 * Binds two variables to a settings form built on WebViewFormBinding: a ThemeModel that styles
 * text, icons, layers and backgrounds, and an ObservableBoolean named loading that drives a check
 * box in both directions. dirtyFlags uses bit 0x1 for loading, 0x2 for the item and 0x4 for a full
 * invalidation, so executeBindings refreshes only what changed. setLoading registers the
 * observable as local field 0, so a later set on it reaches onFieldChange. Toggling the check box
 * runs checkedListener.
 */
package com.renmenia.vault.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.helper.widget.Layer;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;

import com.renmenia.commonui.components.FormEditText;
import com.renmenia.commonui.components.buttons.BorderlessButton;
import com.renmenia.commonui.components.checkbox.GDCheckBox;
import com.renmenia.commonui.components.imageview.AvatarImageView;
import com.renmenia.commonui.components.textView.GDTextView;
import com.renmenia.commonui.components.textView.TextViewBindingsKt;
import com.renmenia.commonui.components.toolbar.GDToolbar;
import com.renmenia.commonui.components.webview.MainWebView;
import com.renmenia.greendotmobilesdk.ViewIds;
import com.renmenia.theme.ThemeBindingAdapters;
import com.renmenia.theme.model.ThemeModel;

public final class ThemeSettingsBinding extends WebViewFormBinding {

	/**
	 * Slots 10 to 20 of the 21-entry bindings array are found by view id; the rest come from
	 * binding tags.
	 */
	public static final SparseIntArray sViewsWithIds;

	static {
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(ViewIds.toolbar, 10);
		sViewsWithIds.put(ViewIds.settingsScrollView, 11);
		sViewsWithIds.put(ViewIds.headerImage, 12);
		sViewsWithIds.put(ViewIds.settingsGroup, 13);
		sViewsWithIds.put(ViewIds.settingsHeaderText, 14);
		sViewsWithIds.put(ViewIds.settingsTitleText, 15);
		sViewsWithIds.put(ViewIds.settingsEditText, 16);
		sViewsWithIds.put(ViewIds.settingsHintText, 17);
		sViewsWithIds.put(ViewIds.settingsWebView, 18);
		sViewsWithIds.put(ViewIds.settingsContainer, 19);
		sViewsWithIds.put(ViewIds.settingsButton, 20);
	}

	/**
	 * Read and changed inside synchronized (this) blocks, apart from the initial -1 set in the
	 * constructor.
	 */
	public long dirtyFlags;
	// Writes the check box state back into the bound loading flag
	public InverseBindingListener checkedListener = new InverseBindingListener() {
		@Override
		public final void onChange() {
			boolean value = checkBox.isChecked();

			ObservableBoolean loading = ThemeSettingsBinding.this.loading;
			// With no loading object bound, the checked state is not stored anywhere.
			if (loading != null) {
				loading.set(value);
			}
		}
	};
	@NonNull
	public final ConstraintLayout rootLayout;
	@NonNull
	public final Layer backgroundLayer;
	@NonNull
	public final GDCheckBox checkBox;

	public ThemeSettingsBinding(DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 21, null, sViewsWithIds));
	}

	public ThemeSettingsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root
				, (BorderlessButton) bindings[20]
				, (GDTextView) bindings[4]
				, (Group) bindings[13]
				, (ImageView) bindings[3]
				, (Layer) bindings[2]
				, (AvatarImageView) bindings[6]
				, (ImageView) bindings[7]
				, (FormEditText) bindings[16]
				, (Layer) bindings[5]
				, (GDTextView) bindings[15]
				, (GDTextView) bindings[1]
				, (GDToolbar) bindings[10]
				, (MainWebView) bindings[18]
		);
		dirtyFlags = -1L;
		errorText.setTag(null);
		icon.setTag(null);
		iconLayer.setTag(null);
		avatar.setTag(null);
		logo.setTag(null);
		formLayer.setTag(null);
		rootLayout = (ConstraintLayout) bindings[0];
		rootLayout.setTag(null);
		backgroundLayer = (Layer) bindings[8];
		backgroundLayer.setTag(null);
		checkBox = (GDCheckBox) bindings[9];
		checkBox.setTag(null);
		titleText.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public final void invalidateAll() {
		synchronized (this) {
			// With only bit 0x4 pending, every block in executeBindings runs, including the
			// listener setup.
			dirtyFlags = 0x4L;
		}
		requestRebind();
	}

	@Override
	public final boolean hasPendingBindings() {
		synchronized (this) {
			if (dirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	public final boolean setVariable(int variableId, Object variable) {
		boolean variableSet = true;
		// 22 selects loading and 57 the item; other ids return false.
		if (22 == variableId) {
			setLoading((ObservableBoolean) variable);
		} else if (57 == variableId) {
			setItem((ThemeModel) variable);
		} else {
			variableSet = false;
		}
		return variableSet;
	}

	@Override
	public final void setLoading(ObservableBoolean loading) {
		// Registers loading as local field 0 so that its change notifications reach onFieldChange;
		// passing a new object replaces the previous registration.
		updateRegistration(0, loading);
		this.loading = loading;
		synchronized (this) {
			dirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(22);
		super.requestRebind();
	}

	@Override
	public final void setItem(ThemeModel item) {
		this.item = item;
		synchronized (this) {
			dirtyFlags |= 0x2L;
		}
		notifyPropertyChanged(57);
		super.requestRebind();
	}

	@Override
	public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		switch (localFieldId) {
			case 0:
				return onChangeLoading((ObservableBoolean) object, fieldId);
			default:
				return false;
		}
	}

	private boolean onChangeLoading(ObservableBoolean loading, int fieldId) {
		// Field id 0 is the whole-object notification that ObservableBoolean.set sends; the method
		// marks loading dirty and returns true, so a rebind is scheduled.
		if (fieldId == 0) {
			synchronized (this) {
				dirtyFlags |= 0x1L;
			}
			return true;
		}
		return false;
	}

	@Override
	public final void executeBindings() {
		long dirtyFlags = 0;
		String cardBorderColor = null;
		String tintColor = null;
		String primaryTextColor = null;
		Integer textSize = null;
		String iconColor = null;
		String backgroundColor = null;
		Integer cardCornerSize = null;
		boolean loadingGet = false;
		synchronized (this) {
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}

		ThemeModel item = this.item;
		ObservableBoolean loading = this.loading;
		// Example: a setItem alone gives dirtyFlags 0x2; 0x2 & 0x6 is non-zero but 0x2 & 0x5 is
		// zero, so the styles are reapplied and the check box is left alone.
		if ((dirtyFlags & 0x6L) != 0) {

			if (item != null) {
				cardBorderColor = item.getCardBorderColor();
				tintColor = item.getTintColor();
				primaryTextColor = item.getPrimaryTextColor();
				textSize = item.getTextSize();
				iconColor = item.getIconColor();
				backgroundColor = item.getBackgroundColor();
				cardCornerSize = item.getCardCornerSize();
			}
		}
		// After a set on loading only bit 0x1 is set, so only this read and the check box update
		// run, and the model is not read again.
		if ((dirtyFlags & 0x5L) != 0) {

			if (loading != null) {
				// read loading.get()
				loadingGet = loading.get();
			}
		}
		// backgroundColor goes to both avatar and rootLayout, and the shadow adapter receives the
		// full item twice, once for formLayer and once for backgroundLayer.
		if ((dirtyFlags & 0x6L) != 0) {

			ThemeBindingAdapters.bindTextColor(this.errorText, primaryTextColor);
			ThemeBindingAdapters.bindColorFilter(this.icon, iconColor);
			ThemeBindingAdapters.bindBackgroundCorners(this.iconLayer, cardCornerSize, cardBorderColor, null);
			ThemeBindingAdapters.bindBackgroundColor(this.avatar, backgroundColor);
			ThemeBindingAdapters.bindColorFilter(this.logo, tintColor);
			ThemeBindingAdapters.bindBackgroundShadow(this.formLayer, item, null, null, null);
			ThemeBindingAdapters.bindBackgroundColor(this.rootLayout, backgroundColor);
			ThemeBindingAdapters.bindBackgroundShadow(this.backgroundLayer, item, null, null, null);
			TextViewBindingsKt.bindTextSize(this.titleText, textSize);
		}
		if ((dirtyFlags & 0x5L) != 0) {

			// loadingGet stays false when loading is null, so the box is unchecked in that case.
			CompoundButtonBindingAdapter.setChecked(this.checkBox, loadingGet);
		}
		if ((dirtyFlags & 0x4L) != 0) {
			// Runs only on a full invalidation, not on each loading or item change.
			CompoundButtonBindingAdapter.setListeners(this.checkBox, null, checkedListener);
		}
	}
}

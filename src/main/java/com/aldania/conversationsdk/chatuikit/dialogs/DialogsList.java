/*
 * RecyclerView for dialog items that accepts only a DialogsListAdapter and hands it the
 * DialogStyle parsed from the view's XML attributes before attaching it. The adapter setter also
 * installs a vertical LinearLayoutManager and an item animator without change animations. If no
 * manager has been set by attach time, onAttachedToWindow adds a default one.
 */
package com.aldania.conversationsdk.chatuikit.dialogs;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import dialogitem.DialogItem;
import dialogstyle.DialogStyle;

public class DialogsList extends RecyclerView {

    /**
     * Stays null when the list is built with the Context-only constructor, which skips
     * initAttributes, so the adapter then receives null.
     */
    public DialogStyle dialogStyle;

    public DialogsList(Context context) {
        super(context);
    }

    public DialogsList(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public <DIALOG extends DialogItem<?>> void setAdapter(DialogsListAdapter<DIALOG> adapter) {
        setAdapterWithOrientation(adapter,false);
    }

    public <DIALOG extends DialogItem<?>> void setAdapterWithOrientation(DialogsListAdapter<DIALOG> adapter, boolean reverseLayout) {

        SimpleItemAnimator itemAnimator = new DefaultItemAnimator();
        // Updates to an existing item redraw in place, without the cross-fade change animation.
        itemAnimator.setSupportsChangeAnimations(false);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(),LinearLayoutManager.VERTICAL, reverseLayout);

        this.setItemAnimator(itemAnimator);
        this.setLayoutManager(linearLayoutManager);
        adapter.setDialogStyle(this.dialogStyle);

        // super is needed because this class's own setAdapter(Adapter) throws.
        super.setAdapter(adapter);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (this.getLayoutManager() != null) {
            return;
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this.getContext(), LinearLayoutManager.VERTICAL, false);
        DefaultItemAnimator itemAnimator = new DefaultItemAnimator();

        this.setLayoutManager(linearLayoutManager);
        this.setItemAnimator(itemAnimator);
    }

    @Override
    public void setAdapter(RecyclerView.Adapter adapter) {
        // The overload is chosen by the argument's static type, so even a DialogsListAdapter held
        // in an Adapter variable lands here and throws.
        throw new IllegalArgumentException("You can't set adapter to DialogsList. Use #setAdapter(DialogsListAdapter) instead.");
    }

    public final void initAttributes(Context context, AttributeSet attrs) {
        this.dialogStyle = DialogStyle.parse(context, attrs);
    }

    public DialogStyle getMyDialogStyle() {
        return this.dialogStyle;
    }

    public DialogsList(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(context, attrs);
    }
}

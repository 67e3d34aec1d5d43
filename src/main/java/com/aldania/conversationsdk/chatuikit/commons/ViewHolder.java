/*
 * Base RecyclerView holder whose subclasses fill their item view from one typed data item in bind.
 */
package com.aldania.conversationsdk.chatuikit.commons;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class ViewHolder<DATA extends Object> extends RecyclerView.ViewHolder {
    public ViewHolder(View itemView) {
        super(itemView);
    }

    public abstract void bind(DATA data);
}

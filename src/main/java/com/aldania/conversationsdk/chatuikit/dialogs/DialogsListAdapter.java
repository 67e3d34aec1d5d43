package com.aldania.conversationsdk.chatuikit.dialogs;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import dialogitem.DialogItem;
import dialogstyle.DialogStyle;

/**
 * Rows of a conversations list: each conversation's name and last message.
 */
public class DialogsListAdapter<DIALOG extends DialogItem<?>> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final List<DIALOG> items = new ArrayList<>();
    private DialogStyle dialogStyle = new DialogStyle();

    public void setDialogStyle(DialogStyle dialogStyle) {
        if (dialogStyle != null) this.dialogStyle = dialogStyle;
    }

    public void setItems(List<DIALOG> dialogs) {
        items.clear();
        items.addAll(dialogs);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(new TextView(parent.getContext())) { };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        DIALOG dialog = items.get(position);
        TextView row = (TextView) holder.itemView;
        row.setTextColor(dialogStyle.titleColor);
        Object last = dialog.getLastMessage();
        row.setText(dialog.getDialogName() + (last == null ? "" : "\n" + last));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}

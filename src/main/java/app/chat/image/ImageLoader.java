/*
 * Contract for putting a message image into an ImageView: loadImage must be implemented, while
 * showProgress and bindItem default to doing nothing.
 */
package app.chat.image;

import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import DialogItems.MessageBase;

public interface ImageLoader {
    void loadImage(ImageView imageView, String url, int status,Object progress);

    default void showProgress(ImageView imageView, int position, int status, int sent, Object progress) {
        // Do nothing
    }

    default void bindItem(ImageView imageView, MessageBase item, RecyclerView.ViewHolder holder, Object payload) {
        // Do nothing
    }
}

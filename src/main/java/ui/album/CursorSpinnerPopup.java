/*
 * Pairs a modal ListPopupWindow that lists cursor rows with a TextView anchor that shows the
 * display name of the chosen row. setAdapter and setAnchorView must both run before the user taps,
 * because the click handlers read adapter and anchorView. The anchor stays hidden until the first
 * choice and then fades in when AnimationUtils allows it. A user click dismisses the popup,
 * updates the anchor and then forwards to onItemSelectedListener. selectItem updates the anchor in
 * the same way but does not call the listener.
 */
package ui.album;

import util.AnimationUtils;
import model.CursorRowMapper;

import android.content.Context;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CursorAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.ListPopupWindow;

import com.aldania.conversationsdk.R;

/**
 * Wrapper class for a dropdown PopupWindow and and anchor TextView View pair.
 */
public class CursorSpinnerPopup {
  public ListPopupWindow popup;
  public CursorAdapter adapter;
  public TextView anchorView;
  public AdapterView.OnItemSelectedListener onItemSelectedListener;

  /**
   * Sizes are given in dp and scaled by screen density. At density 2.0 the popup is 432 px wide,
   * shifted 32 px right and 96 px up, so it opens over its anchor.
   */
  public CursorSpinnerPopup(@NonNull Context context) {
    popup = new ListPopupWindow(context, null, R.attr.listPopupWindowStyle);
    popup.setModal(true);
    float density = context.getResources().getDisplayMetrics().density;
    popup.setContentWidth((int) (216 * density));
    popup.setHorizontalOffset((int) (16 * density));
    popup.setVerticalOffset((int) (-48 * density));

    popup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        onItemChosen(parent.getContext(), position);

        if(onItemSelectedListener != null) onItemSelectedListener.onItemSelected(parent, view, position, id);
      }
    });
  }

  /**
   * Moves the adapter's shared cursor to the chosen row, so other readers of that cursor see the
   * new position afterwards.
   */
  public final void onItemChosen(Context context, int position) {
    popup.dismiss();
    Cursor cursor = adapter.getCursor();
    cursor.moveToPosition(position);
    String album = CursorRowMapper.fromCursor(cursor).getDisplayName(context);
    if (anchorView.getVisibility() == View.VISIBLE) {
      anchorView.setText(album);
    } else {
      // On the first choice the anchor goes from GONE to visible. It fades from alpha 0 to 1 over
      // the system long animation time, or appears at once when animation is off.
      if (AnimationUtils.canAnimate()) {
        anchorView.setAlpha(0f);
        anchorView.setVisibility(View.VISIBLE);
        anchorView.setText(album);
        anchorView.animate()
                .alpha(1f)
                .setDuration(context.getResources().getInteger(android.R.integer.config_longAnimTime))
                .start();
      } else {
        anchorView.setVisibility(View.VISIBLE);
        anchorView.setText(album);
      }
    }
  }

  public void setAdapter(CursorAdapter cursorAdapter) {
    popup.setAdapter(cursorAdapter);
    adapter = cursorAdapter;
  }

  public void setAnchorView(TextView anchor) {
    anchorView = anchor;

    // Index 2 is the right-hand compound drawable. The anchor must have one, or setColorFilter
    // below fails on null.
    Drawable arrow = anchor.getCompoundDrawables()[2];

      TypedArray array = anchor.getContext().getTheme().obtainStyledAttributes(new int[] { R.attr.album_element_color });
    // Falls back to 0 when the theme lacks album_element_color, and recycles the TypedArray right
    // after reading it.
    int color = array.getColor(0, 0);
    array.recycle();

    arrow.setColorFilter(color, PorterDuff.Mode.SRC_IN);

    anchorView.setVisibility(View.GONE);
    anchorView.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        int padding = v.getResources().getDimensionPixelSize(R.dimen.album_item_height);
        // Shows at most six rows before the list scrolls. With rows 60 px high, 10 albums give 360
        // px and 4 albums give 240 px.
        popup.setHeight(adapter.getCount() > 6 ? padding * 6 : padding * adapter.getCount());
        popup.show();
      }
    });
    // Lets a press-and-drag on the anchor open the popup and select in one gesture.
    anchorView.setOnTouchListener(popup.createDragToOpenListener(anchorView));
  }

  public void selectItem(Context context, int position) {
    popup.setSelection(position);
    onItemChosen(context, position);
  }

  /**
   * The popup can be positioned against a different view than the TextView that shows the
   * selection.
   */
  public void setPopupAnchor(View view) {
    popup.setAnchorView(view);
  }

  public void setOnItemSelectedListener(AdapterView.OnItemSelectedListener listener) {
    onItemSelectedListener = listener;
  }
}

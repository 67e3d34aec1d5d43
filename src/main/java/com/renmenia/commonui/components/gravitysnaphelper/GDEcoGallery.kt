package com.renmenia.commonui.components.gravitysnaphelper

import android.content.Context
import android.database.DataSetObserver
import android.util.AttributeSet
import android.widget.BaseAdapter
import android.widget.HorizontalScrollView
import android.widget.LinearLayout

/**
 * The add-vault page's icon gallery (as its binding, the vault's GalleryFormBinding, maps it from the layout): a
 * horizontal row of its adapter's views, one of them selected. A tapped item becomes the selected one; the page can
 * also pick one ([setNextSelectedPositionInt], then [layoutSelection]). Each new selection is reported to the
 * [EcoAdapterView.OnItemSelectedListener]; the first item is selected once the adapter's row is laid out.
 */
class GDEcoGallery @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : HorizontalScrollView(context, attrs) {

    private val row = LinearLayout(context).apply { orientation = LinearLayout.HORIZONTAL }
    private var listener: EcoAdapterView.OnItemSelectedListener? = null
    private var nextSelectedPosition = INVALID_POSITION

    /** The selected item's position, [INVALID_POSITION] before the first selection. */
    var selectedPosition = INVALID_POSITION
        private set

    /** While set, the gallery asks for no new layout (the page sets its selection in one go). */
    var blockLayoutRequests = false

    private val observer = object : DataSetObserver() {
        override fun onChanged() = fill()
        override fun onInvalidated() = fill()
    }

    var adapter: BaseAdapter? = null
        set(value) {
            field?.unregisterDataSetObserver(observer)
            field = value
            value?.registerDataSetObserver(observer)
            selectedPosition = INVALID_POSITION
            nextSelectedPosition = if ((value?.count ?: 0) > 0) 0 else INVALID_POSITION
            row.removeAllViews()
            fill()
        }

    init {
        isHorizontalScrollBarEnabled = false
        addView(row, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
    }

    fun setOnItemSelectedListener(listener: EcoAdapterView.OnItemSelectedListener?) {
        this.listener = listener
    }

    /** The position [layoutSelection] selects next. */
    fun setNextSelectedPositionInt(position: Int) {
        nextSelectedPosition = position
    }

    /** Selects the position set by [setNextSelectedPositionInt], shows it and reports it if it changed. */
    fun layoutSelection() {
        val count = adapter?.count ?: 0
        val position = nextSelectedPosition
        if (position !in 0 until count) {
            if (count == 0 && selectedPosition != INVALID_POSITION) {
                selectedPosition = INVALID_POSITION
                listener?.onNothingSelected()
            }
            return
        }
        if (position == selectedPosition) return
        selectedPosition = position
        row.getChildAt(position)?.let { smoothScrollTo(it.left, 0) }
        listener?.onItemSelected(position)
    }

    /** Binds the adapter's views into the row, reusing the views already there. */
    private fun fill() {
        val adapter = adapter ?: return
        for (i in 0 until adapter.count) {
            val old = row.getChildAt(i)
            val view = adapter.getView(i, old, row)
            if (view !== old) {
                if (old != null) row.removeViewAt(i)
                row.addView(view, i)
            }
            view.setOnClickListener {
                setNextSelectedPositionInt(i)
                layoutSelection()
            }
        }
        while (row.childCount > adapter.count) row.removeViewAt(row.childCount - 1)
        if (adapter.count == 0) layoutSelection()
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        if (selectedPosition == INVALID_POSITION && nextSelectedPosition != INVALID_POSITION) layoutSelection()
    }

    override fun requestLayout() {
        // Called by the view's own constructor too, before this class's fields are set.
        if (!blockLayoutRequests) super.requestLayout()
    }

    companion object {
        const val INVALID_POSITION = -1
    }
}

package com.renmenia.commonui.components.gravitysnaphelper

/**
 * The selection callbacks of the SDK's adapter views ([GDEcoGallery]), with the members their callers implement.
 */
object EcoAdapterView {
    interface OnItemSelectedListener {
        /** The item at [position] became the selected one. */
        fun onItemSelected(position: Int)

        /** The selection went away (the adapter emptied). */
        fun onNothingSelected()
    }
}

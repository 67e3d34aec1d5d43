package com.renmenia.commonui.utils

import android.content.res.Resources
import android.view.View
import android.view.ViewGroup

/**
 * Utility class for automatically tagging Views with identifiers based on their resource names.
 */
class ViewTagUtils {

    /**
     * Named companion, so callers can refer to it as ViewTagUtils.Tagger.
     */
    companion object Tagger {
        /**
         * Extracts the resource name from a View and sets it as the View's tag.
         * If a prefix is provided, it will be prepended to the tag.
         * The prefix has spaces removed before being used.
         *
         * @param view The view to tag
         * @param prefix The prefix for the tag, may be empty
         */
        fun setTagFromResource(view: View, prefix: String) {
            // Check if the view has a valid ID resource
            if (view.id > 0 && view.id != View.NO_ID) {
                // Get the full resource name in format "package:type/name"
                val resourceName = try {
                    view.resources.getResourceName(view.id)
                } catch (e: Resources.NotFoundException) {
                    return
                }

                // Extract just the name part after the slash
                val startIndex = resourceName.indexOf("/") + 1
                // No slash gives startIndex 0 and the whole name is used; a trailing slash gives
                // startIndex equal to length and no tag is set.
                if (startIndex in resourceName.indices) {
                    // Skip if the resource name contains "merchant_logo"
                    if (resourceName.contains("merchant_logo")) return
                    // If prefix is empty, use just the resource name
                    if (prefix.isEmpty()) {
                        val tag = resourceName.substring(startIndex)
                        view.tag = tag
                    } else {
                        // Prefix "Home Screen" with "com.app:id/submit_button" gives
                        // "HomeScreen_submit_button".
                        val tag = "${prefix.replace(" ", "")}_${resourceName.substring(startIndex)}"
                        view.tag = tag
                    }
                }
            }
        }

        /**
         * Recursively tags all Views in a view hierarchy.
         *
         * @return the given data
         */
        fun tagViewTree(view: View, data: String): String {
            // Set tag for the current view
            setTagFromResource(view, data)

            // If this is a ViewGroup, process all of its children recursively
            if (view is ViewGroup) {
                for (i in 0 until view.childCount) {
                    val child = view.getChildAt(i)
                    // Depth-first; every descendant gets the same prefix, not its parent's tag.
                    tagViewTree(child, data)
                }
            }
            return data
        }
    }
}

/*
 * Checks that project resources resolve at test time. A layout inflates through the app's R class
 * and the app-name string loads. A GDProgressSpinner built from an attribute set shows its label
 * in the layout's progress_label view and updates it through setLabel. The last test compares
 * layout IDs across two R classes and reads an appcompat string through that library's own R
 * class.
 */
package com.aldania.go2bank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.aldania.baseuilib.extension.GDProgressSpinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The resource pipeline: aapt's R classes and resource APK, loaded by Robolectric. */
@RunWith(RobolectricTestRunner.class)
public class AppResourcesTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void inflatesProjectLayoutThroughR() {
        // Inflating with a null parent returns the layout's own root view, in which progress_label
        // is looked up.
        View root = LayoutInflater.from(app).inflate(R.layout.item_progress_bar_overlay, null);
        assertTrue(root.findViewById(R.id.progress_label) instanceof TextView);
        assertEquals("go2bank", app.getString(R.string.app_name));
    }

    @Test
    public void progressSpinnerShowsItsLabelAttribute() {
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(android.R.attr.text, "Loading").build();
        GDProgressSpinner spinner = new GDProgressSpinner(app, attrs);
        assertEquals("Loading", ((TextView) spinner.findViewById(R.id.progress_label)).getText().toString());
        spinner.setLabel("Done");
        assertEquals("Done", ((TextView) spinner.findViewById(R.id.progress_label)).getText().toString());
    }

    @Test
    public void otherRPackagesShareTheAppTable() {
        // Equal IDs show that both R classes point at the same entry in the linked resource table.
        assertEquals(R.layout.item_progress_bar_overlay,
                com.renmenia.greendotmobilesdk.R.layout.item_progress_bar_overlay);
        // a library resource through its own R class, resolved from the linked table
        assertEquals("Navigate up", app.getString(androidx.appcompat.R.string.abc_action_bar_up_description));
    }
}

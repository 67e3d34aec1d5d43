package app.loader;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import data.CursorLoaderFactory;

import java.lang.ref.WeakReference;

/**
 * Loads one cursor through the activity's loader manager and passes results to a callback. Only a
 * weak reference to the activity is held. Every loader callback does nothing once that activity
 * has been collected.
 */
public class CursorLoaderHelper implements LoaderManager.LoaderCallbacks<Cursor> {

    static final String STATE_CURRENT_SELECTION = "state_current_selection";

    public WeakReference<Context> contextRef;
    public LoaderManager loaderManager;
    public CursorCallback callback;
    public int currentSelection;
    public boolean delivered;

    public interface CursorCallback {
        void onCursorLoaded(Cursor cursor);
        void onCursorReset();
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        final Context context = contextRef.get();
        if (context == null) {
            return null;
        }
        // The flag stays false until the newly created loader delivers its first result.
        delivered = false;
        return CursorLoaderFactory.create(context);
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        final Context context = contextRef.get();
        if (context == null) {
            return;
        }
        // Every result is passed on: when the data changes the loader delivers a new cursor and
        // closes the one it delivered before.
        delivered = true;
        callback.onCursorLoaded(data);
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        final Context context = contextRef.get();
        if (context == null) {
            return;
        }
        // Unlike results, resets are forwarded every time.
        callback.onCursorReset();
    }

    /**
     * Attaches this helper class to the given activity. The contextRef holds a weak reference
     * to the activity, and its support loader manager is used for loading.
     */
    public void attach(FragmentActivity activity, CursorCallback callback) {
        this.contextRef = new WeakReference<>(activity);
        this.loaderManager = activity.getSupportLoaderManager();
        this.callback = callback;
    }

    /**
     * Kicks off the CursorLoader with id 1.
     */
    public void startLoading() {
        // Loader id 1 must stay the same as the id release() uses.
        loaderManager.initLoader(1, null, this);
    }

    /**
     * Releases the loader with id 1 and drops the reference to the callback.
     */
    public void release() {
        LoaderManager loaderManager = this.loaderManager;
        if (loaderManager != null) {
            loaderManager.destroyLoader(1);
        }
        // Dropping the callback here stops it from being reached after release.
        callback = null;
    }

    public void saveState(Bundle outState) {
        outState.putInt(STATE_CURRENT_SELECTION, currentSelection);
    }

    public void restoreState(Bundle savedInstanceState) {
        // A null bundle on first creation leaves the current selection untouched.
        if (savedInstanceState == null) {
            return;
        }
        // Bundle.getInt returns 0 when the key is missing.
        currentSelection = savedInstanceState.getInt(STATE_CURRENT_SELECTION);
    }

    public int getCurrentSelection() {
        return currentSelection;
    }

    public void setCurrentSelection(int currentSelection) {
        this.currentSelection = currentSelection;
    }
}

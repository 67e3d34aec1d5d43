/*
 * Inflates the failover layout and maps its three buttons one-to-one onto FailoverListener calls
 * to the host activity. The host must implement FailoverListener, or attaching fails with a
 * ClassCastException.
 */
package com.lanlazo.misnap.misnapworkflow_UX2_ingo.ui.screen;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.aldania.go2bank.R;

/**
 * Shown when automatic capture keeps failing: the user tries again, takes the picture by hand, or
 * gives up.
 */
public class VideoDetailedFailoverFragment extends Fragment {

    /** Implemented by the host activity. */
    public interface FailoverListener {
        void onVideoHelpRetry();

        void onManualCaptureSelected();

        void onFailoverClosed();
    }

    public FailoverListener listener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        listener = (FailoverListener) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.misnap_failover, container, false);
        // Every click checks the listener first, because after onDetach it is null. The buttons
        // stay enabled, so repeated taps call the listener again.
        rootView.findViewById(R.id.misnapFailoverRetry).setOnClickListener(v -> {
            if (listener != null) listener.onVideoHelpRetry();
        });
        rootView.findViewById(R.id.misnapFailoverManual).setOnClickListener(v -> {
            if (listener != null) listener.onManualCaptureSelected();
        });
        rootView.findViewById(R.id.misnapFailoverClose).setOnClickListener(v -> {
            if (listener != null) listener.onFailoverClosed();
        });
        return rootView;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the fragment keeps no reference to the activity once it is detached.
        listener = null;
    }
}

/*
 * Fills a shared tutorial layout with texts chosen by the document type from the arguments. It
 * hides the layout's check box and reports the button press to the host activity. The host must
 * implement VideoTutorialListener, or onAttach throws a ClassCastException. The listener is
 * dropped on detach, and presses that arrive afterwards do nothing.
 */
package com.lanlazo.misnap.misnapworkflow_UX2_ingo.ui.screen;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.renmenia.greendotmobilesdk.ResourceIdsMain;
import com.renmenia.greendotmobilesdk.StringRes;
import com.renmenia.greendotmobilesdk.ViewIds;
import com.lanlazo.misnap.params.DocumentType;

/**
 * The first-time tutorial of the automatic (video) capture: what to do before the camera starts
 * looking for the document. Its button ends the tutorial.
 */
public class FTVideoTutorialFragment extends Fragment {

    /** Implemented by the host activity. */
    public interface VideoTutorialListener {
        void onTutorialFinished();
    }

    public VideoTutorialListener listener;
    public DocumentType docType;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast fails at attach time, so a host that lacks the interface is caught before any
        // view is built.
        listener = (VideoTutorialListener) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires arguments that hold KEY_DOC_CHECKER; requireArguments throws when there are no
        // arguments at all.
        docType = (DocumentType) requireArguments().getSerializable("KEY_DOC_CHECKER");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Checks get their own top and bottom texts; the middle text is the same for every
        // document type.
        View rootView = inflater.inflate(ResourceIdsMain.tutorialText, container, false);
        ((TextView) rootView.findViewById(ViewIds.tutorialTextTop))
                .setText(getString(docType.isCheck() ? StringRes.tutorialCheckTop : StringRes.tutorialTop));
        ((TextView) rootView.findViewById(ViewIds.tutorialTextMiddle)).setText(getString(StringRes.tutorialMiddle));
        ((TextView) rootView.findViewById(ViewIds.tutorialTextBottom))
                .setText(getString(docType.isCheck() ? StringRes.tutorialCheckBottom : StringRes.tutorialBottom));
        // Hidden because this screen offers no "show again" choice, so nothing here changes
        // TutorialPreferences.
        rootView.findViewById(ViewIds.tutorialCheckBox).setVisibility(View.GONE);
        rootView.findViewById(ViewIds.tutorialButton).setOnClickListener(v -> {
            if (listener != null) {
                // Disabling the button first stops a double tap from finishing the tutorial twice.
                v.setEnabled(false);
                listener.onTutorialFinished();
            }
        });
        return rootView;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }
}

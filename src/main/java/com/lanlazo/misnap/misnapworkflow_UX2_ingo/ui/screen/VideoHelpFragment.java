/*
 * Shows the video help screen: a three-part text picked by the document type from the arguments,
 * plus a button that tells the host activity through VideoHelpListener that the user wants to
 * continue. onAttach binds the listener, onCreate reads the type, and onCreateView fills the
 * views. onResume posts the same text as a HintMessageEvent on the default EventBus, and onDetach
 * clears the listener.
 */
package com.lanlazo.misnap.misnapworkflow_UX2_ingo.ui.screen;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.renmenia.greendotmobilesdk.ViewIds;
import com.renmenia.greendotmobilesdk.ResourceIdsMain;
import com.renmenia.greendotmobilesdk.StringRes;
import com.lanlazo.misnap.events.HintMessageEvent;
import com.lanlazo.misnap.params.DocumentType;

import org.greenrobot.eventbus.EventBus;

/**
 * The Help Screen Fragment
 */
public class VideoHelpFragment extends Fragment {

    /** Whether the info button has been clicked to prevent multiple click events */
    public boolean clicked = false;

    /** The document type passed in the arguments */
    public DocumentType docType;

    /**
     * Callback listener implemented by the host activity to respond to HelpFragment events
     */
    public interface VideoHelpListener {
        /**
         * Called when the help screen's button is pressed
         */
        void onVideoHelpContinue();
    }

    /** The HelpFragment's callback listener */
    public VideoHelpListener listener;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        try {
            // The host must implement VideoHelpListener; a failed cast is rethrown with the
            // context's description, so attaching fails at once.
            listener = (VideoHelpListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // KEY_DOCTYPE must be present in the arguments, since onCreateView and onResume call
        // methods on docType directly.
        docType = (DocumentType) getArguments().getSerializable("KEY_DOCTYPE");
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Get resource xml file for help screen and inflate
        View rootView = inflater.inflate(ResourceIdsMain.videoHelp, container, false);
        TextView tv1 = (TextView)rootView.findViewById(ViewIds.videoHelpTextTop);
        TextView tv2 = (TextView)rootView.findViewById(ViewIds.videoHelpTextMiddle);
        TextView tv3 = (TextView)rootView.findViewById(ViewIds.videoHelpTextBottom);

        // Only the top and bottom lines depend on the type; the middle video help line is shared.
        tv2.setText(getString(StringRes.videoHelpMiddle));
        // The first matching test decides: check, then passport, then driver license, with the
        // generic video help strings as the fallback.
        if (docType.isCheck()) {
            tv1.setText(getString(StringRes.videoHelpCheckTop));
            tv3.setText(getString(StringRes.videoHelpCheckBottom));
        } else if (docType.isPassport()){
            tv1.setText(getString(StringRes.videoHelpPassportTop));
            tv3.setText(getString(StringRes.videoHelpPassportBottom));
        } else if (docType.isDriverLicense()){
            tv1.setText(getString(StringRes.videoHelpLicenseTop));
            tv3.setText(getString(StringRes.videoHelpLicenseBottom));
        } else {
            tv1.setText(getString(StringRes.videoHelpTop));
            tv3.setText(getString(StringRes.videoHelpBottom));
        }

        // The generic findViewById infers Button from the assignment, so no cast is needed.
        final Button infoButton = rootView.findViewById(ViewIds.videoHelpButton);

        infoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The clicked flag lets one tap through per fragment instance, since nothing here
                // clears it; after onDetach the null listener blocks the call as well.
                if (listener != null && !clicked) {
                    clicked = true;
                    listener.onVideoHelpContinue();
                }
            }
        });

        return rootView;
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        // Nulling the listener stops a late tap from reaching a detached activity.
        listener = null;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Repeats the on-screen text in top, middle, bottom order, using the same branch order as
        // onCreateView. It is posted on each resume with the fixed arguments -1 and 2000.
        StringBuilder sb = new StringBuilder();
        if (docType.isCheck()) {
            sb.append(getString(StringRes.videoHelpCheckTop));
            sb.append(getString(StringRes.videoHelpMiddle));
            sb.append(getString(StringRes.videoHelpCheckBottom));
        } else if (docType.isPassport()) {
            sb.append(getString(StringRes.videoHelpPassportTop));
            sb.append(getString(StringRes.videoHelpMiddle));
            sb.append(getString(StringRes.videoHelpPassportBottom));
        } else if (docType.isDriverLicense()) {
            sb.append(getString(StringRes.videoHelpLicenseTop));
            sb.append(getString(StringRes.videoHelpMiddle));
            sb.append(getString(StringRes.videoHelpLicenseBottom));
        } else {
            sb.append(getString(StringRes.videoHelpTop));
            sb.append(getString(StringRes.videoHelpMiddle));
            sb.append(getString(StringRes.videoHelpBottom));
        }
        HintMessageEvent textEvent = new HintMessageEvent(-1, sb.toString(), 2000);
        EventBus.getDefault().post(textEvent);

    }
}

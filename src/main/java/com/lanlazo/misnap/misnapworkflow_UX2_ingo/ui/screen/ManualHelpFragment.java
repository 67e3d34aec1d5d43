/*
 * Shows a three-part help text chosen by the document type passed in the arguments, and tells the
 * host activity through HelpListener when the user continues. onAttach binds the host as listener,
 * onCreate reads the type, and onCreateView fills the text views and wires the button. onResume
 * posts the same text as a HintMessageEvent on the default EventBus, and onDetach drops the
 * listener.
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
public class ManualHelpFragment extends Fragment {

    /** Whether the info button has been clicked to prevent multiple click events */
    public boolean clicked = false;

    /** The document type passed in the arguments */
    public DocumentType docType;

    /**
     * Callback listener implemented by the host activity to respond to HelpFragment events
     */
    public interface HelpListener {
        /**
         * Called when the help screen's button is pressed
         */
        void onHelpContinue();
    }

    /** The HelpFragment's callback listener */
    public HelpListener listener;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        try {
            // The host must implement HelpListener; a failed cast is rethrown with the context's
            // description, so attaching fails at once.
            listener = (HelpListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments must carry KEY_DOCTYPE, since onCreateView and onResume call methods on
        // docType directly.
        docType = (DocumentType) getArguments().getSerializable("KEY_DOCTYPE");
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Get resource xml file for help screen and inflate
        View rootView = inflater.inflate(ResourceIdsMain.manualHelp, container, false);
        TextView tv1 = (TextView)rootView.findViewById(ViewIds.helpTextTop);
        TextView tv2 = (TextView)rootView.findViewById(ViewIds.helpTextMiddle);
        TextView tv3 = (TextView)rootView.findViewById(ViewIds.helpTextBottom);

        // The middle line is the same for every type; only the top and bottom lines vary.
        tv2.setText(getString(StringRes.helpMiddle));
        // Branch order matters when a type answers true to more than one test: checks win, then
        // passports, then licenses, and anything else gets the generic text.
        if (docType.isCheck()) {
            tv1.setText(getString(StringRes.helpCheckTop));
            tv3.setText(getString(StringRes.helpCheckBottom));
        } else if (docType.isPassport()){
            tv1.setText(getString(StringRes.helpPassportTop));
            tv3.setText(getString(StringRes.helpPassportBottom));
        } else if (docType.isDriverLicense()){
            tv1.setText(getString(StringRes.helpLicenseTop));
            tv3.setText(getString(StringRes.helpLicenseBottom));
        } else {
            tv1.setText(getString(StringRes.helpTop));
            tv3.setText(getString(StringRes.helpBottom));
        }

        final Button infoButton = (Button) rootView.findViewById(ViewIds.helpButton);

        infoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the first tap reaches the listener because clicked is never reset here; a
                // null listener after onDetach also stops the call.
                if (listener != null && !clicked) {
                    clicked = true;
                    listener.onHelpContinue();
                }
            }
        });

        return rootView;
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        // Cleared so a late tap cannot reach a detached activity.
        listener = null;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Builds the hint from the same strings and in the same branch order as onCreateView, top
        // then middle then bottom. It is posted on each resume with the fixed arguments -1 and
        // 2000.
        StringBuilder sb = new StringBuilder();
        if (docType.isCheck()) {
            sb.append(getString(StringRes.helpCheckTop));
            sb.append(getString(StringRes.helpMiddle));
            sb.append(getString(StringRes.helpCheckBottom));
        } else if (docType.isPassport()) {
            sb.append(getString(StringRes.helpPassportTop));
            sb.append(getString(StringRes.helpMiddle));
            sb.append(getString(StringRes.helpPassportBottom));
        } else if (docType.isDriverLicense()) {
            sb.append(getString(StringRes.helpLicenseTop));
            sb.append(getString(StringRes.helpMiddle));
            sb.append(getString(StringRes.helpLicenseBottom));
        } else {
            sb.append(getString(StringRes.helpTop));
            sb.append(getString(StringRes.helpMiddle));
            sb.append(getString(StringRes.helpBottom));
        }
        HintMessageEvent textEvent = new HintMessageEvent(-1, sb.toString(), 2000);
        EventBus.getDefault().post(textEvent);
    }
}

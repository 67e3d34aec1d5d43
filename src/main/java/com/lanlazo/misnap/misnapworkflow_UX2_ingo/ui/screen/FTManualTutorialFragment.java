/*
 * Shows a capture tutorial for the document type and orientation passed in the fragment arguments,
 * and reports back to the host activity through TutorialListener. onAttach binds the host as
 * listener, and onCreate reads the arguments. onCreateView then builds either an image layout (for
 * types where isSupportedId or isBarcode holds) or a three-part text layout, and wires the
 * continue button and the opt-out checkbox. updateImage picks the picture again when the
 * configuration changes, and onResume posts the tutorial text as a HintMessageEvent on the default
 * EventBus.
 */
package com.lanlazo.misnap.misnapworkflow_UX2_ingo.ui.screen;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.renmenia.greendotmobilesdk.ResourceIds;
import com.renmenia.greendotmobilesdk.ViewIds;
import com.renmenia.greendotmobilesdk.ResourceIdsMain;
import com.renmenia.greendotmobilesdk.StringRes;
import com.lanlazo.misnap.events.HintMessageEvent;
import com.lanlazo.misnap.params.DocumentType;
import com.lanlazo.misnap.utils.MiSnapUtils;

import com.lanlazo.misnap.misnapworkflow_UX2_ingo.storage.TutorialPreferences;

import org.greenrobot.eventbus.EventBus;

/**
 * The Tutorial Screen Fragment
 */
public class FTManualTutorialFragment extends Fragment implements CompoundButton.OnCheckedChangeListener {

    /** Whether the info button has been clicked to prevent multiple click events */
    public boolean clicked = false;

    /** The document type passed in the arguments */
    public DocumentType docChecker;

    /** The screen orientation passed in the arguments */
    public int orientation;

    /** The tutorial image */
    public ImageView tutorialImage;

    /**
     * Callback listener implemented by the host activity to respond to TutorialFragment events
     */
    public interface TutorialListener {
        /**
         * Called when the info button is pressed
         */
        void onTutorialContinue();
    }

    /** The TutorialFragment's callback listener */
    public TutorialListener listener;

    /**
     * Update the tutorial images
     */
    public final void updateImage() {
        // Rotation is read live from the activity on each call, while the landscape test below
        // uses the orientation stored from the arguments. A 180-degree rotation is tested first,
        // so an upside-down display gets the rotated image whatever the stored orientation.
        int rotation = MiSnapUtils.getDisplayRotation(requireActivity());
        // Each document family has a rotated, a landscape and a portrait image; a type matching
        // none of these branches leaves the image view unchanged.
        if (docChecker.isPassport()) {
            if (rotation == Surface.ROTATION_180) {
                tutorialImage.setImageResource(ResourceIds.passportTutorialRotated);
            } else if (isLandscape()) {
                tutorialImage.setImageResource(ResourceIds.passportTutorialLandscape);
            } else {
                tutorialImage.setImageResource(ResourceIds.passportTutorialPortrait);
            }
        } else if (docChecker.isIdCardFront() || docChecker.isDriverLicense()) {
            if (rotation == Surface.ROTATION_180) {
                tutorialImage.setImageResource(ResourceIds.idFrontTutorialRotated);
            } else if (isLandscape()) {
                tutorialImage.setImageResource(ResourceIds.idFrontTutorialLandscape);
            } else {
                tutorialImage.setImageResource(ResourceIds.idFrontTutorialPortrait);
            }
        } else if (docChecker.isIdCardBack()) {
            if (rotation == Surface.ROTATION_180) {
                tutorialImage.setImageResource(ResourceIds.idBackTutorialRotated);
            } else if (isLandscape()) {
                tutorialImage.setImageResource(ResourceIds.idBackTutorialLandscape);
            } else {
                tutorialImage.setImageResource(ResourceIds.idBackTutorialPortrait);
            }
        } else if (docChecker.isBarcode()) {
            if (rotation == Surface.ROTATION_180) {
                tutorialImage.setImageResource(ResourceIds.barcodeTutorialRotated);
            } else if (isLandscape()) {
                tutorialImage.setImageResource(ResourceIds.barcodeTutorialLandscape);
            } else {
                tutorialImage.setImageResource(ResourceIds.barcodeTutorialPortrait);
            }
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement TutorialListener; otherwise the cast failure is
        // rethrown with the context's description, so attaching fails at once.
        try {
            listener = (TutorialListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only the image layout has a tutorialImage to refresh, so text-only types skip this.
        // updateImage still judges landscape by the stored argument, not by newConfig.
        if (docChecker.isSupportedId() || docChecker.isBarcode()) {
            updateImage();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments must hold both keys; a missing KEY_ORIENTATION reads as 0, which
        // isLandscape treats as portrait.
        docChecker = (DocumentType) getArguments().getSerializable("KEY_DOC_CHECKER");
        orientation = getArguments().getInt("KEY_ORIENTATION");
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView;
        // The same isSupportedId-or-isBarcode test picks the layout here, in
        // onConfigurationChanged, for the checkbox and in onResume, so all four must be kept in
        // step.
        if (docChecker.isSupportedId() || docChecker.isBarcode()) {
            rootView = inflater.inflate(ResourceIdsMain.tutorialWithImage, container, false);
            TextView tv2 = (TextView)rootView.findViewById(ViewIds.tutorialImageText);
            // The bottom tutorial string is parsed as HTML so its markup renders as styled text.
            tv2.setText(Html.fromHtml(getString(StringRes.tutorialBottom)));

            tutorialImage = (ImageView) rootView.findViewById(ViewIds.tutorialImage);

            updateImage();
        } else {
            rootView = inflater.inflate(ResourceIdsMain.tutorialText, container, false);
            TextView tv1 = (TextView)rootView.findViewById(ViewIds.tutorialTextTop);
            TextView tv2 = (TextView)rootView.findViewById(ViewIds.tutorialTextMiddle);
            TextView tv3 = (TextView)rootView.findViewById(ViewIds.tutorialTextBottom);

            tv2.setText(getString(StringRes.tutorialMiddle));
            // Checks get their own top and bottom strings; every other text-only type shares the
            // generic ones, and both share the middle line.
            if (docChecker.isCheck()) {
                tv1.setText(getString(StringRes.tutorialCheckTop));
                tv3.setText(getString(StringRes.tutorialCheckBottom));
            } else {
                tv1.setText(getString(StringRes.tutorialTop));
                tv3.setText(getString(StringRes.tutorialBottom));
            }
        }

        final Button infoButton = (Button) rootView.findViewById(ViewIds.tutorialButton);
        infoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The clicked flag lets only the first tap through; nothing here resets it, so
                // later taps on this fragment instance are ignored. After onDetach the null
                // listener also blocks the call.
                if (listener != null && !clicked) {
                    clicked = true;
                    listener.onTutorialContinue();
                }
            }
        });

        CheckBox userAlignedYet = (CheckBox) rootView.findViewById(ViewIds.tutorialCheckBox);
        // The opt-out checkbox is only active in the image layout; the text layout hides it with
        // GONE so it takes no space.
        if (docChecker.isSupportedId() || docChecker.isBarcode()) {
            userAlignedYet.setOnCheckedChangeListener(FTManualTutorialFragment.this);
        } else {
            userAlignedYet.setVisibility(View.GONE);
        }

        return rootView;
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        // Cleared so the button cannot call into an activity that has been detached.
        listener = null;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The hint text repeats what the screen shows, branch for branch, and is posted each time
        // the fragment resumes with the fixed arguments -1 and 2000.
        StringBuilder sb = new StringBuilder();
        if (docChecker.isCheck()) {
            sb.append(getString(StringRes.tutorialCheckTop));
            sb.append(getString(StringRes.tutorialMiddle));
            sb.append(getString(StringRes.tutorialCheckBottom));
        } else if (docChecker.isSupportedId() || docChecker.isBarcode()) {
            // Appending the parsed HTML keeps only its text, so tags do not reach the hint.
            sb.append(Html.fromHtml(getString(StringRes.tutorialBottom)));
        } else {
            sb.append(getString(StringRes.tutorialTop));
            sb.append(getString(StringRes.tutorialMiddle));
            sb.append(getString(StringRes.tutorialBottom));
        }
        HintMessageEvent textEvent = new HintMessageEvent(-1, sb.toString(), 2000);
        EventBus.getDefault().post(textEvent);
    }

    /**
     * Check if the screen is landscape
     *
     * @return Boolean indicating if the screen is landscape
     */
    public final boolean isLandscape() {
        // Square screens count as landscape; any other value, including an undefined orientation
        // of 0, counts as portrait.
        return orientation == Configuration.ORIENTATION_LANDSCAPE || orientation == Configuration.ORIENTATION_SQUARE;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // The saved flag is the inverse of the checkbox: ticking it stores false as the
        // show-tutorial setting for this document type, and unticking it stores true.
        TutorialPreferences.setShowTutorial(getContext(), !b, docChecker);
    }
}

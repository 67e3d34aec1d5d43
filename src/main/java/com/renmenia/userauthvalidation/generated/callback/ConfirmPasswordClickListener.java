/*
 * Handles taps on the confirm button. It reads the fragment from the binding that created it and,
 * if one is set, hides the keyboard. It then takes the password field's text from the fragment's
 * binding and passes it to the view model's submitPassword with an empty second argument. When no
 * fragment has been bound, a tap does nothing.
 */
package com.renmenia.userauthvalidation.generated.callback;

import android.view.View;

import com.renmenia.commonui.components.FormEditText;
import com.renmenia.core.extentions.AndroidUtils;
import com.renmenia.userauthvalidation.databinding.FragmentConfirmPasswordAuthBindingImpl;
import com.renmenia.userauthvalidation.presentation.ConfirmPasswordAuthFragment;
import com.renmenia.userauthvalidation.presentation.ConfirmPasswordViewModel;

public final class ConfirmPasswordClickListener implements View.OnClickListener {
    public final ClickCallback mCallback;
    /**
     * The callback must be a FragmentConfirmPasswordAuthBindingImpl, because onClick casts it to
     * read mFragment.
     */
    public ConfirmPasswordClickListener(ClickCallback callback) {
        mCallback = callback;
    }

    @Override
    public final void onClick(View arg0) {
        // fragment
        ConfirmPasswordAuthFragment fragment = ((FragmentConfirmPasswordAuthBindingImpl) mCallback).mFragment;
        // fragment != null
        boolean fragmentJavaLangObjectNull = false;


        fragmentJavaLangObjectNull = (fragment) != (null);
        if (fragmentJavaLangObjectNull) {



            // The text is read from the fragment's own binding, not from this listener's, so it
            // reflects whatever binding getBinding returns at click time.
            AndroidUtils.hideKeyboardFromFragment(fragment, null);
            // fragment.getBinding().passwordInput.text :: String
            String fragmentBindingPasswordInputTextNull = null;
            // fragment.getBinding().passwordInput :: FormEditText
            FormEditText fragmentBindingPasswordInput = null;
            // fragment.getBinding().passwordInput
            fragmentBindingPasswordInput = fragment.getBinding().passwordInput;
            fragmentBindingPasswordInputTextNull = fragmentBindingPasswordInput.getText();


            // fragment.getViewModel()
            ConfirmPasswordViewModel fragmentViewModel = fragment.getViewModel();
            fragmentViewModel.submitPassword(fragmentBindingPasswordInputTextNull, "");
        }
    }
    public static interface ClickCallback {
    }
}

/*
 * Each time the file chooser reports a change, asks the benefits fragment's companion to refresh
 * that fragment's submit button.
 */
package com.renmenia.scc.presentation.scra;

public final class BenefitsFileChooserListener implements SCRAChooseFileFragment.FileChangeListener {
    public final SCRABenefitsFragment benefitsFragment;

    @Override
    public final void onStateChanged() {
        SCRABenefitsFragment.Companion.updateSubmitButton(this.benefitsFragment);
    }

    public BenefitsFileChooserListener(SCRABenefitsFragment benefitsFragment) {
        super();
        this.benefitsFragment = benefitsFragment;
    }
}

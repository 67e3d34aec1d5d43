package com.renmenia.scc.presentation.scra;

public final class BenefitsFileChooserListener implements SCRAChooseFileFragment.FileChosenListener {
    public final SCRABenefitsFragment benefitsFragment;

    @Override
    public final void onFileSelected() {
        // Forwards the selection to the fragment's static handler; no file details are passed
        // along.
        SCRABenefitsFragment.handleFileSelected(this.benefitsFragment);
    }

    public BenefitsFileChooserListener(SCRABenefitsFragment benefitsFragment) {
        super();
        this.benefitsFragment = benefitsFragment;
    }
}

package bindings;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/** Layout fragment_cashback_program_detail's binding as the cash back mapper makes it (the page inflates FragmentCashbackProgramDetailBinding). */
public class FragmentCashbackProgramDetailBindingImpl extends databinding.FragmentCashbackProgramDetailBinding {
    public FragmentCashbackProgramDetailBindingImpl(@NonNull View root, @Nullable DataBindingComponent component) {
        super(root, component);
    }
}

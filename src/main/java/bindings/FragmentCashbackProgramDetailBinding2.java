package bindings;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/** Layout fragment_cashback_program_detail's binding as the cash back mapper makes it (the page inflates FragmentCashbackProgramDetailBinding). */
public class FragmentCashbackProgramDetailBinding2 extends databinding.FragmentCashbackProgramDetailBinding {
    public FragmentCashbackProgramDetailBinding2(@NonNull View root, @Nullable DataBindingComponent component) {
        super(root, component);
    }
}

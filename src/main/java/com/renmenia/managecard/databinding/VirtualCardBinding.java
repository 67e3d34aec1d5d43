/*
 * Composes two included bindings, front and back, and drives them from a theme model and a flipped
 * flag. The setters and the child change callbacks OR bits into mDirtyFlags and request a rebind.
 * executeBindings snapshots the bits, derives each side's visibility, a content description and
 * two swappable tints, applies them, then runs the pending bindings of both children.
 * invalidateAll, hasPendingBindings and setLifecycleOwner each also reach both children, so the
 * card behaves as one unit.
 */
package com.renmenia.managecard.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.renmenia.greendotmobilesdk.ResourceIdsMain;
import com.renmenia.greendotmobilesdk.StringRes;
import com.renmenia.theme.ThemeBindingAdapters;
import com.renmenia.theme.model.ThemeModel;

public final class VirtualCardBinding extends VirtualCardBaseBinding {

    /**
     * Six slots; the include table for slot 1, the container, puts the front layout at slot 4 and
     * the back layout at slot 5.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(6);
    // dirty flags: 0x1 back, 0x2 front, 0x4 model, 0x8 isFlipped, 0x10 full rebind
    public long mDirtyFlags = -1L;

    static {
        sIncludes.setIncludes(1,
            new String[] {"gd_sdk_manage_card_view_virtual_card_front", "gd_sdk_manage_card_view_virtual_card_back"},
            new int[] {4, 5},
            new int[] {ResourceIdsMain.gd_sdk_manage_card_view_virtual_card_front,
                    ResourceIdsMain.gd_sdk_manage_card_view_virtual_card_back});
    }

    public VirtualCardBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots, indexes 0 to 5, matching the casts in the next constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, null));
    }

    public VirtualCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (CardSummaryBinding) bindings[5]
            , (ImageView) bindings[3]
            , (FrameLayout) bindings[1]
            , (ImageOverlayBaseBinding) bindings[4]
            , (ImageView) bindings[2]
            );
        // Registering each child as contained lets rebind requests from that child go through this
        // parent binding.
        setContainedBinding(this.back);
        this.backgroundImage.setTag(null);
        this.container.setTag(null);
        setContainedBinding(this.front);
        this.logoImage.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 0x10 falls inside every top-level mask that executeBindings tests (0x1c, 0x18 and
            // 0x14), so every group reruns.
            mDirtyFlags = 0x10L;
        }
        // The children are invalidated as well, so they also rebind fully on the next pass.
        front.invalidateAll();
        back.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        // This binding's own bits are checked under the lock and each child's outside it; if any
        // one is dirty, the whole card is pending.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (front.hasPendingBindings()) {
            return true;
        }
        if (back.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Id 57 goes to setModel and id 28 to setIsFlipped; any other id returns false.
        if (57 == variableId) {
            setModel((ThemeModel) variable);
        } else {
            if (28 != variableId) {
                return false;
            }
            setIsFlipped((Boolean) variable);
        }
        return true;
    }

    @Override
    public final void setModel(ThemeModel model) {
        this.mModel = model;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(57);
        super.requestRebind();
    }

    @Override
    public final void setIsFlipped(Boolean isFlipped) {
        this.mIsFlipped = isFlipped;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The front and back receive the same lifecycle owner as this binding.
        this.front.setLifecycleOwner(lifecycleOwner);
        this.back.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the back binding and 1 the front, matching the count of two passed to
        // the base constructor.
        switch (localFieldId) {
            case 0 :
                return onChangeBack((CardSummaryBinding) object, fieldId);
            case 1 :
                return onChangeFront((ImageOverlayBaseBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeBack(CardSummaryBinding back, int fieldId) {
        // Only field id 0 from the child sets a dirty bit; any other field id is reported as not
        // handled.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeFront(ImageOverlayBaseBinding front, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ThemeModel model = mModel;
        Boolean isFlipped = mIsFlipped;
        // Mask 0x1c covers the model (0x4), the flipped flag (0x8) and a full rebind (0x10).
        long flippedDirty = dirtyFlags & 0x1cL;
        int backVisibility = 0;
        String backgroundTint = null;
        boolean flipped;
        int frontVisibility;
        String contentDescription;

        if (flippedDirty != 0) {
            // safeUnbox maps a null flag to false.
            flipped = ViewDataBinding.safeUnbox(isFlipped);
            if (flippedDirty != 0) {
                // These bits record the chosen side, 0x40 and 0x100 when flipped and 0x20 and 0x80
                // otherwise, for the tint masks below to read.
                if (flipped) {
                    dirtyFlags |= 0x40L;
                    dirtyFlags |= 0x100L;
                } else {
                    dirtyFlags |= 0x20L;
                    dirtyFlags |= 0x80L;
                }
            }
            if ((dirtyFlags & 0x18L) != 0) {
                if (flipped) {
                    dirtyFlags |= 0x400L;
                    dirtyFlags |= 0x1000L;
                    dirtyFlags |= 0x4000L;
                } else {
                    dirtyFlags |= 0x200L;
                    dirtyFlags |= 0x800L;
                    dirtyFlags |= 0x2000L;
                }
            }
            // A model-only change (0x4) skips this block, while flips and full rebinds recompute
            // the visibility and the description.
            if ((dirtyFlags & 0x18L) != 0) {
                // Worked case: flipped true gives front VISIBLE, back GONE and the flipped
                // description; false hides the front and leaves backVisibility at its initial 0,
                // which is View.VISIBLE.
                frontVisibility = flipped ? View.VISIBLE : View.GONE;
                contentDescription = flipped
                        ? this.container.getResources().getString(StringRes.cardFlippedDescription)
                        : this.container.getResources().getString(StringRes.cardNotFlippedDescription);
                if (flipped) {
                    backVisibility = View.GONE;
                }
            } else {
                frontVisibility = 0;
                contentDescription = null;
            }
        } else {
            flipped = false;
            frontVisibility = 0;
            contentDescription = null;
        }

        String primaryTint;
        String secondaryTint;
        if ((dirtyFlags & 0x1e0L) != 0) {
            // Worked case: flags 0x8 with the card not flipped add 0x20 | 0x80 = 0xa0; then 0xa0 &
            // 0x120 = 0x20 and 0xa0 & 0xc0 = 0x80, so both tints are read, and a flipped card
            // reads both in the same way.
            if ((dirtyFlags & 0x120L) != 0 && model != null) {
                primaryTint = model.getVirtualCardPrimaryTint();
            } else {
                primaryTint = null;
            }
            if ((dirtyFlags & 0xc0L) != 0 && model != null) {
                secondaryTint = model.getVirtualCardSecondaryTint();
            } else {
                secondaryTint = null;
            }
        } else {
            primaryTint = null;
            secondaryTint = null;
        }

        // Worked case with primary tint P and secondary tint S: not flipped gives background P and
        // logo S; flipped gives background S and logo P.
        long tintDirty = dirtyFlags & 0x1cL;
        String logoTint;
        if (tintDirty != 0) {
            // the two tints swap between the images when the card is flipped
            backgroundTint = flipped ? secondaryTint : primaryTint;
            logoTint = flipped ? primaryTint : secondaryTint;
        } else {
            logoTint = null;
        }

        if ((dirtyFlags & 0x18L) != 0) {
            this.back.getRoot().setVisibility(backVisibility);
            this.front.getRoot().setVisibility(frontVisibility);
            if (ViewDataBinding.getBuildSdkInt() >= 4) {
                this.container.setContentDescription(contentDescription);
            }
        }
        // Mask 0x14 passes the model to the back and refreshes the front on a model change or a
        // full rebind; a flip alone (0x8 & 0x14 = 0) skips this.
        if ((dirtyFlags & 0x14L) != 0) {
            this.back.setCard(model);
            this.front.refreshOverlay();
        }
        if (tintDirty != 0) {
            ThemeBindingAdapters.bindColorFilter(this.backgroundImage, backgroundTint);
            ThemeBindingAdapters.bindColorFilter(this.logoImage, logoTint);
        }
        // The children run their pending bindings last, after this pass has handed them the model,
        // so they bind the new value in the same pass.
        ViewDataBinding.executeBindingsOn(front);
        ViewDataBinding.executeBindingsOn(back);
    }
}

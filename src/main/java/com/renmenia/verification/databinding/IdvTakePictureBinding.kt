/*
 * Binds the take-picture screen's views to a theme, a fragment and an image-capture view model,
 * and sends the screen's four clicks to fragment actions. Each setter and each observed LiveData
 * change sets a bit in mDirtyFlags and asks for a rebind. executeBindings then takes and clears
 * the whole mask under the lock. It recomputes only the values whose bits are set and writes only
 * the views that depend on them. The bindings must be set before clicks are of use, because
 * handleCallback reads mFragment at click time and does nothing while it is null.
 */
package com.renmenia.verification.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.camera.view.PreviewView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.android.material.imageview.ShapeableImageView
import com.renmenia.commonui.components.buttons.BorderlessButton
import com.renmenia.commonui.components.textView.GDTextView
import com.renmenia.commonui.components.textView.bindFontWeight
import com.renmenia.commonui.components.textView.bindTextColor
import com.renmenia.commonui.components.textView.bindTextSize
import com.renmenia.greendotmobilesdk.StringRes
import com.renmenia.greendotmobilesdk.ViewIds
import com.renmenia.theme.ThemeBindingAdapters
import com.renmenia.theme.model.ThemeModel
import com.renmenia.verification.generated.callback.ClickCallbackListener
import com.renmenia.verification.idv.logic.ImageCaptureViewModel
import com.renmenia.verification.idv.presentation.IDVTakePictureFragment
import com.renmenia.verification.idv.presentation.IDVerificationFragment
import com.renmenia.verification.idv.presentation.ImageCaptureCallback
import com.renmenia.verification.idv.view.TransparentCardView
import java.util.concurrent.Executors

/**
 * Each slot of the mapped view array is cast to the parent's view fields in a fixed order, so the
 * slot numbers must match the layout and sViewsWithIds.
 */
public class IdvTakePictureBinding(
  _bindingComponent: DataBindingComponent?,
  _root: View,
  _bindings: Array<Any?>
) : IdvTakePictureFragmentBinding(_bindingComponent, _root,
    _bindings[5] as BorderlessButton,
    _bindings[4] as BorderlessButton,
    _bindings[8] as PreviewView,
    _bindings[2] as ShapeableImageView,
    _bindings[9] as TransparentCardView,
    _bindings[7] as ImageView,
    _bindings[12] as ImageView,
    _bindings[1] as GDTextView,
    _bindings[14] as Group,
    _bindings[6] as GDTextView,
    _bindings[11] as Group,
    _bindings[3] as GDTextView
), ClickCallbackListener.ClickCallback {
  /**
   * Bit meanings: 0x1, 0x2 and 0x4 are the completed, insideResult and outsideResult LiveData; 0x8
   * is theme, 0x10 fragment, 0x20 view model and 0x40 a full rebind. It starts as -1 until init's
   * invalidateAll replaces it with 0x40.
   */
  var mDirtyFlags: Long = -1

  /**
   * Each listener carries a source id (4, 2, 3, 1) that comes back to handleCallback when its view
   * is clicked.
   */
  val mClickCallbackGetter: ClickCallbackListener
  val mClickCallbackSecond: ClickCallbackListener
  val mClickCallbackThird: ClickCallbackListener
  val mClickCallbackFirst: ClickCallbackListener

  /**
   * mapBindings walks the root and fills a 15-slot array, using sViewsWithIds for views located by
   * id.
   */
  constructor(bindingComponent: DataBindingComponent?, root: View) : this(bindingComponent, root,
      ViewDataBinding.mapBindings(bindingComponent, root, 15, null, sViewsWithIds))

  init {
    // These two slots are only cast, so a layout whose views there are not FrameLayouts fails
    // here.
    _bindings[10] as FrameLayout
    _bindings[13] as FrameLayout
    this.retakeButton.setTag(null)
    this.captureButton.setTag(null)
    this.imageView.setTag(null)
    this.frontImage.setTag(null)
    (_bindings[0] as ConstraintLayout).setTag(null)
    this.instructionText.setTag(null)
    this.titleText.setTag(null)
    this.messageText.setTag(null)
    setRootTag(_root)
    // listeners
    mClickCallbackGetter = ClickCallbackListener(this, 4)
    mClickCallbackSecond = ClickCallbackListener(this, 2)
    mClickCallbackThird = ClickCallbackListener(this, 3)
    mClickCallbackFirst = ClickCallbackListener(this, 1)
    // The listeners are created first, so they exist before the first executeBindings attaches
    // them.
    invalidateAll()
  }

  public override fun invalidateAll() {
    synchronized(this) {
        // This assigns rather than ORs, replacing any pending bits with 0x40, which every mask in
        // executeBindings contains, so every section runs.
        mDirtyFlags = 0x40L
    }
    requestRebind()
  }

  public override fun hasPendingBindings(): Boolean {
    synchronized(this) {
        if (mDirtyFlags != 0L) {
            return true
        }
    }
    return false
  }

  public override fun setVariable(variableId: Int, variable: Any?): Boolean  {
    var variableSet = true
    // The same ids are passed to notifyPropertyChanged in the setters. An unknown id returns false
    // so the caller knows nothing was set.
    if (57 == variableId) {
      setTheme(variable as ThemeModel?)
    }
    else if (19 == variableId) {
      setFragment(variable as com.renmenia.verification.idv.presentation.IDVTakePictureFragment?)
    }
    else if (64 == variableId) {
      setViewModel(variable as com.renmenia.verification.idv.logic.ImageCaptureViewModel?)
    }
    else {
      variableSet = false
    }
    return variableSet
  }

  public override fun setTheme(theme: ThemeModel?) {
    this.mTheme = theme
    synchronized(this) {
        // Locked because executeBindings reads and clears the mask under the same monitor.
        mDirtyFlags = mDirtyFlags or 0x8L
    }
    // The fragment's bit 0x10 is in no mask checked by executeBindings, so setFragment changes no
    // view and only affects later clicks.
    notifyPropertyChanged(57)
    super.requestRebind()
  }
  public override fun setViewModel(viewModel: ImageCaptureViewModel?) {
    this.mViewModel = viewModel
    synchronized(this) {
        mDirtyFlags = mDirtyFlags or 0x20L
    }
    notifyPropertyChanged(64)
    super.requestRebind()
  }
  public override fun setFragment(fragment: IDVTakePictureFragment?) {
    this.mFragment = fragment
    synchronized(this) {
        mDirtyFlags = mDirtyFlags or 0x10L
    }
    notifyPropertyChanged(19)
    super.requestRebind()
  }

  /**
   * localFieldId is the slot given to updateLiveDataRegistration (0, 1, 2), and fieldId 0 means
   * the whole LiveData value changed. Returning true makes the binding schedule a rebind.
   */
  public override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
    var changed = false
    when (localFieldId) {
      0 -> {
        `object` as MutableLiveData<*>?
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x1L
                changed = true
            }
        }
      }
      1 -> {
        `object` as MutableLiveData<*>?
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x2L
                changed = true
            }
        }
      }
      2 -> {
        `object` as MutableLiveData<*>?
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x4L
                changed = true
            }
        }
      }
    }
    return changed
  }

  public override fun executeBindings() {
    var dirtyFlags = 0L
    // Snapshot-and-clear means a change arriving during this pass sets a fresh bit and causes
    // another pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags
      mDirtyFlags = 0L
    }
    var themeBackgroundColor: String? = null
    var themeUHeadLineFontFamilyAndroid: String? = null
    var themePrimaryTintColor: String? = null
    var themeUHeadLineFontWeightAndroid: String? = null
    var themeUHeadLineFontSizeAndroid: Int? = null
    var captureButtonVisibility: Int = 0
    val theme = mTheme
    var idvInstructionText: String? = null
    var jobCompletedGetValue: Boolean = false
    var retakeButtonVisibility: Int = 0
    var instructionTextVisibility: Int = 0
    var insideResultGetValue: Boolean = false
    val viewModel = mViewModel
    var outsideResultGetValue: Boolean = false
    var viewModelJobCompleted: LiveData<Boolean>? = null
    var viewModelInsideResult: LiveData<Boolean>? = null
    var viewModelOutsideResult: LiveData<Boolean>? = null

    // 0x48 is theme or full rebind. With a null theme every value stays null and the adapters
    // below receive nulls.
    if ((dirtyFlags and 0x48L) != 0L) {
        if (theme != null) {
            // read theme.backgroundColor
            themeBackgroundColor = theme.backgroundColor
            // read theme.headingFontFamily
            themeUHeadLineFontFamilyAndroid = theme.headingFontFamily
            // read theme.primaryTintColor
            themePrimaryTintColor = theme.primaryTintColor
            // read theme.headingFontWeight
            themeUHeadLineFontWeightAndroid = theme.headingFontWeight
            // read theme.headingFontSize
            themeUHeadLineFontSizeAndroid = theme.headingFontSize
        }
    }
    // 0x67 covers any of the three LiveData bits, the view-model bit or a full rebind.
    if ((dirtyFlags and 0x67L) != 0L) {


        if ((dirtyFlags and 0x61L) != 0L) {
                if (viewModel != null) {
                    // read viewModel.jobCompleted
                    viewModelJobCompleted = viewModel.completed
                }
                // This runs even when viewModel is null, so a replaced or cleared view model also
                // stops observing the old LiveData in slot 0.
                updateLiveDataRegistration(0, viewModelJobCompleted)


                // read safeUnbox(viewModel.jobCompleted.getValue())
                jobCompletedGetValue = ViewDataBinding.safeUnbox(viewModelJobCompleted?.value)
            if((dirtyFlags and 0x61L) != 0L) {
                if(jobCompletedGetValue) {
                        dirtyFlags = dirtyFlags or 0x4000L
                }
                else {
                        dirtyFlags = dirtyFlags or 0x2000L
                }
            }


            if(jobCompletedGetValue) {
                    captureButtonVisibility = View.VISIBLE
            }
            else {
                    captureButtonVisibility = View.GONE
            }
        }

        if ((dirtyFlags and 0x62L) != 0L) {
                if (viewModel != null) {
                    // read viewModel.insideResult
                    viewModelInsideResult = viewModel.insideResult
                }
                // Same re-registration for slot 1, where insideResult = true shows the retake
                // button and false or null hides it.
                updateLiveDataRegistration(1, viewModelInsideResult)


                // read safeUnbox(viewModel.insideResult.getValue())
                insideResultGetValue = ViewDataBinding.safeUnbox(viewModelInsideResult?.value)
            if((dirtyFlags and 0x62L) != 0L) {
                if(insideResultGetValue) {
                        dirtyFlags = dirtyFlags or 0x100L
                }
                else {
                        dirtyFlags = dirtyFlags or 0x80L
                }
            }


            if(insideResultGetValue) {
                    retakeButtonVisibility = View.VISIBLE
            }
            else {
                    retakeButtonVisibility = View.GONE
            }
        }

        // outsideResult drives two views: true selects the back-side instruction string for the
        // title and shows instructionText, while false selects the front-side string and hides it.
        if ((dirtyFlags and 0x64L) != 0L) {
                if (viewModel != null) {
                    // read viewModel.outsideResult
                    viewModelOutsideResult = viewModel.outsideResult
                }
                updateLiveDataRegistration(2, viewModelOutsideResult)


                // read safeUnbox(viewModel.outsideResult.getValue())
                outsideResultGetValue = ViewDataBinding.safeUnbox(viewModelOutsideResult?.value)
            if((dirtyFlags and 0x64L) != 0L) {
                if(outsideResultGetValue) {
                        dirtyFlags = dirtyFlags or 0x400L or 0x1000L
                }
                else {
                        dirtyFlags = dirtyFlags or 0x200L or 0x800L
                }
            }


            if(outsideResultGetValue) {

                // read @string/idv_instruction_before_back
                idvInstructionText = this.titleText.getResources().getString(StringRes.idv_instruction_before_back)
            }
            else {

                // read @string/idv_instruction_before_front
                idvInstructionText = this.titleText.getResources().getString(StringRes.idv_instruction_before_front)
            }
            if(outsideResultGetValue) {
                    instructionTextVisibility = View.VISIBLE
            }
            else {
                    instructionTextVisibility = View.GONE
            }
        }
    }
    // Only a full rebind sets 0x40, so listeners are attached once and not on every data change.
    if ((dirtyFlags and 0x40L) != 0L) {

            this.retakeButton.setOnClickListener(mClickCallbackThird)
            this.captureButton.setOnClickListener(mClickCallbackSecond)
            this.imageView.setOnClickListener(mClickCallbackFirst)
            this.frontImage.setOnClickListener(mClickCallbackGetter)
    }
    // Each view write uses the same mask as its computation, so an untouched view keeps its last
    // value.
    if ((dirtyFlags and 0x62L) != 0L) {

        this.retakeButton.setVisibility(retakeButtonVisibility)
    }
    if ((dirtyFlags and 0x61L) != 0L) {

        this.captureButton.setVisibility(captureButtonVisibility)
    }
    if ((dirtyFlags and 0x48L) != 0L) {

        ThemeBindingAdapters.bindBackgroundColor(this.imageView, themeBackgroundColor)
        bindTextColor(this.instructionText, themePrimaryTintColor)
        ThemeBindingAdapters.bindFont(this.instructionText, themeUHeadLineFontFamilyAndroid, themeUHeadLineFontWeightAndroid, null)
        bindTextColor(this.titleText, themePrimaryTintColor)
        bindTextColor(this.messageText, themePrimaryTintColor)
        bindTextSize(this.messageText, themeUHeadLineFontSizeAndroid)
        bindFontWeight(this.messageText, themeUHeadLineFontWeightAndroid)
    }
    if ((dirtyFlags and 0x64L) != 0L) {

        this.instructionText.setVisibility(instructionTextVisibility)
        TextViewBindingAdapter.setText(this.titleText, idvInstructionText)
    }
  }
  // callback impls
  public override fun handleCallback(sourceId: Int) {
    // The source id is the one given to the listener in init.
    when(sourceId) {
      // Id 1 comes from imageView. The executor is created once and stored on the fragment so
      // later captures reuse it; with no fragment or no imageCapture the click does nothing.
      1 -> {
        val fragment = mFragment


        if (fragment != null) {

        val currentCamera = fragment.imageCapture
        if (currentCamera != null) {
            var jobExecutor = fragment.cameraExecutor
            if (jobExecutor == null) {
                jobExecutor = Executors.newSingleThreadExecutor()
                fragment.cameraExecutor = jobExecutor
            }
            val callback = ImageCaptureCallback(fragment)
            currentCamera.takePicture(jobExecutor, callback)
        }
        }
      }
      // Id 2 comes from captureButton.
      2 -> {
        val fragment = mFragment
        if (fragment != null) {
            fragment.setPreviewState(false, null)
        }
      }
      // Id 3 comes from retakeButton. It stores the fragment's image file name in
      // IDVerificationFragment's front or back pending path, chosen by args.isFront, and then pops
      // the back stack.
      3 -> {
        val fragment = mFragment
        if (fragment != null) {
            if (fragment.args.isFront) {
                IDVerificationFragment.pendingFrontImagePath = fragment.getImageFileName()
            } else {
                IDVerificationFragment.pendingBackImagePath = fragment.getImageFileName()
            }
            androidx.navigation.fragment.NavHostFragment.findNavController(fragment).popBackStack()
        }
      }
      // Id 4 comes from frontImage and pops the back stack without storing any path.
      4 -> {
        val fragment = mFragment


        if (fragment != null) {


            androidx.navigation.fragment.NavHostFragment.findNavController(fragment).popBackStack()
        }
      }
    }
  }
  /**
   * Maps view ids to array slots 8 to 14 for mapBindings. Each slot must match the type cast in
   * the constructor, for example ViewIds.imageView goes to slot 12, which is cast to ImageView.
   */
  companion object {
    @JvmField
    val sViewsWithIds: SparseIntArray
    init {
        sViewsWithIds = SparseIntArray()
        sViewsWithIds.put(ViewIds.titleTextView, 8)
        sViewsWithIds.put(ViewIds.messageTextView, 9)
        sViewsWithIds.put(ViewIds.retakeImageButton, 10)
        sViewsWithIds.put(ViewIds.captureImageButton, 11)
        sViewsWithIds.put(ViewIds.imageView, 12)
        sViewsWithIds.put(ViewIds.instructionTextView, 13)
        sViewsWithIds.put(ViewIds.prev_output_group, 14)
    }
  }
}

package jk

import androidx.databinding.ViewDataBinding

/** A page whose layout is the binding class [B] it names (see [BaseFragment]). */
abstract class ViewBindingFragment<B : ViewDataBinding> : BaseFragment<B>()

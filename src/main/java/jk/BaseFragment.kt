package jk

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import java.lang.reflect.ParameterizedType
import theme.ThemeManager

/**
 * A page whose layout is the binding class [B] it names: [onCreateView] inflates it (the binding's
 * static inflate) with the current theme, and the page reads its views through [binding] and
 * returns [rootView].
 */
abstract class BaseFragment<B : ViewDataBinding> : com.aldania.baseuilib.basecomponent.BaseFragment() {
    lateinit var binding: B
    lateinit var rootView: View

    @Suppress("UNCHECKED_CAST")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        var type = javaClass.genericSuperclass
        var owner: Class<*> = javaClass
        while (type !is ParameterizedType || (type.rawType as Class<*>) !in listOf(BaseFragment::class.java, ViewBindingFragment::class.java)) {
            owner = owner.superclass
            type = owner.genericSuperclass
        }
        val bindingClass = type.actualTypeArguments[0] as Class<B>
        binding = bindingClass.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
            .invoke(null, inflater, container, false) as B
        binding.lifecycleOwner = viewLifecycleOwner
        bindingClass.methods.firstOrNull { it.name == "setTheme" }?.invoke(binding, ThemeManager.theme.value)
        rootView = binding.root
        return rootView
    }
}

/*
 * Frame layout that carries optional loading and error overlays. Each overlay is inflated into
 * this view only when first read through loadingBinding or errorBinding, so a layout that is never
 * read is never inflated.
 */
package com.dorvitec.module.base.library

import util.createLazy
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import app.core2.AppContext
import app.support.setTextColorRes
import com.dorvitec.module.android.widget.BaseFrameLayout
import com.dorvitec.module.base.R
import com.dorvitec.module.base.databinding.ModuleBaseViewBaseUiErrorBinding
import com.dorvitec.module.base.databinding.ModuleBaseViewBaseUiLoadingBinding

class BaseUiView : BaseFrameLayout {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr)

    private val loadingBindingLazy: Lazy<ModuleBaseViewBaseUiLoadingBinding> =
        createLazy {
            // Passes true to attach, so the loading layout is added as a child of this view during
            // inflation.
            ModuleBaseViewBaseUiLoadingBinding.inflate(LayoutInflater.from(context), this, true)
        }

    val loadingBinding: ModuleBaseViewBaseUiLoadingBinding
        get() = loadingBindingLazy.value

    private val errorBindingLazy: Lazy<ModuleBaseViewBaseUiErrorBinding> =
        createLazy {
            inflateErrorBinding(this)
        }

    val errorBinding: ModuleBaseViewBaseUiErrorBinding
        get() = errorBindingLazy.value

    companion object {
        private fun inflateErrorBinding(view: BaseUiView): ModuleBaseViewBaseUiErrorBinding {
            val binding = ModuleBaseViewBaseUiErrorBinding.inflate(LayoutInflater.from(view.context), view, true)
            // The error text colour is set only when AppContext.initialized is true; otherwise the
            // layout's own colour stays.
            if (AppContext.initialized) {
                binding.tvContent.setTextColorRes(R.color.color_dorvitec_gray_light)
            }
            return binding
        }

        @JvmField
        val defaultValue = 0
    }
}

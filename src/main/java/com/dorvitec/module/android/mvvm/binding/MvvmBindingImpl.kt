/*
 * Holds a ViewBinding created by reflection. inflate tries the host's class, then its superclass,
 * then that one's superclass with findBindingClass until one yields a binding class. It then calls
 * that class's static inflate(LayoutInflater, ViewGroup, boolean) and stores the result. Every
 * accessor reads the lateinit field, so all of them throw before inflate has run.
 */
package com.dorvitec.module.android.mvvm.binding

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.util.AppUtils

/**
 * 基于MvvM的基础实现,以组合的方式提供ViewBinding的创建
 */
class MvvmBindingImpl<Binding : ViewBinding> {

    @get:JvmName("getTypedBinding")
    lateinit var binding: Binding

    fun getBinding(): Binding = binding

    fun binding(): Binding = binding

    fun requireBinding(): Binding = binding

    companion object {
        @JvmStatic
        fun findBindingClass(clazz: Class<*>): Class<*>? {
            // Only the first type argument of the parameterized superclass counts, and only when
            // it is a ViewBinding class; otherwise the result is null.
            return AppUtils.findParameterizedSuperclass(clazz)?.actualTypeArguments?.get(0)?.takeIf {
                ViewBinding::class.java.isAssignableFrom(it as Class<*>)
            } as? Class<*>
        }
    }

    fun inflate(self: IMvvmBinding<*>, inflater: LayoutInflater, container: ViewGroup?, attachToParent: Boolean): ViewBinding {
        // 依次在自身、父类、父类的父类上查找ViewBinding泛型
        var clazz: Class<*>? = findBindingClass(self::class.java)
        if (clazz == null) {
            var superclass: Class<*>? = self::class.java.superclass
            if (superclass != null) {
                clazz = findBindingClass(superclass)
                if (clazz == null) {
                    val sup: Class<*>? = superclass.superclass
                    clazz = sup?.let { findBindingClass(it) }
                }
            }
        }
        if (clazz == null) {
            throw IllegalArgumentException("需要一个ViewBinding类型的泛型")
        }
        // A binding class without that static inflate method throws NoSuchMethodException.
        this.binding = clazz.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.java)
            .invoke(null, inflater, container, attachToParent) as Binding
        return this.binding
    }

}

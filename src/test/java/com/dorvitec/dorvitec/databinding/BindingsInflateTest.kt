package com.dorvitec.dorvitec.databinding

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import org.robolectric.Robolectric
import androidx.viewbinding.ViewBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

/**
 * Every binding class in the build inflates its layout and binds each view it looks up: bind
 * throws when a view is missing or of another class, so a layout that lacks a bound view fails.
 */
@RunWith(RobolectricTestRunner::class)
class BindingsInflateTest {

    private fun bindingClasses(): List<Class<*>> {
        val classes = File(javaClass.classLoader!!.getResource("com/dorvitec/dorvitec/R.class")!!.toURI())
            .parentFile.parentFile.parentFile.parentFile
        return classes.walkTopDown()
            .filter { it.path.contains("/databinding/") && it.name.endsWith("Binding.class") }
            .map { Class.forName(it.relativeTo(classes).path.removeSuffix(".class").replace('/', '.')) }
            .filter { ViewBinding::class.java.isAssignableFrom(it) }
            .toList()
    }

    @Test
    fun everyBindingInflatesAndBindsItsLayout() {
        // Inflated in an activity, as the app does: a FragmentContainerView that names its
        // fragment needs the activity's fragment manager.
        val controller = Robolectric.buildActivity(FragmentActivity::class.java)
        controller.get().setTheme(com.dorvitec.dorvitec.R.style.Theme_ModuleDorvitec)
        val context = controller.setup().get()
        val inflater = context.layoutInflater
        val bindings = bindingClasses()
        assertTrue("no binding class found", bindings.isNotEmpty())
        val failures = bindings.mapNotNull { cls ->
            try {
                val parent = FrameLayout(context)
                val binding = try {
                    cls.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
                        .invoke(null, inflater, parent, true)
                } catch (e: NoSuchMethodException) {
                    // a <merge> layout binds into a parent it is given
                    cls.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java).invoke(null, inflater, parent)
                } as ViewBinding
                assertNotNull(cls.name, binding.root)
                assertEquals(cls.name, parent, binding.root.parent ?: parent)
                null
            } catch (e: Throwable) {
                var cause: Throwable = e
                while (cause.cause != null) cause = cause.cause!!
                "${cls.simpleName}: $cause"
            }
        }
        assertTrue(failures.joinToString("\n"), failures.isEmpty())
    }
}

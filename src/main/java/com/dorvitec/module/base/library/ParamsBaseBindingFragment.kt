/*
 * Fragment base that, when its view is destroyed, removes its entries from a params map shared by
 * every fragment in the process.
 */
package com.dorvitec.module.base.library

import androidx.viewbinding.ViewBinding
import java.util.concurrent.ConcurrentHashMap

abstract class ParamsBaseBindingFragment<Binding : ViewBinding> : BaseBindingFragment<Binding>() {

    companion object {
        val paramsRegistry = ConcurrentHashMap<String, Any>()
    }

    final override fun onDestroyView() {
        super.onDestroyView()
        //清除本类登记的数据
        val iterator = paramsRegistry.iterator()
        // For class com.x.Foo, every key containing "com.x.Foo@" is removed, across all of its
        // instances; the trailing @ stops keys such as "com.x.FooBar@1" from matching.
        val keyPre = "${javaClass.name}@"
        while (iterator.hasNext()) {
            val entry = iterator.next()
            if (entry.key.contains(keyPre)) {
                iterator.remove()
            }
        }
    }
}

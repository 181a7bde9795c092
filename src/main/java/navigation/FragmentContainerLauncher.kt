package navigation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import app.navigation.ActivityNavigator
import com.dorvitec.module.android.mvvm.binding.FragmentContainerActivity

/** Opens a fragment as a page of its own, in a FragmentContainerActivity. */
object FragmentContainerLauncher {

    /**
     * Opens [fragmentClass] with [arguments]. [defaultsMask] is the mask of the optional
     * arguments the caller left out (the compiled default-argument convention); every argument
     * is passed here, so it selects nothing.
     */
    @JvmStatic
    fun start(context: Context, fragmentClass: Class<out Fragment>, arguments: Bundle?, defaultsMask: Int = 0) {
        val intent = Intent(context, FragmentContainerActivity::class.java)
        intent.putExtra("KEY_FRAGMENT_CLS_NAME", fragmentClass)
        intent.putExtra("KEY_FRAGMENT_ARGUMENTS", arguments)
        ActivityNavigator.startActivity(context, intent)
    }
}

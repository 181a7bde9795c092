/*
 * Activity that hosts a single Fragment, whose class and arguments come from intent extras.
 * onCreateView builds a full-size FragmentContainerView, reuses or creates the fragment under a
 * fixed tag, and adds it once. onResume reports the visible screen to CommonUtils.trackScreen. The
 * companion and top-level helpers start it through DummyMediaDrm.
 */
package com.dorvitec.module.android.mvvm.binding

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import app.support.CommonUtils
import app.util2.DummyMediaDrm
import bottomsheet.BaseActivity
import bottomsheet.SystemBarsAware
import com.dorvitec.module.android.usertracker.IScreenInList
import com.dorvitec.module.android.usertracker.IScreenInterrupt

/**
 * 容器Activity, 用于承载Intent中指定的Fragment
 */
open class FragmentContainerActivity : BaseActivity() {

    private val helper = DummyMediaDrm(13)

    private var fragmentClass: Class<*>? = null

    /**
     * The container's view id is saved in onSaveInstanceState, so a recreated activity reuses the
     * same id for the fragment restored into it.
     */
    private var containerId = View.NO_ID

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("KEY_CONTAINER_ID", containerId)
    }

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val context = inflater.context
        val fragmentContainerView = FragmentContainerView(context)
        fragmentContainerView.layoutParams =
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // On first launch there is no saved state, so a new id is generated. After recreation, the
        // saved id (anything but NO_ID) is reused.
        containerId = savedInstanceState?.getInt("KEY_CONTAINER_ID", View.NO_ID)
            ?.takeIf { it != View.NO_ID } ?: View.generateViewId()
        fragmentContainerView.id = containerId
        val clazzItem = getFragmentClass()
        // With no fragment class in the intent, the activity closes but still returns the empty
        // container as its view.
        if (clazzItem == null) {
            this.finishAfterTransition()
            return fragmentContainerView
        }
        // After recreation, the FragmentManager already holds the fragment under this tag. It is
        // then reused and is not rebuilt, given new arguments or added again.
        val restored = supportFragmentManager.findFragmentByTag("KEY_FRAGMENT_CLS_NAME")
        val fragment = restored ?: clazzItem.newInstance() as Fragment
        if (restored == null) fragment.arguments = this.intent.getBundleExtra("KEY_FRAGMENT_ARGUMENTS")
        // SystemBarsAware fragments get their system bars from CommonUtils. Others go through
        // super.setEdge, because this class's own setEdge does nothing.
        if (fragment is SystemBarsAware) {
            CommonUtils.setupSystemBars(fragment, this, this.window, fragmentContainerView)
        } else {
            super.setEdge(fragmentContainerView)
        }
        if (restored == null) {
            val ft = supportFragmentManager.beginTransaction()
            ft.add(fragmentContainerView.id, fragment, "KEY_FRAGMENT_CLS_NAME")
            ft.commit()
        }
        return fragmentContainerView
    }

    /**
     * 通用的调用子Fragment的onAtcivityResult方法
     */
    final override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The result is passed to every fragment in the manager, not only the hosted one.
        supportFragmentManager.fragments.forEach {
            it.onActivityResult(requestCode, resultCode, data)
        }
    }

    final override fun onResume() {
        super.onResume()
        // For an IScreenInList fragment, its currentPager is tracked: a Class as it is, a Fragment
        // by its class unless it is IScreenInterrupt, and anything else throws. Otherwise the
        // fragment's class is tracked unless it is IScreenInterrupt, or this activity's class when
        // there is no fragment.
        val fragmentTag = supportFragmentManager.findFragmentByTag("KEY_FRAGMENT_CLS_NAME")
        if (fragmentTag is IScreenInList) {
            when (val tmp = fragmentTag.currentPager) {
                is java.lang.Class<*> -> CommonUtils.trackScreen(tmp, false)
                is Fragment -> {
                    if (tmp !is IScreenInterrupt) {
                        CommonUtils.trackScreen(tmp.javaClass, false)
                    }
                }
                else -> throw IllegalArgumentException("can not pass not Class or Fragment.")
            }
        } else {
            if (fragmentTag !is IScreenInterrupt) {
                fragmentTag?.run {
                    CommonUtils.trackScreen(fragmentTag.javaClass, false)
                } ?: CommonUtils.trackScreen(this::class.java, false)
            }
        }
    }

    /**
     * 获取启动fragment的类型
     */
    fun getFragmentClass(): Class<*>? {
        // Read from the intent once and cached. A missing or non-Class extra leaves it null, so
        // the next call reads the intent again.
        if (this.fragmentClass == null) {
            val clazzName = this.intent.getSerializableExtra("KEY_FRAGMENT_CLS_NAME")
            this.fragmentClass = clazzName as? Class<*>
        }
        return this.fragmentClass
    }

    public override fun setEdge(contentView: View?) {
        // 不需要设置系统栏样式
    }

    companion object {
        @JvmField
        val flags = 0

        /** Starts this activity showing [fragmentClass] with [arguments]. */
        @JvmStatic
        fun startFragmentActivity(context: Context, fragmentClass: Class<*>, arguments: Bundle? = null) =
            DummyMediaDrm.startFragmentActivity(context, fragmentClass, arguments)
    }
}

/**
 * This helper, the next one and the companion function all forward to
 * DummyMediaDrm.startFragmentActivity. The JvmName keeps this extension's JVM signature apart from
 * the plain function below.
 */
@JvmName("startFragmentActivityFrom")
fun Context.startFragmentActivity(fragmentClass: Class<*>, arguments: Bundle? = null) =
    DummyMediaDrm.startFragmentActivity(this, fragmentClass, arguments)

fun startFragmentActivity(activity: Context, fragment: Class<*>, arguments: Bundle? = null) =
    DummyMediaDrm.startFragmentActivity(activity, fragment, arguments)

/*
 * Entry activity for taps on a push notification. On create and on every new intent, it checks
 * ActivityTracker for a live FragmentContainerActivity hosting MainFragment. If one exists, only
 * the intent extras go to PushNotificationHandler and this activity finishes. Otherwise the whole
 * intent goes to ActivityNavigator, and this activity does not finish itself.
 */
package com.dorvitec.library.push

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import app.core.ActivityTracker
import app.mqtt2.PushNotificationHandler
import com.dorvitec.module.android.mvvm.binding.FragmentContainerActivity
import com.dorvitec.ui.module.main.MainFragment
import app.navigation.ActivityNavigator

/**
 * 点击推送的系统通知启动的入口
 * 如果主界面运行中，则直接传递数据，否则交给ActivityNavigator处理
 */
class PushReceiverActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Computed once, so that the handling branch and the later finish decision always agree.
        val isMainRunning = isMainRunning()
        val intent = intent
        if (isMainRunning) {
            PushNotificationHandler.handleLaunchIntent(this, intent?.extras)
        } else {
            ActivityNavigator.launch(this, intent)
        }
        if (isMainRunning) {
            finish()
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        val isMainRunning = isMainRunning()
        if (isMainRunning) {
            PushNotificationHandler.handleLaunchIntent(this, intent?.extras)
        } else {
            ActivityNavigator.launch(this, intent)
        }
        if (isMainRunning) {
            finish()
        }
    }

    /**
     * 是否有承载MainFragment的页面在运行
     */
    private fun isMainRunning(): Boolean {
        // The first tracked container whose fragment class is MainFragment gives true; an empty
        // tracker list gives false.
        for (any in ActivityTracker.activities) {
            if (any is FragmentContainerActivity) {
                if (any.getFragmentClass() == MainFragment::class.java) {
                    return true
                }
            }
        }
        return false
    }

}

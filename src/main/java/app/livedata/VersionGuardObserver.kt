/*
 * Wraps an observer and drops values while liveData's current version is not above the version
 * captured at construction.
 */
package app.livedata

import androidx.lifecycle.Observer

/**
 * 版本守卫观察者：仅当注册时的版本号小于当前版本号时才转发数据
 */
class VersionGuardObserver<T>(val liveData: Analytics,
    val orginVersion: Long, val localCallbackFn: Observer<T>) : Observer<T>
{
    override fun onChanged(value: T) {
        // 检查当前版本是否有效
        if (isVersionValid()) {
            localCallbackFn.onChanged(value)
        }
    }

    /**
     * 检查版本是否有效
     */
    private fun isVersionValid(): Boolean {
        // The comparison is strict: with orginVersion 5, a current version of 5 drops the value
        // and 6 forwards it.
        return orginVersion < liveData.currentVersion
    }

}

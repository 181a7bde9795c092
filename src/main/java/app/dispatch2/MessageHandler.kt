/*
 * Runs posted work on one looper. The mode fixed at construction decides how target and msg.obj
 * are read, and msg.what picks the action within a mode. Mode 0 applies provisioning and key
 * responses to a TaskListener, mode 1 refreshes a session found by its id bytes, and mode 2 feeds
 * buffers to a MediaCodec while recording the first error. Mode 3 updates a temperature picker
 * label, and any other mode handles dialog clicks and dismissal.
 */
package app.dispatch2

import android.content.DialogInterface
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.Pair
import app.dispatch.StatusCallbackWrapper
import codec.CodecWrapper
import codec.QueuedBuffer
import com.dorvitec.module.base.dorvitec.view.HorizontalScale3View
import com.dorvitec.dorvitec.databinding.DialogSetTargetTempNoteBinding
import com.dorvitec.ui.common.fragment.TemperaturePickerNoteFragment
import java.lang.ref.WeakReference
import java.util.Arrays
import java.util.HashSet
import java.util.concurrent.atomic.AtomicReference

class MessageHandler : Handler {
    @JvmField
    val mode: Int

    /**
     * Mutable so it can be set after construction; the no-argument constructor leaves it null, and
     * the dialog click branch needs it to hold a WeakReference.
     */
    @JvmField
    var target: Any? = null

    /**
     * Binds to the calling thread's Looper, which the no-argument Handler constructor requires to
     * exist, and uses mode 4, so messages take the dialog branch.
     */
    constructor() : super() {
        mode = 4
    }

    constructor(target: Any?, looper: Looper, mode: Int) : super(looper) {
        this.mode = mode
        this.target = target
    }

    override fun handleMessage(msg: Message) {
        val msgObj: ByteArray?
        when (mode) {
            0 -> {
                // first is the request object the response belongs to; second is either the
                // response bytes or the Exception that replaced them.
                val obj1 = msg.obj as Pair<*, *>
                val str1 = obj1.first
                val targetTimestamp = obj1.second

                when (msg.what) {
                    0 -> {
                        val listener0 = target as TaskListener
                        // Identity check: a response for a request that has since been replaced or
                        // cleared is ignored.
                        if (str1 === listener0.provisionRequest) {
                            // Continues when state is 2 or isActive() is true; otherwise the
                            // response is dropped with provisionRequest still set.
                            if (listener0.state != 2 && !listener0.isActive()) {
                                return
                            }
                            listener0.provisionRequest = null

                            val c = listener0.setupQueue
                            // A failure delivered in place of the response is reported with false,
                            // while one thrown by applySetupResponse below is reported with true.
                            if (targetTimestamp is Exception) {
                                c.onSetupFailed(targetTimestamp, false)
                                return
                            }
                            try {
                                listener0.drm.applySetupResponse(targetTimestamp as ByteArray)
                            } catch (err: Exception) {
                                c.onSetupFailed(err, true)
                                return
                            }
                            c.current = null

                            val taskSet = c.waiting as HashSet<*>
                            // 先复制再清空，遍历的是副本
                            val list = ArrayList(taskSet).listIterator(0)
                            taskSet.clear()
                            while (list.hasNext()) {
                                val taskListener = list.next() as TaskListener
                                if (taskListener.prepare()) {
                                    taskListener.refresh(true)
                                }
                            }
                            return
                        }
                        return
                    }

                    1 -> {
                        val listener1 = target as TaskListener
                        if (str1 === listener1.keyRequest) {
                            if (listener1.isActive()) {
                                listener1.keyRequest = null
                                if (targetTimestamp is Exception) {
                                    listener1.onFailure(targetTimestamp, false)
                                    return
                                }
                                try {
                                    val decrypted = listener1.drm.applyResponse(
                                        listener1.sessionId,
                                        targetTimestamp as ByteArray
                                    )
                                    // offlineKey is replaced only when it was already non-null and
                                    // the response yields non-empty bytes; a null or empty result
                                    // keeps the old key.
                                    if (listener1.offlineKey != null && decrypted != null && decrypted.isNotEmpty()) {
                                        listener1.offlineKey = decrypted
                                    }
                                    // State 4 is set before listeners are told. An exception from
                                    // a notifyLoaded call is caught below and also reported
                                    // through onFailure with true.
                                    listener1.state = 4
                                    val listener4 = listener1.eventListeners
                                    // Only the read of elements happens under the lock; the
                                    // iteration runs after the lock is released.
                                    val listeners = synchronized(listener4.lock) {
                                        listener4.elements
                                    }.iterator()
                                    while (listeners.hasNext()) {
                                        (listeners.next() as Entry).notifyLoaded()
                                    }
                                } catch (err2: Exception) {
                                    listener1.onFailure(err2, true)
                                }
                            }
                        }
                    }
                }
                return
            }

            1 -> {
                msgObj = msg.obj as ByteArray?
                if (msgObj != null) {
                    val taskListener = target as TaskListenerRegistry
                    val sessions = taskListener.sessions
                    // Sessions are visited in order, and every one reached gets checkState(),
                    // including those before the match; Arrays.equals compares the id bytes by
                    // content.
                    for (i in 0 until sessions.size) {
                        val taskListener1 = sessions[i] as TaskListener
                        taskListener1.checkState()
                        // 只处理第一个 sessionId 匹配的对象
                        if (Arrays.equals(taskListener1.sessionId, msgObj)) {
                            // Example: what 2 with a matching session in state 4 refreshes it with
                            // false. Any other what or state stops the search without trying later
                            // sessions.
                            if (msg.what != 2 || taskListener1.state != 4) {
                                return
                            }
                            @Suppress("UNUSED_VARIABLE")
                            val sdkVersion = android.os.Build.VERSION.SDK_INT
                            taskListener1.refresh(false)
                            return
                        }
                    }
                }
                return
            }

            2 -> {
                val codec = target as CodecWrapper

                val buffer: QueuedBuffer?
                when (msg.what) {
                    0 -> {
                        buffer = msg.obj as QueuedBuffer
                        val index = buffer.index
                        val size = buffer.size
                        val presentationTimeUs = buffer.presentationTimeUs
                        val flags = buffer.flags
                        try {
                            codec.mediaCodec.queueInputBuffer(index, 0, size, presentationTimeUs, flags)
                        } catch (err: RuntimeException) {
                            @Suppress("UNCHECKED_CAST")
                            val atomicReference: AtomicReference<Any?> =
                                codec.pendingError as AtomicReference<Any?>
                            // Stores err only if no error is pending, so the first error wins.
                            // Example: with e1 already stored, compareAndSet fails, get() is
                            // non-null, the loop ends and e1 stays.
                            while (!atomicReference.compareAndSet(null, err) && atomicReference.get() == null) {
                            }
                        }
                    }
                    1 -> {
                        buffer = msg.obj as QueuedBuffer
                        val index1 = buffer.index
                        val cryptoInfo = buffer.cryptoInfo
                        val presentationTimeUs0 = buffer.presentationTimeUs
                        val flags0 = buffer.flags
                        try {
                            // Secure queuing is serialized across all CodecWrapper instances
                            // through the shared codecLock.
                            synchronized(CodecWrapper.codecLock) {
                                codec.mediaCodec.queueSecureInputBuffer(
                                    index1,
                                    0,
                                    cryptoInfo,
                                    presentationTimeUs0,
                                    flags0
                                )
                            }
                        } catch (err2: RuntimeException) {
                            @Suppress("UNCHECKED_CAST")
                            val atomicReference2: AtomicReference<Any?> =
                                codec.pendingError as AtomicReference<Any?>
                            while (!atomicReference2.compareAndSet(null, err2) && atomicReference2.get() == null) {
                            }
                        }
                    }
                    2 -> {
                        // Opens flushCondition; buffer stays null, so nothing goes back to the
                        // pool.
                        codec.flushCondition.open()
                        buffer = null
                    }
                    else -> {
                        @Suppress("UNCHECKED_CAST")
                        val atomicReference3: AtomicReference<Any?> =
                            codec.pendingError as AtomicReference<Any?>
                        // An unknown what becomes a pending IllegalStateException whose message is
                        // the what value, e.g. what 7 gives "7", unless an error is already
                        // pending.
                        val error = IllegalStateException(msg.what.toString())
                        while (!atomicReference3.compareAndSet(null, error) && atomicReference3.get() == null) {
                        }
                        buffer = null
                    }
                }
                // 用过的参数对象放回复用池
                if (buffer != null) {
                    // Buffers from what 0 and 1 are returned to the pool whether queuing succeeded
                    // or failed; the pool is shared, hence the lock on it.
                    synchronized(CodecWrapper.bufferPool) {
                        CodecWrapper.bufferPool.add(buffer)
                    }
                }
                return
            }

            3 -> {
                val waveView =
                    target as HorizontalScale3View
                val changeListener = waveView.valueChangeListener
                // Runs only when a change listener is set. That listener must be a
                // StatusCallbackWrapper owned by a TemperaturePickerNoteFragment whose
                // lastUseFahrenheit is non-null.
                if (changeListener != null) {
                    val value = waveView.currentValue
                    msg.obj.toString()
                    val fragment = (changeListener as StatusCallbackWrapper).owner as TemperaturePickerNoteFragment
                    (fragment.mvvmBinding.requireBinding() as DialogSetTargetTempNoteBinding).minLabel.text = value.toString() + ""
                    fragment.updateButtonAlpha(
                        value,
                        fragment.lastUseFahrenheit!!
                    )
                }
                return
            }

            else -> {
                when (msg.what) {
                    -3, -2, -1 -> {
                        // what values -3, -2 and -1 are DialogInterface.BUTTON_NEUTRAL,
                        // BUTTON_NEGATIVE and BUTTON_POSITIVE. msg.obj is the click listener, and
                        // what is passed on as the button.
                        val listenerObj = msg.obj as DialogInterface.OnClickListener
                        // If the dialog has been garbage-collected, the listener receives null.
                        val dialog = (target as WeakReference<*>).get() as DialogInterface?
                        listenerObj.onClick(dialog, msg.what)
                        return
                    }

                    // what 1 dismisses the dialog carried in msg.obj; every other what is ignored.
                    1 -> {
                        (msg.obj as DialogInterface).dismiss()
                        return
                    }

                    else -> {
                        return
                    }
                }
            }
        }
    }
}

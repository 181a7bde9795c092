/*
 * Runs one small UI, work or device task on a target object, chosen by an integer kind that is
 * fixed at construction. run casts the target to the type each kind expects, so a mismatched pair
 * throws ClassCastException only when it runs. Several kinds reach private members of library
 * classes through reflection, making each member accessible before they read, write or call it.
 * Kind 1 drives a constraint-tracking worker to a result: it resolves its delegate, checks
 * constraints and completes the worker's future, while most other kinds forward a single call.
 */
package app.tasks2

import android.net.Uri
import android.os.HandlerThread
import android.util.Log
import android.view.View
import android.widget.RelativeLayout
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.commit
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.work.impl.workers.ConstraintTrackingWorker
import app.selsaria.SelsariaDeviceManager
import app.selsaria.ObserverAdapter
import app.selsaria.callback.SelsariaCallback
import selsaria.SelsariaEspDevice
import app.deferred.DeferredAction
import app.dispatch.SwitchRunnable
import app.executor.TaskExecutor
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import androidx.work.impl.utils.futures.SettableFuture
import app.input.InputField
import androidx.work.ListenableWorker.Result.Failure
import androidx.work.Logger
import androidx.work.ListenableWorker.Result.Retry
import app.mqtt.MqttConnectionManager
import app.mqtt2.DeviceListChangeHandler
import app.mqtt2.MqttCommandManager
import app.mqtt2.MqttDeviceManager
import app.probe.ProbeRow
import app.probe.ProbeTask
import app.refresh.RefreshScheduler
import app.support.TextViewHelper
import ui.material.DecoderHelper
import app.stream.StreamUtils
import app.support.CommonUtils
import app.textfield.IndexedTask
import app.toast.ToastManager
import app.util.AndroidUtils
import app.web.WebViewAttachHelper
import app.work.WorkLog
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.constraints.WorkConstraintsTrackerImpl
import androidx.customview.widget.ViewDragHelper
import com.google.android.material.sidesheet.SideSheetBehavior
import com.google.android.material.textfield.TextInputLayout
import com.dorvitec.module.base.R
import com.dorvitec.module.imageprocessor.CropCircleImageFragment
import com.dorvitec.module.nested.layout.NestedLayoutRefresher
import com.dorvitec.module.player.view.IvPlayerCenterAnim
import com.dorvitec.module.player.view.PlayerTextureView
import com.dorvitec.module.player.view.SeekBarAnim
import com.dorvitec.ui.module.sign.GuideFragment
import com.dorvitec.ui.module.sign.SignInEmailFragment
import com.yalantis.ucrop.UCrop
import java.io.ByteArrayInputStream
import java.io.File
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Ref

class DispatchRunnable(@JvmField val target: Any, @JvmField val kind: Int) : Runnable {
    /**
     * Builds a kind 2 task on a device; value and callback are not stored.
     */
    constructor(bin: SelsariaEspDevice, value: Int, callback: SelsariaCallback) : this(bin, 2)

    // The library keeps these worker fields private; they are read and set reflectively.
    private fun workerField(worker: ConstraintTrackingWorker, name: String): Any? =
        ConstraintTrackingWorker::class.java.getDeclaredField(name).apply { isAccessible = true }.get(worker)

    /**
     * Writes a private worker field by name and is the counterpart of workerField; an unknown name
     * throws NoSuchFieldException.
     */
    private fun setWorkerField(worker: ConstraintTrackingWorker, name: String, value: Any?) =
        ConstraintTrackingWorker::class.java.getDeclaredField(name).apply { isAccessible = true }.set(worker, value)

    override fun run() {
        when (kind) {
            0 -> {
                val frag = target as CropCircleImageFragment
                // Only a host wider than it is tall is narrowed: for example, width 1080 and
                // height 720 give margins of 180 on each side, leaving a 720 by 720 area for the
                // circular crop.
                if (frag.bindingImpl.binding.fragmentHost.width > frag.bindingImpl.binding.fragmentHost.height) {
                    val dimension = (frag.bindingImpl.binding.fragmentHost.width - frag.bindingImpl.binding.fragmentHost.height) / 2
                    frag.bindingImpl.binding.fragmentHost.layoutParams = (frag.bindingImpl.binding.fragmentHost.layoutParams as RelativeLayout.LayoutParams).apply {
                        marginStart = dimension
                        marginEnd = dimension
                    }
                }
                val filepath = CommonUtils.cacheDir().absolutePath + "/crop"
                val file = File(filepath)
                // mkdir creates only the last directory level, and its result is not checked; the
                // crop output goes into this folder.
                if (!file.exists()) {
                    file.mkdir()
                }
                val uriFileName = CommonUtils.cacheDir().absolutePath + "/crop"
                // The timestamp in the name gives each crop session its own output file in the
                // cache.
                val name = "tmp" + System.currentTimeMillis() + ".png"
                val dest = File(uriFileName, name)
                val destinationUri = Uri.fromFile(dest)
                // requireArguments throws if the fragment was created without arguments; the
                // source image comes from the inputUri string argument.
                val inputUri = Uri.parse(frag.requireArguments().getString("inputUri"))
                val uCrop = UCrop.of(inputUri, destinationUri)
                val options = UCrop.Options()
                // A 1:1 ratio together with the circular dimmed layer keeps the selection square,
                // with a round preview.
                options.withAspectRatio(1f, 1f)
                options.setCircleDimmedLayer(true)

                options.setHideBottomControls(true)
                // Compression quality is on a 0 to 100 scale, so 85 trades some size for quality.
                options.setCompressionQuality(85);
                options.setShowCropFrame(true)
                options.setShowCropGrid(true)
                options.setRootViewBackgroundColor(TextViewHelper.getFragmentColor(frag,R.color.windowBackground))


                uCrop.withOptions(options)
                val fragment = uCrop.fragment
                // The crop fragment is stored so that CropActionListener with a nonzero kind can
                // later call cropAndSaveImage on it.
                frag.uCropFragment = fragment

                val manager = frag.childFragmentManager
                // The crop fragment replaces whatever is already in the container, so running kind
                // 0 again swaps in a fresh crop session.
                manager.commit {
                    replace(frag.bindingImpl.binding.fragmentContainer.id, fragment)
                }

            }

            1 -> {
                val worker = target as ConstraintTrackingWorker
                // When the worker's future is already cancelled, it returns without setting any
                // result.
                if ((workerField(worker, "future") as SettableFuture<*>).isCancelled) return
                val value: Any? = worker.inputData.keyValueMap.get("androidx.work.impl.workers.ConstraintTrackingWorker.ARGUMENT_CLASS_NAME")
                val className = (value as? String)
                val logger = Logger.get()
                // A missing, non-string or empty class name ends the work as Failure without
                // creating a delegate.
                if (className.isNullOrEmpty()) {
                    logger.error(WorkLog.TAG, "No worker to delegate to.")
                    val r = workerField(worker, "future") as SettableFuture<ListenableWorker.Result>
                    r.set(Failure())
                } else {
                    setWorkerField(worker, "delegate", worker.workerFactory.createWorkerWithDefaultFallback(
                            worker.applicationContext,
                            className,
                            workerField(worker, "workerParameters") as WorkerParameters))
                    // The factory may yield no worker for the class name, which also ends as
                    // Failure.
                    if (worker.delegate == null) {
                        logger.debug(WorkLog.TAG, "No worker to delegate to.")
                        val r = workerField(worker, "future") as SettableFuture<ListenableWorker.Result>
                        r.set(Failure())
                    } else {
                        val workManager = WorkManagerImpl.getInstance(worker.applicationContext)
                        val workSpecDao = workManager.workDatabase.workSpecDao()
                        val workSpecId = worker.id.toString()
                        val workSpec = workSpecDao.getWorkSpec(workSpecId)
                        // The work spec is looked up by the worker's id; with no stored spec there
                        // is nothing to check constraints against, so it fails.
                        if (workSpec == null) {
                            val r = workerField(worker, "future") as SettableFuture<ListenableWorker.Result>
                            r.set(Failure())
                        } else {
                            // The worker itself is the tracker's callback, and replace starts
                            // tracking only this one spec.
                            val constraints = WorkConstraintsTrackerImpl(workManager.trackers, worker)
                            constraints.replace(listOf(workSpec))
                            val workSpecId = worker.id.toString()
                            // Unmet constraints give Retry rather than Failure, so the delegate
                            // can be run again later.
                            if (!constraints.areAllConstraintsMet(workSpecId)) {
                                logger.debug(WorkLog.TAG, "Constraints not met for delegate $className. Requesting retry.")
                                val r = workerField(worker, "future") as SettableFuture<ListenableWorker.Result>
                                r.set(Retry())
                            } else {
                                logger.debug(WorkLog.TAG, "Constraints met for delegate $className")
                                try {
                                    val delegated = worker.delegate!!
                                    // The outer future is not set here; the delegate's own future
                                    // completes the work through the listener.
                                    val innerFuture = delegated.startWork()
                                    // The listener runs on the background executor once the delegate's future
                                    // completes.
                                    innerFuture.addListener(SwitchRunnable(27, worker, innerFuture), worker.backgroundExecutor)
                                } catch (throwable: Throwable) {
                                    logger.debug(WorkLog.TAG,
                                                "Delegated worker $className " +
                                                        "threw exception in startWork.",
                                                throwable)
                                    // This is guarded by the worker's lock. When its unmet flag is set, the exception is
                                    // reported as unmet constraints and retried. Otherwise the
                                    // work fails.
                                    synchronized(workerField(worker, "lock")!!) {
                                        if (workerField(worker, "areConstraintsUnmet") as Boolean) {
                                            logger.debug(WorkLog.TAG, "Constraints were unmet, Retrying.")
                                            val r = workerField(worker, "future") as SettableFuture<ListenableWorker.Result>
                                            r.set(Retry())
                                        } else {
                                            val r = workerField(worker, "future") as SettableFuture<ListenableWorker.Result>
                                            r.set(Failure())
                                        }
                                    }
                                }

                            }
                        }
                    }
                }
            }

            2 -> {
                // Only casts the target, so a target that is not a device throws; nothing else
                // happens.
                target as SelsariaEspDevice
            }

            3 -> {
                val holder = target as WebViewAttachHelper
                // The attached flag makes onAttached fire at most once, and while the view is not
                // yet in a window the flag stays false, so a later run checks again.
                if (!holder.attached) {
                    val view = holder.webView
                    if (view.isAttachedToWindow()) {
                        holder.attached = true
                        holder.onAttached(view)
                    }
                }
            }

            4 -> {
                val ref = target as Ref.ObjectRef<Function0<Unit>?>
                // A null element does nothing; the block is read when this runs, not when the task
                // was built.
                ref.element?.invoke()
            }

            5 -> {
                val arr = target as ArrayList<View>;
                // Visibility 4 is View.INVISIBLE, so each view is hidden but keeps its layout
                // space.
                arr.forEach { it.visibility = 4 }
            }



            8 -> (target as SelsariaCallback).dispatch()

            9 -> StreamUtils.consume(target as ByteArrayInputStream)

            10 -> {
                val row = target as ProbeRow;
                val lock = row.semaphore
                val callback = row.listener
                // With no listener, the source is never read.
                if (callback != null) {
                    try {
                        // The semaphore makes reads on one row happen one at a time, and release
                        // in finally frees it even when read or onResult throws.
                        lock.acquire()
                        try {
                            callback.onResult(row.source.read())
                        } finally {
                            lock.release()
                        }
                    } catch (ignore: InterruptedException) {
                    }
                }
            }

            11 -> (target as ProbeTask).execute()
            12 -> {
                val frag = target as GuideFragment
                val height = frag.bindingImpl.binding.backgroundImage.height
                val (w, h) = AndroidUtils.getScreenSize(frag.requireActivity())
                // Height over width, for example 1920 by 1080, gives 1.78, which falls in the
                // second branch, so an image of height 1000 moves up by 100.
                var ratio = h.toFloat() / w

                // Screens taller than 2:1 keep the image unshifted; at an exact boundary such as
                // 1.8 the first matching branch wins, and ratios under 1.5 get the largest shift.
                if (ratio <= 2f) {
                    var yAxis = when {
                        ratio >= 1.8f && ratio <= 2f -> -0.05f
                        ratio >= 1.7f && ratio <= 1.8f -> -0.1f
                        ratio >= 1.5f && ratio <= 1.7f -> -0.125f
                        else -> -0.15f
                    }
                    frag.bindingImpl.binding.backgroundImage.translationY = yAxis * height
                }
            }
            13 -> {
                val frag = target as SignInEmailFragment
                ToastManager.showToast(frag.requireActivity(), frag.tipMessage)
            }
            14 -> {
                // The subscription class is private to the library: it stops observing its LiveData.
                target.javaClass.declaredFields.firstOrNull { LiveData::class.java.isAssignableFrom(it.type) }
                    ?.let { (it.apply { isAccessible = true }.get(target) as LiveData<Any?>).removeObserver(target as Observer<Any?>) }
            }
            // The owner's delayed pause step is private to the library; its own runnable is run.
            15 -> (ProcessLifecycleOwner::class.java.getDeclaredField("delayedPauseRunnable").apply { isAccessible = true }.get(target) as Runnable).run()
            16 -> {
                val error = target as Throwable
                // Throwing here crashes whatever thread runs this task, with the publisher's error
                // as the cause.
                throw RuntimeException("LiveData does not handle errors. Errors from publishers should be handled upstream and propagated as state", error)
            }
            17 -> (target as HandlerThread).quit()
            18 -> (target as NestedLayoutRefresher).refreshCompleted()
            19 -> {
                val helper = target as DecoderHelper
                // The flag is cleared before either branch runs, including when no state change
                // follows.
                helper.released = false
                val mSideSheetBehavior = helper.target as SideSheetBehavior<*>
                // The drag helper getter is private and may return null, in which case only the
                // settling-state check applies.
                val dragHelper = SideSheetBehavior::class.java.getDeclaredMethod("getViewDragHelper").apply { isAccessible = true }.invoke(mSideSheetBehavior) as ViewDragHelper?
                // While the drag helper is still settling, settling toward helper.state goes on.
                // Otherwise the state is set only while the sheet is settling (2).
                if (dragHelper != null && dragHelper.continueSettling(true)) {
                    helper.postStateUpdate(helper.state)
                } else if (mSideSheetBehavior.state == 2) {
                    SideSheetBehavior::class.java.getDeclaredMethod("setStateInternal", Int::class.javaPrimitiveType).apply { isAccessible = true }.invoke(mSideSheetBehavior, helper.state)
                }
            }
            20 -> (target as DeferredAction).perform()
            21 -> {
                val manager = target as MqttCommandManager
                // observeForever registers observers that are not tied to any lifecycle, and
                // LiveData requires this on the main thread; each run of kind 21 adds three more
                // observers.
                SelsariaDeviceManager.trustedDeviceList.observeForever(ObserverAdapter(5, DeviceListChangeHandler(manager,0)));
                MqttConnectionManager.connectStateLive.observeForever(ObserverAdapter(5, DeviceListChangeHandler(manager,1)));
                MqttDeviceManager.deviceListLiveData.observeForever(ObserverAdapter(5, DeviceListChangeHandler(manager,2)));
            }
            // Kinds 22 and 23 are the text field library's private end-icon delegates, reached reflectively.
            22 -> target.javaClass.getDeclaredMethod("animateIcon", Boolean::class.javaPrimitiveType).apply { isAccessible = true }.invoke(target, true)
            23 -> {
                val dropDownListHelper = target.javaClass
                // The dropdown's current popup visibility becomes both the end icon's checked
                // state and the dirty flag.
                val popupShowing = (dropDownListHelper.getDeclaredField("autoCompleteTextView").apply { isAccessible = true }.get(target) as android.widget.AutoCompleteTextView).isPopupShowing
                dropDownListHelper.getDeclaredMethod("setEndIconChecked", Boolean::class.javaPrimitiveType).apply { isAccessible = true }.invoke(target, popupShowing)
                dropDownListHelper.getDeclaredField("dropdownPopupDirty").apply { isAccessible = true }.setBoolean(target, popupShowing)
            }
            // The !! throws NullPointerException if the layout has no edit text.
            24 -> (target as TextInputLayout).editText!!.requestLayout()
            25 -> {
                val field = target as InputField
                // The edit task is posted, not run inline, and the executor must be a TaskExecutor
                // or the cast throws.
                val edit = IndexedTask(field, 4)
                (field.executor as TaskExecutor).post(edit)
            }
            26 -> (target as RefreshScheduler).trigger()
            // The private hide runnable runs on the current thread instead of waiting for its own
            // schedule.
            27 -> (IvPlayerCenterAnim::class.java.getDeclaredField("hideAnimRunnable").apply { isAccessible = true }.get(target) as Runnable).run()
            // The layout is recomputed from the view's current video container.
            28 -> (target as PlayerTextureView).let { it.updateLayout(it.getVideoFl()) }
            else -> (SeekBarAnim::class.java.getDeclaredField("hideAnimRunnable").apply { isAccessible = true }.get(target) as Runnable).run()
        }
    }
}

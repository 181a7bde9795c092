/*
 * Packs four roles into one class, fixed by the constructor in kind, with holder and target typed
 * Any and cast back in each method. The text-input role restyles a BaseTextInputLayout by focus
 * and validity. The two sheet roles post a runnable on the sheet's view. The no-argument role runs
 * a cue decoder with one input buffer and two output buffers. State and released are shared by all
 * roles but mean different things in each.
 */
package ui.material

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.View
import android.widget.EditText
import app.support.TextViewHelper
import app.tasks2.DispatchRunnable
import app.ui.listeners.LambdaDispatcher
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.sidesheet.SideSheetBehavior
import com.dorvitec.module.android.widget.BaseTextInputLayout
import decoder.CacheLock
import decoder.InputBuffer
import decoder.OutputBuffer
import com.google.android.exoplayer2.text.Cue as TextCue
import runnables.SettleRunnable
import subtitle.CueCallback
import util.ListUtils
import java.util.ArrayDeque

class DecoderHelper : CacheLock {
    /**
     * Text-input role: released starts true, so focus changes alone switch state between 0 and 1,
     * never to 2.
     */
    constructor(inputLayout: BaseTextInputLayout, edit: EditText) {
        kind = 0
        holder = inputLayout
        target = edit
        released = true

        TextViewHelper.addAfterTextChangedListener(edit,
            LambdaDispatcher(this, 16)
        )
        edit.setOnFocusChangeListener { _, _ -> refreshFocusState(forced = false) }
    }

    // 0: text input box state, 1: bottom sheet settling, 2: side sheet settling, 3: cue decoder
    @JvmField
    val kind: Int

    /**
     * Text input: 0 default, 1 focused, 2 error. Decoder: 0 input free, 1 input handed out, 2
     * input queued for decoding. Sheets: the last value stored by postStateUpdate.
     */
    @JvmField
    var state = 0
    /**
     * Text input: the validity flag read by refreshFocusState. Sheets: a runnable has already been
     * posted. Decoder: once true, it blocks every buffer call.
     */
    @JvmField
    var released = false

    @JvmField
    val holder: Any
    @JvmField
    val target: Any

    /**
     * Starts with two output buffers; once both are taken, dequeueOutputBuffer returns null.
     */
    constructor() {
        kind = 3
        holder = InputBuffer(1)
        target = ArrayDeque<OutputBuffer>()

        for (i in 0 until 2) {
            (target as ArrayDeque<OutputBuffer>).addFirst( OutputBuffer(this, 0))
        }
        state = 0
    }


    constructor(bottomSheetBehavior: BottomSheetBehavior<*>) {
        kind = 1
        holder = SettleRunnable(this, 5)
        target = bottomSheetBehavior
    }

    constructor(sideBehavior: SideSheetBehavior<*>) {
        kind = 2
        holder = DispatchRunnable(this, 19)
        target = sideBehavior
    }

    fun refreshFocusState(forced: Boolean) {


        val baseLayout: BaseTextInputLayout = holder as BaseTextInputLayout
        val editText = target as EditText
        val isFocused = baseLayout.isFocused;
        val isEditFocused = editText.isFocused
        val isValid = forced || released

        // Forced and released give the same focus-based value. Only an unforced call with released
        // false yields 2. For example, a focused box that is invalid gets error colours and
        // isValid false.
        val newState = if (forced) {
            if (isFocused || isEditFocused) 1 else 0
        } else if (released) {
            if (isFocused || isEditFocused) 1 else 0
        } else {
            2
        }

        // Colours change only on a transition; the callback below still runs on every call.
        if (state != newState) {
            state = newState
            when (state) {
                2 -> {
                    baseLayout.setBoxBackgroundColor(baseLayout.errorBoxBgColor)
                    baseLayout.setBoxStrokeColorStateList(baseLayout.errorBoardStrokeColor)
                }
                1 -> {
                    baseLayout.setBoxBackgroundColor(baseLayout.focusedBoxBgColor)
                    baseLayout.xmlBoxStrokeColorList?.let {
                        baseLayout.setBoxStrokeColorStateList(it)
                    }
                }
                0 -> {
                    baseLayout.setBoxBackgroundColor(baseLayout.defaultBoxBgColor)
                    baseLayout.xmlBoxStrokeColorList?.let {
                        baseLayout.setBoxStrokeColorStateList(it)
                    }
                }
            }
        }

        baseLayout.afterStateCallback?.invoke(isValid)
    }

    /**
     * Kind 1 uses the bottom-sheet behaviour and any other kind the side-sheet one. Nothing
     * happens until the view exists. After that, state is always stored, but the runnable is
     * posted only while released is false.
     */
    fun postStateUpdate(neState: Int) {
        if(kind == 1) {
            val bottomSheetBehavior = target as BottomSheetBehavior<*>
            if (sheetView(BottomSheetBehavior::class.java, bottomSheetBehavior) != null) {
                state = neState
                if (!released) {
                    val view = sheetView(BottomSheetBehavior::class.java, bottomSheetBehavior) as View
                    val b = holder as SettleRunnable
                    view.postOnAnimation(b)
                    // Later calls only overwrite state until released is false again.
                    released = true
                }
            }
        }else{
            val sideSheetBehavior = target as SideSheetBehavior<*>
            if (sheetView(SideSheetBehavior::class.java, sideSheetBehavior) != null) {
                state = neState
                if (!released) {
                    val view =  sheetView(SideSheetBehavior::class.java, sideSheetBehavior) as View
                    val b = holder as DispatchRunnable
                    view.postOnAnimation(b)
                    released = true
                }
            }
        }

    }


    /** The sheet's view, which the behaviour keeps in a field of its own (viewRef), or null. */
    private fun sheetView(behaviorClass: Class<*>, behavior: Any): View? =
        (behaviorClass.getDeclaredField("viewRef").apply { isAccessible = true }.get(behavior) as java.lang.ref.WeakReference<*>?)?.get() as View?

    override fun setTimestamp(timestamp: Long) {

    }

    /**
     * Returns null unless an input is queued and an output is free. If the input carries flag 4,
     * that flag is copied to the output instead of parsing cues.
     */
    override fun dequeueOutputBuffer(): OutputBuffer? {
        ListUtils.checkState(!released)
        if (state != 2) {
            return null
        }
        val queue = (target as ArrayDeque<OutputBuffer>)
        if (queue.isEmpty()) {
            return null
        }
        val outputBuffer = queue.removeFirst()
        val inputBuffer = holder as InputBuffer
        if (inputBuffer.hasFlag(4)) {
            outputBuffer.addFlag(4)
        } else {
            // Decode cues and timestamp.

            val bp = inputBuffer.timeUs

            val byteArray = inputBuffer.data.array()
            val parcel = Parcel.obtain()
            // The input bytes are a marshalled Parcel holding a Bundle with a parcelable list
            // under "c"; a missing Bundle or list throws at the !! casts.
            parcel.unmarshall(byteArray, 0, byteArray.size)
            parcel.setDataPosition(0)
            val bundle: Bundle = parcel.readBundle(Bundle::class.java.getClassLoader())!!
            parcel.recycle()
            val bitmapList: List<TextCue> = ListUtils.fromBundleList(
                TextCue.CREATOR,
                bundle.getParcelableArrayList<Parcelable>("c")!!
            )
            outputBuffer.setContent(inputBuffer.timeUs,CueCallback(bp,bitmapList),0L)


        }
        // Returning to state 0 lets dequeueInputBuffer hand out the same buffer again.
        inputBuffer.clear()
        state = 0
        return outputBuffer
    }

    /**
     * Only one input can be outstanding; further calls return null until it is decoded or flushed.
     */
    override fun dequeueInputBuffer(): InputBuffer? {
        ListUtils.checkState(!released)
        if (state != 0) {
            return null
        }
        state = 1
        return holder as InputBuffer
    }

    /**
     * Accepts only the exact buffer from dequeueInputBuffer, and only while it is handed out.
     */
    override fun queueInputBuffer(inputBuffer: InputBuffer) {
        ListUtils.checkState(!released)
        ListUtils.checkState(state == 1)
        ListUtils.checkArgument((holder as InputBuffer) === inputBuffer)
        state =2
    }

    /**
     * Drops any pending input; output buffers already taken are not put back here.
     */
    override fun flush() {
        ListUtils.checkState(!released)
        (holder as InputBuffer).clear()
        state = 0
    }

    /**
     * Afterwards, every buffer method fails its checkState(!released) guard.
     */
    override fun release() {
       released = true
    }
}

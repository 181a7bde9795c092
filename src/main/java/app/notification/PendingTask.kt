/*
 * Runs deferred work as a Runnable: the integer kind picks one branch of run(), and the two
 * untyped slots carry that branch's inputs. The branches cover serial execution, fragment effect
 * bookkeeping reached by reflection, RTSP message parsing and writing, web view scripts, live
 * cooking notifications, job completion and player state updates. Beyond its three constructor
 * values the object keeps no state, and each branch casts primary and secondary to what it needs.
 * The longest paths are handleRtspMessage, which reads a response or a server request and advances
 * the client's session, and showLiveNotification, which builds and posts a custom notification
 * view.
 */
package app.notification

import com.dorvitec.dorvitec.R
import android.app.Activity
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.app.job.JobParameters
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.ViewGroup
import android.widget.RemoteViews
import app.core2.AppContext
import log.Logger2
import com.google.common.collect.ImmutableList
import com.google.common.collect.ImmutableList.Builder as FixedListBuilder
import com.google.common.collect.ImmutableMap
import app.common.RtspRecord
import app.effects.EffectInfo
import app.errors.SourceException
import app.executor.SerialExecutor
import app.headers.HeaderBuilder
import app.lifecycle.CrossActivityNotifier
import app.loader.UriHandler
import app.media.Diagnostics
import app.media.MediaUtil
import app.mqtt2.DeviceTypes
import app.mqtt2.LiveNotifyDeeplinkTypeToken
import app.mqtt2.LiveNotifyHelper
import app.mqtt2.MqttDeviceManager
import app.playback.CompositeTimeline
import com.google.android.exoplayer2.Timeline
import app.playback.ParseFailure
import app.playback.PlaybackInfoUpdate
import app.playback.PlayerCore
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.PlayerMessage
import app.playback.SourceHolder
import app.rtsp.KeepAliveMonitor
import app.rtsp.RtpInfo
import app.rtsp.RtspClient
import app.rtsp.RtspHeaders
import app.rtsp.RtspRange
import app.rtsp.RtspRequest
import app.rtsp.RtspSender
import app.rtsp.RtspText
import app.rtsp.SessionDescriptionParser
import app.rtsp.TransportException
import app.rtspsource.DescribeResponse
import app.rtspsource.RtspMessageListener
import fragment.FragmentException
import app.support.CommonUtils
import app.support.TextViewHelper
import app.text.TextJoiner
import com.dorvitec.api.bean.LiveNotifyBean
import com.dorvitec.api.bean.LiveNotifyDeeplinkBean
import com.dorvitec.library.push.PushReceiverActivity
import com.dorvitec.dorvitec.databinding.FragmentDorvitecWebViewBinding
import com.dorvitec.ui.view.DorvitecWebViewFragment
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import java.util.Arrays
import java.util.Locale
import kotlin.Pair

// The fragment library's effects controller (G_2) and its operations (F_2) are internal to it, so
// they are handled untyped and reached reflectively.
private typealias G_2 = Any
private typealias F_2 = Any

/**
 * Each kind fixes the types of primary and secondary. A mismatch throws ClassCastException when
 * run() executes. Any kind not listed, including a negative one, takes the last branch and expects
 * a PlayerMessage.
 */
class PendingTask(
    val kind: Int,
    val primary: Any?,
    val secondary: Any?
) : Runnable {

    /**
     * Builds kind 5 with the arguments swapped, so the exception lands in primary and the name in
     * secondary, as that branch casts them.
     */
    constructor(fragmentName: String, violation: FragmentException) : this(5, violation, fragmentName)

    /**
     * Builds kind 9, storing the sender as primary and the raw bytes as secondary.
     */
    constructor(sender: RtspSender, data: ByteArray, lines: ImmutableList<String>) : this(9, sender, data)

    override fun run() {
        when (kind) {
            0 -> {
                // Kind 0 passes the manager itself and the string to DeviceManager's static
                // dispatch.
                DeviceManager.dispatch(primary as DeviceManager, secondary as String)
            }
            1 -> {
                val action = secondary as Runnable
                val executor = primary as SerialExecutor
                // scheduleNext runs in the finally block, so the executor is told to move on
                // whether or not the action throws; any exception still propagates afterwards.
                try {
                    action.run()
                } finally {
                    executor.scheduleNext()
                }
            }
            2 -> {
                val controller: G_2 = primary as G_2
                val operation = secondary as F_2
                // A still pending operation's final state is applied to its fragment's view.
                if (operations(controller, "pendingOperations").contains(operation)) {
                    // Each reflected method is made accessible before it is invoked; getFinalState
                    // must return non-null, or the !! throws NullPointerException.
                    val state = operation.javaClass.getMethod("getFinalState").apply { isAccessible = true }.invoke(operation)!!
                    val fragment = operation.javaClass.getMethod("getFragment").apply { isAccessible = true }.invoke(operation) as androidx.fragment.app.Fragment
                    // applyState receives fragment.view, which may be null if the fragment has no
                    // view.
                    state.javaClass.getMethod("applyState", android.view.View::class.java).apply { isAccessible = true }.invoke(state, fragment.view)
                }
            }
            4 -> {
                val controller = primary as G_2
                val operation = secondary as F_2
                // Kind 4 removes the operation from both controller lists; remove on a list that
                // lacks it returns false and changes nothing, so a repeat call has no effect.
                operations(controller, "pendingOperations").remove(operation)
                operations(controller, "runningOperations").remove(operation)
            }
            5 -> {
                val violation = primary as FragmentException
                val masterAddress = secondary as String
                Log.e("FragmentStrictMode", "Policy violation with PENALTY_DEATH in $masterAddress", violation)
                // After logging, the violation is thrown out of run(), so it propagates on
                // whichever thread executes this task.
                throw violation
            }
            6 -> {
                val handler = primary as UriHandler
                // The flag is cleared before handle() runs, so it is already false while the URI
                // is handled and stays false even if handle() throws.
                handler.pending = false
                handler.handle(secondary as Uri)
            }
            7 -> {
                // The lifecycle library's queue keeps enqueue internal; it is reached reflectively.
                primary!!.javaClass.getDeclaredMethod("enqueue", Runnable::class.java).apply { isAccessible = true }.invoke(primary, secondary as Runnable)
            }
            8 -> {
                handleRtspMessage()
            }
            9 -> {
                val pk = primary as RtspSender
                val raw = secondary as ByteArray
                try {
                    // Kind 9 writes the bytes to the sender's output. A write failure is reported
                    // to the client only while the owner is not closed; after close it is
                    // swallowed.
                    pk.output.write(raw)
                } catch (e: Exception) {
                    if (!pk.owner.closed) {
                        RtspClient.dispatchError(pk.owner.listener.client as RtspClient, e)
                    }
                }
            }
            10 -> {
                val webFragment = primary as DorvitecWebViewFragment
                val script = secondary as String
                // The binding from requireBinding is cast to the web view binding, and the script
                // is passed to the page through its webView.
                val binding = webFragment.mvvmBinding.requireBinding() as FragmentDorvitecWebViewBinding
                binding.webView.sendToJs(script)
            }
            11 -> {
                showLiveNotification()
            }
            12 -> {
                val activityContext = primary as Activity
                val bundle = secondary as Bundle
                // The bundle must hold a "live-activity" string, the same key showLiveNotification
                // puts on its intent; the parsed bean's notifyId selects the notification to
                // cancel.
                val out = bundle.getString("live-activity")!!
                val gson = AppContext.getGson()
                val bean = gson.fromJson<LiveNotifyDeeplinkBean>(out, LiveNotifyDeeplinkTypeToken().type)
                val notification = activityContext.getSystemService("notification") as NotificationManager
                notification.cancel(bean.notifyId)
            }
            13 -> {
                val jobService = primary as JobInfoSchedulerService
                val params = secondary as JobParameters
                // Passing false to jobFinished reports the job done without asking for a
                // reschedule.
                jobService.jobFinished(params, false)
            }
            14 -> {
                // Generics are erased, so the cast checks only that secondary is a Pair.
                val message = secondary as Pair<String, Boolean>
                (primary as CrossActivityNotifier).dispatch(message)
            }
            15 -> {
                applyPlaybackInfoUpdate()
            }
            else -> {
                val message = secondary as PlayerMessage
                try {
                    // The empty synchronized block acquires and releases the message's monitor
                    // before delivery.
                    synchronized(message) {}
                    try {
                        message.target.handleMessage(message.type, message.payload)
                    } finally {
                        // markAsProcessed(true) sits in finally, so the message is marked even
                        // when handleMessage throws.
                        message.markAsProcessed(true)
                    }
                } catch (failure: ExoPlaybackException) {
                    Diagnostics.logError("ExoPlayerImplInternal", "Unexpected error delivering message on external thread.", failure)
                    // The ExoPlaybackException is logged, then rethrown unchecked so it leaves run().
                    throw RuntimeException(failure)
                }
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun operations(controller: G_2, name: String): MutableList<F_2> =
        Class.forName("androidx.fragment.app.SpecialEffectsController").getDeclaredField(name).apply { isAccessible = true }.get(controller) as MutableList<F_2>

    /**
     * Kind 8: lines[0] decides the path. A status line is a response, whose CSeq selects the
     * pending request and whose status code chooses redirect, authentication retry, error or
     * per-method success handling. Any other first line must be a request line; it is answered
     * with a 405 built line by line, and the channel's sequence number is moved past the request's
     * CSeq.
     */
    private fun handleRtspMessage() {
        val listener = primary as RtspMessageListener
        val lines = secondary as ImmutableList<String>
        val client = listener.client as RtspClient
        val statusLinePattern = RtspText.STATUS_LINE_PATTERN
        // lines[0] must exist; an empty list throws IndexOutOfBoundsException.
        val matches = statusLinePattern.matcher(lines[0] as CharSequence).matches()
        val channel = client.channel
        if (matches) {
            // A response to a request this client sent earlier.
            val matcher = statusLinePattern.matcher(lines[0] as CharSequence)
            Diagnostics.checkArgument(matcher.matches())
            val statusCode = Integer.parseInt(matcher.group(1)!!)
            var blankIndex = lines.indexOf("")
            Diagnostics.checkArgument(blankIndex > 0)
            val headerLines = lines.subList(1, blankIndex)
            val headerBuilder = HeaderBuilder(10)
            headerBuilder.addLines(headerLines)
            val headers = RtspHeaders(headerBuilder)
            val bodyJoiner = TextJoiner(RtspText.LINE_SEPARATOR, 3)
            // Incrementing skips the blank line itself, so the body starts after it.
            blankIndex++
            val body = bodyJoiner.join(lines.subList(blankIndex, lines.size))
            // A missing CSeq makes the !! throw, and a non-numeric one throws
            // NumberFormatException; either happens before the try below, so it leaves run().
            val cseq = Integer.parseInt(headers.value("CSeq")!!)
            val pendingRequests = client.pendingRequests
            // A response whose CSeq matches no pending request does nothing.
            val request = pendingRequests.get(cseq) as RtspRequest?
            if (request != null) {
                // The request is removed before handling, so a second response with the same CSeq
                // is ignored.
                pendingRequests.remove(cseq)
                val sessionListener = client.sessionListener
                val emptyHeaders = ImmutableMap.of<String, String>()
                val method = request.method
                // Every handled outcome returns from inside the try. Only ParseFailure or
                // IllegalArgumentException reach the assignment, and they are then wrapped in a
                // SourceException at the end.
                val error: Exception = try {
                    if (statusCode != 200) {
                        if (statusCode != 401) {
                            if (statusCode != 461) {
                                if (statusCode != 301 && statusCode != 302) {
                                    // Any status other than 200, 401, 461, 301 and 302 ends as a
                                    // SourceException naming the method and code, for example the
                                    // method name followed by " 404".
                                    RtspClient.dispatchError(client, SourceException(RtspText.methodName(method) + " " + statusCode))
                                    return
                                }
                                // On redirect the state drops to 0 unless it is -1. The stripped
                                // URI and its user info replace the client's, then a method 2
                                // request goes to the new location with the current session id.
                                if (client.state != -1) {
                                    client.state = 0
                                }
                                val location = headers.value("Location")
                                if (location == null) {
                                    sessionListener.onSessionError("Redirection without new location.", null)
                                    return
                                }
                                val uri = Uri.parse(location)
                                client.uri = RtspText.stripUserInfo(uri)
                                client.userInfo = RtspText.parseUserInfo(uri)
                                val redirectUri = client.uri
                                channel.send(channel.buildRequest(2, client.sessionId, emptyHeaders, redirectUri))
                                return
                            }
                            // For 461, method 10 gets a TransportException unless the request's
                            // Transport header contains "TCP"; every other case gets a
                            // SourceException. The request must carry Transport, or the !! throws.
                            val message = RtspText.methodName(method) + " " + statusCode
                            val transport = request.headers.value("Transport")!!
                            RtspClient.dispatchError(
                                client,
                                if (method == 10 && !transport.contains("TCP")) TransportException(message) else SourceException(message)
                            )
                            return
                        }
                        // A 401 is retried only when user info is known and no retry has been made
                        // yet. Because authRequested is set after the retry, a second 401 falls
                        // through to the error below.
                        if (client.userInfo != null && !client.authRequested) {
                            val headerName = RtspHeaders.canonicalName("WWW-Authenticate")
                            val authHeaders = headers.multimap.get(headerName)
                            if (authHeaders.isEmpty()) {
                                throw ParseFailure.create("Missing WWW-Authenticate header in a 401 response.", null)
                            }
                            // Take the first challenge of scheme 2, or else the last one.
                            var index = 0
                            while (index < authHeaders.size) {
                                val authInfo = RtspText.parseAuthHeader(authHeaders[index] as String)
                                client.authInfo = authInfo
                                if (authInfo.scheme == 2) {
                                    break
                                }
                                index++
                            }
                            // The last request is resent with the authInfo picked above, and only
                            // then is authRequested set.
                            channel.retryLastRequest()
                            client.authRequested = true
                            return
                        }
                        RtspClient.dispatchError(client, SourceException(RtspText.methodName(method) + " " + statusCode))
                        return
                    }
                    when (method) {
                        // These methods need no follow-up after a 200.
                        1, 3, 7, 8, 9, 11, 12 -> return
                        2 -> {
                            listener.onDescribeResponse(DescribeResponse(headers, SessionDescriptionParser.parse(body)))
                            return
                        }
                        4 -> {
                            // If client.keepAlive is already set, the reply gets no follow-up.
                            // Otherwise a method 2 request is sent unless a non-empty Public list
                            // lacks method 2; an empty or missing list still proceeds.
                            val publicMethods: List<Int> = ImmutableList.copyOf(RtspText.parsePublicMethods(headers.value("Public")))
                            if (client.keepAlive != null) {
                                return
                            }
                            if (!publicMethods.isEmpty() && !publicMethods.contains(2)) {
                                sessionListener.onSessionError("DESCRIBE not supported.", null)
                                return
                            }
                            val describeUri = client.uri
                            channel.send(channel.buildRequest(2, client.sessionId, emptyHeaders, describeUri))
                            return
                        }
                        5 -> {
                            listener.onPauseResponse()
                            return
                        }
                        6 -> {
                            val rangeHeader = headers.value("Range")
                            // A missing Range falls back to RtspRange.DEFAULT. An RTP-Info header
                            // that fails to parse is treated as an empty list instead of an error.
                            val range = if (rangeHeader == null) RtspRange.DEFAULT else RtspRange.parse(rangeHeader)
                            val rtpInfo = try {
                                val rtpInfoHeader = headers.value("RTP-Info")
                                if (rtpInfoHeader == null) {
                                    ImmutableList.of()
                                } else {
                                    RtpInfo.parse(client.uri, rtpInfoHeader)
                                }
                            } catch (e: ParseFailure) {
                                ImmutableList.of()
                            }
                            val trackInfos = ImmutableList.copyOf(rtpInfo)
                            val state = client.state
                            // This response is accepted only in state 1 or 2, and it moves the
                            // client to 2.
                            Diagnostics.checkState(state == 1 || state == 2)
                            client.state = 2
                            // A keep-alive monitor is created once, on the first such response
                            // while none exists, and posted with a 30000 ms delay; the started
                            // flag keeps it from being posted twice.
                            if (client.keepAlive == null) {
                                val monitor = KeepAliveMonitor(client)
                                client.keepAlive = monitor
                                if (!monitor.started) {
                                    monitor.started = true
                                    monitor.handler.postDelayed(monitor, 30000L)
                                }
                            }
                            // The pending seek position is reset before the listener receives the
                            // range start in milliseconds along with the track infos.
                            client.pendingSeekPositionUs = -9223372036854775807L
                            client.playbackListener.onPlaybackStarted(MediaUtil.toMillis(range.start), trackInfos)
                            return
                        }
                        10 -> {
                            val sessionHeader = headers.value("Session")
                            val transportHeader = headers.value("Transport")
                            // Both headers are required. A missing one throws ParseFailure, which
                            // the catch below turns into a SourceException.
                            if (sessionHeader == null || transportHeader == null) {
                                throw ParseFailure.create("Missing mandatory session or transport header", null)
                            }
                            val session = RtspText.parseSession(sessionHeader)
                            Diagnostics.checkState(client.state != -1)
                            // The state must not be -1. It becomes 1, and the session id is stored
                            // before continueSetup so that call sees it.
                            client.state = 1
                            client.sessionId = session.value
                            client.continueSetup()
                            return
                        }
                        else -> throw IllegalStateException()
                    }
                } catch (e: ParseFailure) {
                    e
                } catch (e: IllegalArgumentException) {
                    e
                }
                // Reached only through the two catches above; the caught exception becomes the
                // cause of the SourceException.
                RtspClient.dispatchError(client, SourceException(error))
            }
        } else {
            // A request sent by the server: answered with 405 Method Not Allowed.
            val matcher = RtspText.REQUEST_LINE_PATTERN.matcher(lines[0] as CharSequence)
            Diagnostics.checkArgument(matcher.matches())
            RtspText.parseMethod(matcher.group(1)!!)
            Uri.parse(matcher.group(2)!!)
            var blankIndex = lines.indexOf("")
            Diagnostics.checkArgument(blankIndex > 0)
            val headerLines = lines.subList(1, blankIndex)
            val headerBuilder = HeaderBuilder(10)
            headerBuilder.addLines(headerLines)
            val headers = RtspHeaders(headerBuilder)
            val bodyJoiner = TextJoiner(RtspText.LINE_SEPARATOR, 3)
            blankIndex++
            bodyJoiner.join(lines.subList(blankIndex, lines.size))
            // The request's CSeq is echoed into the response headers together with the owner's
            // user agent and session id.
            var cseq = Integer.parseInt(headers.value("CSeq")!!)
            val owner = channel.payload as RtspClient
            val responseHeaderBuilder = HeaderBuilder(cseq, owner.userAgent, owner.sessionId)
            val response = RtspRecord(405, RtspHeaders(responseHeaderBuilder), "")
            val responseHeaders = response.headers as RtspHeaders
            Diagnostics.checkArgument(responseHeaders.value("CSeq") != null)
            val builder = FixedListBuilder<String>()
            val status = response.number
            // Only the listed codes have a reason phrase, and any other status throws
            // IllegalArgumentException. Here the status is 405, which gives the line "RTSP/1.0 405
            // Method Not Allowed".
            val reason = when (status) {
                200 -> "OK"
                461 -> "Unsupported Transport"
                500 -> "Internal Server Error"
                505 -> "RTSP Version Not Supported"
                301 -> "Move Permanently"
                302 -> "Move Temporarily"
                400 -> "Bad Request"
                401 -> "Unauthorized"
                404 -> "Not Found"
                405 -> "Method Not Allowed"
                454 -> "Session Not Found"
                455 -> "Method Not Valid In This State"
                456 -> "Header Field Not Valid"
                457 -> "Invalid Range"
                else -> throw IllegalArgumentException()
            }
            builder.add("RTSP/1.0 " + status + " " + reason)
            val multimap = responseHeaders.multimap
            // Each header name is written once per value as "Name: value", formatted with
            // Locale.US, so a repeated header becomes separate lines.
            val iterator = multimap.backingMap.keys.iterator()
            while (iterator.hasNext()) {
                val name = iterator.next() as String
                val values = multimap.get(name)
                for (index in 0 until values.size) {
                    builder.add(String.format(Locale.US, "%s: %s", name, values[index]))
                }
            }
            // The blank line ends the header block, and the empty payload follows as the body.
            builder.add("")
            builder.add(response.payload as String)
            val responseLines = builder.build()
            owner.sender.send(responseLines)
            // channel.number becomes the larger of its current value and CSeq + 1, so it never
            // moves backwards; for example, current 4 and CSeq 7 give 8.
            val lastSequence = channel.number
            cseq++
            channel.number = Math.max(lastSequence, cseq)
        }
    }

    /**
     * Kind 15: subtracts the update's acknowledged operations from the player's pending count and
     * records any discontinuity and play-when-ready reason. The new playback info is applied only
     * once the count reaches zero, so reasons from earlier updates carry over until then.
     */
    private fun applyPlaybackInfoUpdate() {
        val player = primary as PlayerCore
        val update = secondary as PlaybackInfoUpdate
        player.pendingAcks -= update.operationAcks
        val remainingAcks = player.pendingAcks
        if (update.positionDiscontinuity) {
            player.pendingDiscontinuityReason = update.discontinuityReason
            player.hasPendingDiscontinuity = true
        }
        if (update.hasPlayWhenReadyChangeReason) {
            player.pendingPlayWhenReadyReason = update.playWhenReadyChangeReason
        }
        if (remainingAcks == 0) {
            val timeline = update.playbackInfo.timeline
            // Going from a non-empty timeline to an empty one resets the masking index to -1 and
            // the masking position to 0.
            if (!player.playbackInfo.timeline.isEmpty() && timeline.isEmpty()) {
                player.maskingWindowIndex = -1
                player.maskingWindowPositionMs = 0L
            }
            if (!timeline.isEmpty()) {
                // A non-empty timeline must be a CompositeTimeline with one child per source
                // holder; child i is assigned to holder i.
                val timelines = Arrays.asList(*(timeline as CompositeTimeline).timelines)
                Diagnostics.checkState(timelines.size == player.sourceHolders.size)
                for (index in 0 until timelines.size) {
                    (player.sourceHolders[index] as SourceHolder).timeline = timelines[index] as Timeline
                }
            }
            var discontinuity = true
            val discontinuityPositionUs: Long
            // No discontinuity is reported when the period id matches and the requested position
            // equals the current discontinuity start, for example the same period with both values
            // at 5000000 us.
            if (player.hasPendingDiscontinuity) {
                if (update.playbackInfo.periodId == player.playbackInfo.periodId &&
                    update.playbackInfo.requestedPositionUs == player.playbackInfo.discontinuityStartUs
                ) {
                    discontinuity = false
                }
                if (discontinuity) {
                    // For a non-ad period, getPeriodByUid fills the shared player.period first,
                    // and the position becomes window-relative; for example, 2000000 + 1000000
                    // gives 3000000 us. Ads and empty timelines use the requested position
                    // unchanged.
                    if (!timeline.isEmpty() && !update.playbackInfo.periodId.isAd()) {
                        val info = update.playbackInfo
                        val periodId = info.periodId
                        val positionUs = info.requestedPositionUs
                        val uid = periodId.periodUid
                        val period = player.period
                        timeline.getPeriodByUid(uid, period)
                        discontinuityPositionUs = positionUs + period.positionInWindowUs
                    } else {
                        discontinuityPositionUs = update.playbackInfo.requestedPositionUs
                    }
                } else {
                    discontinuityPositionUs = -9223372036854775807L
                }
            } else {
                discontinuity = false
                discontinuityPositionUs = -9223372036854775807L
            }
            // The flag is cleared before updatePlaybackInfo, so the next round of updates starts
            // without a pending discontinuity.
            player.hasPendingDiscontinuity = false
            player.updatePlaybackInfo(
                update.playbackInfo,
                1,
                player.pendingPlayWhenReadyReason,
                discontinuity,
                player.pendingDiscontinuityReason,
                discontinuityPositionUs,
                -1
            )
        }
    }

    /**
     * Kind 11: an "end" event cancels the probe's notification. Any other event builds a
     * RemoteViews layout with probe index, cooking state, remaining time and temperatures, then
     * posts it; tapping it opens PushReceiverActivity with the serialized deeplink.
     */
    private fun showLiveNotification() {
        val numText = primary as LiveNotifyBean
        val helperString = secondary as LiveNotifyHelper
        val output = numText.event == "end"
        if (output) {
            val instance = AppContext.getApplication()
            val cookingState = with(helperString) { numText.getOrCreateNotifyId() }
            val elapsedText = instance.getSystemService("notification") as NotificationManager
            // When no id comes back, there is nothing to cancel.
            if (cookingState != null) {
                elapsedText.cancel(cookingState)
                return
            }
            return
        }
        val overheatText = AppContext.getApplication()
        val elapsedTime = with(helperString) { numText.getOrCreateNotifyId() }
        // Nothing is posted unless both an id and a deeplink bean are available.
        if (elapsedTime == null) {
            return
        }
        val remindText = elapsedTime
        val body = numText.toDeeplinkBean(remindText)
        if (body == null) {
            return
        }
        val hideProbeIndex = DeviceTypes.isWt10OrWt11(numText.deviceModel)
        val stateCode = numText.cookingState as String?
        val stateLabel = stateCode.let {
            val check = when (it) {
                "overheat" -> {
                    TextViewHelper.getStringRes(R.string.overheating)
                }
                "cooking" -> {
                    TextViewHelper.getStringRes(R.string.cooking_state_cooking)
                }
                "resting" -> {
                    TextViewHelper.getStringRes(R.string.cooking_state_resting)
                }
                "ready" -> {
                    TextViewHelper.getStringRes(R.string.cooking_state_ready)
                }
                "remove" -> {
                    TextViewHelper.getStringRes(R.string.cooking_state_remove)
                }
                else -> null
            }
            check
        }
        val stateText = stateLabel ?: "--"
        // When hideProbeIndex is set, the label is empty, which also suppresses the probe note.
        // For example, probe index 2 on another model gives "2" followed by the device's probe
        // notes.
        val probeLabel = if (hideProbeIndex) { "" } else { "" + numText.probeIndex() }
        val probeNote = if (numText.deviceId != null && probeLabel.length > 0) { MqttDeviceManager.probeNotes(numText.deviceId, numText.probeColor, true) } else { "" }
        val title = String.format(TextViewHelper.getStringRes(R.string.probe_color_index), probeLabel) + probeNote + ": " + stateText
        val manager = overheatText.getSystemService("notification") as NotificationManager
        // The channel is set up only when absent, so later calls find it and skip the setup.
        if (manager.getNotificationChannel("live_notification_channel_id") == null) {
            val channel = NotificationChannel("live_notification_channel_id", TextViewHelper.getStringRes(R.string.live_notification_channel_name), 2)
            channel.enableVibration(false)
            channel.setSound(null, null)
            channel.enableLights(false)
            channel.enableVibration(false)
            channel.description = TextViewHelper.getStringRes(R.string.live_notification_channel_desc)
            channel.setShowBadge(false)
            manager.createNotificationChannel(channel)
        }
        // Android 12+ wraps the custom view in the decorated style.
        val decorated = if (Build.VERSION.SDK_INT >= 31) { 1 } else { 0 }
        // API 31 and later use cooking_probe_notification with the decorated style; older versions
        // use cooking_probe_notification_icon without it.
        val views = RemoteViews(overheatText.getPackageName(), if (decorated != 0) R.layout.cooking_probe_notification else R.layout.cooking_probe_notification_icon)
        views.setTextViewText(R.id.liveNotifyIndex, "" + numText.probeIndex())
        if (hideProbeIndex) {
            views.setViewVisibility(R.id.liveNotifyIndex, 8)
        }
        views.setTextViewText(R.id.liveNotifyCookingStateTwoLine, stateText)
        views.setTextViewText(R.id.liveNotifyCookingStateSingleLine, stateText)
        if (numText.cookingState == "overheat") {
            views.setTextColor(R.id.liveNotifyCookingStateTwoLine, TextViewHelper.getColorRes(R.color.color_dorvitec_primary_dark))
            views.setTextColor(R.id.liveNotifyCookingStateSingleLine, TextViewHelper.getColorRes(R.color.color_dorvitec_primary_dark))
        }
        // Cooking and resting show the remaining time and hide the two-line state; every other
        // state hides the description and the single-line state. A null or negative curRemainedSec
        // shows "--".
        if (numText.cookingState == "cooking" || numText.cookingState == "resting") {
            var remainedText = ""
            if (numText.curRemainedSec != null && numText.curRemainedSec.toInt() >= 0) {
                remainedText = CommonUtils.formatDuration(numText.curRemainedSec, 12)
            }
            val remainingLabel = String.format(TextViewHelper.getStringRes(R.string.remaining_time), if (remainedText.length != 0) remainedText else "--")
            views.setTextViewText(R.id.liveNotifyDesc, remainingLabel)
            views.setViewVisibility(R.id.liveNotifyCookingStateTwoLine, 8)
        } else {
            views.setViewVisibility(R.id.liveNotifyDesc, 8)
            views.setViewVisibility(R.id.liveNotifyCookingStateSingleLine, 8)
        }
        // With unit "F" the raw value is shown as tenths, so 725 becomes "72.5". Any other unit
        // goes through toFahrenheitFractional, which supplies the whole and fractional parts.
        if (numText.temperatureUnit == "F") {
            if (numText.curTemperature != null) {
                views.setTextViewText(R.id.liveNotifyCurTemp, "" + numText.curTemperature.toInt() / 10 + "." + numText.curTemperature.toInt() % 10)
            }
            if (numText.curAmbientTemperature != null) {
                views.setTextViewText(R.id.liveNotifyCurAmbTemp, "" + numText.curAmbientTemperature.toInt() / 10 + "." + numText.curAmbientTemperature.toInt() % 10)
            }
        } else {
            if (numText.curTemperature != null) {
                val parts = with(LiveNotifyHelper) { numText.curTemperature.toFahrenheitFractional() }
                views.setTextViewText(R.id.liveNotifyCurTemp, parts.first + "." + parts.second)
            }
            if (numText.curAmbientTemperature != null) {
                val ambientParts = with(LiveNotifyHelper) { numText.curAmbientTemperature.toFahrenheitFractional() }
                views.setTextViewText(R.id.liveNotifyCurAmbTemp, ambientParts.first + "." + ambientParts.second)
            }
        }
        // "C" selects temperature_unit_right and any other unit temperature_unit_left; both
        // temperature fields share the result.
        val unitText = TextViewHelper.getStringRes(if (numText.temperatureUnit == "C") R.string.temperature_unit_right else R.string.temperature_unit_left)
        views.setTextViewText(R.id.liveNotifyCurTempUnit, unitText)
        views.setTextViewText(R.id.liveNotifyCurAmbTempUnit, unitText)
        val intent = Intent(overheatText, PushReceiverActivity::class.java)
        intent.flags = 268435456
        intent.putExtra("live-activity", Logger2.serialize(body))
        // The notify id also serves as the PendingIntent request code, so each probe's
        // notification keeps its own intent and extras.
        val contentIntent = PendingIntent.getActivity(overheatText, remindText.toInt(), intent, 67108864)
        val builder = Notification.Builder(overheatText, "live_notification_channel_id").setSmallIcon(R.drawable.ic_launcher_no_bg_small).setContentTitle(title).setCustomContentView(views)
        if (decorated != 0) {
            builder.setStyle(Notification.DecoratedCustomViewStyle())
        }
        val notification = builder.setVisibility(1).setContentIntent(contentIntent).setLocalOnly(true).setOngoing(true).setAutoCancel(true).build()
        // Posting under the same id replaces that probe's earlier notification, so repeated
        // updates refresh a single entry; the "end" branch cancels by that id.
        manager.notify(remindText.toInt(), notification)
    }
}

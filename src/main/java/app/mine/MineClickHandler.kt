/*
 * Routes the mine screen's UI callbacks through one function object whose kind picks the action.
 * Kinds 1 to 5 and 7 open other screens, kind 6 toggles dividerView, and kind 0 installs a kind-8
 * handler as an ObservableResult's callback. Any other kind reads its argument as a Resource of
 * ApiUserInfoBean and redraws the header: avatar, name, email, click actions and arrow. When a
 * user is present, it then asks MineViewModel to refresh notifications. Arguments are cast without
 * checks, so each kind must get the type its branch expects.
 */
package app.mine

import android.view.View
import androidx.core.content.ContextCompat
import app.about.AboutListFragment
import app.core.ObservableResult
import app.core.Resource
import app.core.SpanBean
import app.media2.MediaHelper
import app.mqtt.ActionHandler
import navigation.FragmentContainerLauncher
import app.settings.SettingsFragment
import app.support.CommonUtils
import app.support.TextViewHelper
import app.tasks.UiEventHandler
import app.util.AndroidUtils
import ui.FragmentUtils
import com.dorvitec.api.bean.ApiNotificationHasNewBean
import com.dorvitec.api.bean.ApiUserInfoBean
import com.dorvitec.dorvitec.R
import com.dorvitec.dorvitec.databinding.FragmentMineBinding
import com.dorvitec.ui.module.help.FeedbackFragment
import com.dorvitec.ui.module.history.HistoryFragment
import com.dorvitec.ui.module.mine.MineFragment
import com.dorvitec.ui.module.second.SecondaryFragment
import com.dorvitec.ui.module.setting.NotificationListFragment

/**
 * Each instance keeps the fragment it acts on and a fixed kind, and invoke always returns Unit
 * whatever the branch.
 */
class MineClickHandler(val fragment: MineFragment, val kind: Int) : (Any?) -> Any? {
    override fun invoke(p: Any?): Any? {
        when (kind) {
            0 -> {
                (p as ObservableResult).callback = MineClickHandler(fragment, 8)
            }
            1 -> {
                val context = fragment.requireContext()
                SecondaryFragment.openSecondaryFragment(context, 3, null, TextViewHelper.getStringRes(R.string.label_setting_user_profile), false)
            }
            2 -> {
                FragmentContainerLauncher.start(fragment.requireContext(), HistoryFragment::class.java, null, 28)
            }
            3 -> {
                FragmentContainerLauncher.start(fragment.requireContext(), SettingsFragment::class.java, null, 28)
            }
            4 -> {
                app.media.MediaCodecFactory.launchFeedback(fragment, fragment.viewModel)
            }
            5 -> {
                FragmentContainerLauncher.start(fragment.requireContext(), AboutListFragment::class.java, null, 28)
            }
            6 -> {
                val badge = (fragment.bindingImpl.binding as FragmentMineBinding).dividerView
                // A true hasNew shows dividerView, while false uses GONE, which removes it from
                // layout rather than just hiding it.
                badge.visibility = if ((p as ApiNotificationHasNewBean).hasNew) View.VISIBLE else View.GONE
            }
            7 -> {
                // Unlike the other launches, this one starts from the host activity given by
                // FragmentUtils rather than from the fragment's context.
                FragmentContainerLauncher.start(FragmentUtils.hostActivity(fragment), NotificationListFragment::class.java, null, 28)
            }
            else -> {
                // A Resource with null data is treated as logged out, and data of any other type
                // would fail this cast.
                val user = ((p as Resource<*>).data) as ApiUserInfoBean?
                val hasUser = user != null
                val avatar = (fragment.bindingImpl.binding as FragmentMineBinding).ivHead.imageView
                if (user == null) {
                    avatar.setImageResource(R.drawable.pic_avatar_default)
                } else {
                    val avatarUrl = user.avatarUrl
                    // A null, empty or whitespace-only URL shows the same default picture as a
                    // missing user.
                    if (avatarUrl.isNullOrBlank()) {
                        avatar.setImageResource(R.drawable.pic_avatar_default)
                    } else {
                        // The URL gets a size suffix before loading, and the request options come
                        // from an ActionHandler.
                        AndroidUtils.loadImage(avatar, MediaHelper.appendSizeSuffix(avatarUrl, "588x0")) { ActionHandler(26)(it) as com.bumptech.glide.request.RequestOptions? }
                    }
                }
                if (hasUser) {
                    val nameView = (fragment.bindingImpl.binding as FragmentMineBinding).name
                    // Both slots are filled below, so filterNotNull passes two spans, and the
                    // trailing space in the first keeps the name apart from the icon.
                    val spans = arrayOfNulls<SpanBean>(2)
                    // hasUser is true only when user is non-null, so this assertion cannot throw
                    // here.
                    val userName = user!!.userName
                    spans[0] = SpanBean(userName + " ", CommonUtils.getFragmentColor(fragment, R.color.text_title_color), null, null, null)
                    val pencil = ContextCompat.getDrawable(fragment.requireContext(), R.drawable.ic_pencil_simple)
                    val iconSize = TextViewHelper.dpToPxInt(20)
                    // Trailing edit icon after the user name
                    spans[1] = SpanBean("", null, null, pencil, iconSize)
                    TextViewHelper.setRichText(nameView, "profile_head_name", spans.filterNotNull())
                    val emailView = (fragment.bindingImpl.binding as FragmentMineBinding).email
                    emailView.text = user.userEmail
                    val headView = (fragment.bindingImpl.binding as FragmentMineBinding).ivHead
                    // When logged in, the head, name and email get UiEventHandler kinds 1 to 3,
                    // and the logged-out branch gives the same views kinds 4 to 6.
                    TextViewHelper.setOnClickAction(headView, null, UiEventHandler(fragment, 1))
                    val nameClickView = (fragment.bindingImpl.binding as FragmentMineBinding).name
                    TextViewHelper.setOnClickAction(nameClickView, null, UiEventHandler(fragment, 2))
                    val emailClickView = (fragment.bindingImpl.binding as FragmentMineBinding).email
                    TextViewHelper.setOnClickAction(emailClickView, null, UiEventHandler(fragment, 3))
                    val arrow = (fragment.bindingImpl.binding as FragmentMineBinding).arrowImage
                    TextViewHelper.show(arrow)
                    // Only a present user triggers a refresh, and MineViewModel limits repeats to
                    // one request per 8 seconds.
                    fragment.mineViewModel.refreshNotifications()
                } else {
                    // When logged out, the indicator and arrow are hidden, and the name line shows
                    // the login label.
                    val badge = (fragment.bindingImpl.binding as FragmentMineBinding).dividerView
                    TextViewHelper.hide(badge)
                    val arrow = (fragment.bindingImpl.binding as FragmentMineBinding).arrowImage
                    TextViewHelper.hide(arrow)
                    val nameView = (fragment.bindingImpl.binding as FragmentMineBinding).name
                    nameView.setText(R.string.label_login)
                    val emailView = (fragment.bindingImpl.binding as FragmentMineBinding).email
                    emailView.text = "  "
                    val headView = (fragment.bindingImpl.binding as FragmentMineBinding).ivHead
                    TextViewHelper.setOnClickAction(headView, null, UiEventHandler(fragment, 4))
                    val nameClickView = (fragment.bindingImpl.binding as FragmentMineBinding).name
                    TextViewHelper.setOnClickAction(nameClickView, null, UiEventHandler(fragment, 5))
                    val emailClickView = (fragment.bindingImpl.binding as FragmentMineBinding).email
                    TextViewHelper.setOnClickAction(emailClickView, null, UiEventHandler(fragment, 6))
                }
            }
        }
        return Unit
    }
}

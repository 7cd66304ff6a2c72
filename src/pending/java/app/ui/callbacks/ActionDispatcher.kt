/*
 * Lets many screens share one zero-argument callback class by casting the captured target and
 * argument to the types each kind expects. The branches cover login and onboarding submits, item
 * callbacks, an image-picker launch, recycle-bin restore, code sending, crash-log cleanup, trade
 * and group loading, navigation, serializer helpers, a backup countdown fraction, editor text
 * insertion and clipboard copy. Any kind outside 0 to 26 falls through to the invite-link check. A
 * target or argument that does not match its kind throws a ClassCastException when invoked.
 */
package app.ui.callbacks

import android.os.Handler
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.text.AnnotatedString
import androidx.navigation.NavHostController
import app.crash.CrashLogFileFilter
import app.callbacks.MultiRunnable
import cn.syvetix.yunji_app.data.model.BackupInfo
import cn.syvetix.yunji_app.data.model.ImageItem
import cn.syvetix.yunji_app.data.model.InviteData
import cn.syvetix.yunji_app.data.model.RecyclePreview
import cn.syvetix.yunji_app.navigation.urlEncode
import cn.syvetix.yunji_app.ui.backup.BackupUiState
import cn.syvetix.yunji_app.ui.common.TopToast
import cn.syvetix.yunji_app.ui.forgot.ForgotPasswordViewModel
import cn.syvetix.yunji_app.ui.forgot.ForgotUiState
import cn.syvetix.yunji_app.ui.groups.GroupsViewModel
import cn.syvetix.yunji_app.ui.login.LoginViewModel
import cn.syvetix.yunji_app.ui.recycle.RecycleUiState
import cn.syvetix.yunji_app.ui.recycle.RecycleViewModel
import cn.syvetix.yunji_app.ui.register.RegisterUiState
import cn.syvetix.yunji_app.ui.register.RegisterViewModel
import cn.syvetix.yunji_app.ui.settings.CrashLogs
import cn.syvetix.yunji_app.ui.share.ShareItem
import cn.syvetix.yunji_app.ui.trades.TradesViewModel
import cn.syvetix.yunji_app.ui.vip.VipPlan
import kotlinx.serialization.SealedClassSerializer
import kotlinx.serialization.internal.EnumSerializer
import kotlinx.serialization.internal.ObjectSerializer
import kotlinx.serialization.json.internal.JsonNamesMapKt

/**
 * Runs one of several captured actions, chosen by [kind], using the
 * captured [target] and [argument].
 */
class ActionDispatcher(
    private val kind: Int,
    private val target: Any,
    private val argument: Any
) : () -> Any {
    /**
     * The result is whatever the branch yields: a Float for kind 21, a forwarded call's result for
     * some kinds, and Unit for others.
     */
    override fun invoke(): Any = when (kind) {
        0 -> {
            (target as LoginViewModel).login(argument as () -> Unit)
        }
        // Passes the item's id, doc and title, in that order, to a three-String callback.
        1 -> {
            val item = argument as cn.syvetix.yunji_app.data.model.MallGoodsItem
            (target as (String, String, String) -> Unit)(item.id, item.doc, item.title)
        }
        2 -> {
            (target as (String) -> Unit)(argument as String)
        }
        3 -> {
            // Opens the image picker only while the list holds fewer than 5 entries. At size 5 the
            // tap does nothing.
            if ((target as SnapshotStateList<*>).size < 5)
                (argument as ManagedActivityResultLauncher<String, *>).launch("image/*")
            Unit
        }
        4 -> {
            (target as cn.syvetix.yunji_app.ui.onboarding.ThirdPartyOnboardingViewModel)
                .submit(argument as () -> Unit)
        }
        5 -> {
            val content = (argument as RecyclePreview).content
            (target as (String) -> Unit)(content)
        }
        6 -> {
            // Copies the current selection into a list, so the restore call works on a snapshot
            // taken at tap time.
            val ids = (argument as State<RecycleUiState>).value.selected.toList()
            (target as RecycleViewModel).restore(ids)
        }
        7 -> {
            (target as MutableFloatState).floatValue = 0f
            (argument as MutableState<Boolean>).value = false
        }
        // Sends a code only when the countdown is 0, so taps during a running countdown are
        // ignored.
        8 -> { if ((argument as State<RegisterUiState>).value.countdown == 0) (target as RegisterViewModel).sendCode(); Unit }
        9 -> {
            val context = target as android.content.Context
            // Each crash directory is cleaned inside runCatching, so a failure in one directory
            // does not stop the rest. A null from listFiles is skipped. The completion callback
            // runs even if some deletions failed.
            CrashLogs.getCrashDirs(context).forEach { dir ->
                runCatching {
                    dir.listFiles(CrashLogFileFilter(1))?.forEach { it.delete() }
                }
            }
            (argument as () -> Unit)()
        }
        10 -> {
            val url = (argument as ShareItem).url
            (target as (String) -> Unit)(url)
        }
        11 -> {
            val doc = (argument as cn.syvetix.yunji_app.data.model.TradeItem).doc
            (target as (String) -> Unit)(doc)
        }
        12 -> {
            val tab = (argument as MutableState<Int>).value
            val vm = target as TradesViewModel
            // Tab 0 loads purchases. Every other tab value loads sales.
            if (tab == 0) vm.loadPurchases() else vm.loadSales()
        }
        13 -> {
            (target as (VipPlan) -> Unit)(argument as VipPlan)
        }
        14 -> {
            (target as Handler).post(MultiRunnable(argument as NavHostController, 8))
            Unit
        }
        15 -> {
            val doc = argument as String
            (target as NavHostController).navigate("doc_versions/" + urlEncode(doc))
        }
        // Kinds 16 to 20 forward the captured pair to serialization helper functions and return
        // their result.
        16 -> SealedClassSerializer.c(
            target as String,
            argument as kotlinx.serialization.SealedClassSerializer<*>?
        )
        17 -> EnumSerializer.a(
            target as kotlinx.serialization.internal.EnumSerializer<*>,
            argument as String
        )
        18 -> ObjectSerializer.b(
            target as String,
            argument as kotlinx.serialization.internal.ObjectSerializer<*>?
        )
        19 -> JsonNamesMapKt.a(
            target as kotlinx.serialization.descriptors.SerialDescriptor,
            argument as kotlinx.serialization.json.Json
        )
        20 -> JsonNamesMapKt.b(
            target as kotlinx.serialization.descriptors.SerialDescriptor,
            argument as kotlinx.serialization.json.JsonNamingStrategy?
        )
        21 -> {
            val info = target as BackupInfo
            val total = info.validSeconds
            // Gives the remaining fraction of the valid time, clamped to 0..1. For example, remain
            // 30 with validSeconds 120 gives 0.25. A total of zero or less gives 0 and avoids
            // dividing by zero.
            if (total > 0) ((argument as BackupUiState).remain.toFloat() / total).coerceIn(0f, 1f) else 0f
        }
        22 -> {
            val d = argument as Double
            (target as (Double) -> Unit)(d)
        }
        23 -> {
            // Inserts the text only when an editor is present. A null editor does nothing.
            val editor = target as io.github.rosemoe.sora.widget.CodeEditor?
            if (editor != null) cn.syvetix.yunji_app.ui.editor.EditorOps.replaceSelection(editor, argument as String)
            Unit
        }
        24 -> { if ((argument as State<ForgotUiState>).value.countdown == 0) (target as ForgotPasswordViewModel).sendCode(); Unit }
        // Loads groups only while the watched state is null.
        25 -> { if ((argument as MutableState<String?>).value == null) (target as GroupsViewModel).load(); Unit }
        26 -> {
            (target as ClipboardManager)
                .setText(AnnotatedString((argument as ImageItem).image))
            // Copies the image's name, then shows a toast confirming the copy.
            TopToast.show("图片名称已复制", false)
        }
        else -> {
            val data = target as InviteData
            // An empty invite link shows a toast and skips the callback. Any other link runs the
            // callback.
            if (data.inviteLink.isEmpty()) {
                TopToast.show("邀请链接为空", false)
            } else {
                (argument as () -> Unit)()
            }
        }
    }
}

/*
 * Runs one of about two dozen small UI handlers, picked by an integer action code, on three values
 * captured when the object is built. Because it implements () -> Unit, an instance can be handed
 * anywhere a no-argument callback is expected, and each call to invoke runs the chosen branch
 * once. The secondary constructors only reorder their parameters into the primary (action, first,
 * second, third) layout. Each branch casts the stored Any? values to the types it needs, so a
 * constructor call whose argument order does not match the branch fails with ClassCastException
 * when invoked.
 */
package app.actions

import android.app.Activity
import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import android.os.Environment
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.text.AnnotatedString
import androidx.navigation.NavHostController
import app.ui.callbacks.LoginResultHandler
import cn.syvetix.yunji_app.QQShareManager
import cn.syvetix.yunji_app.WeChatShareManager
import cn.syvetix.yunji_app.data.model.DocMeta
import cn.syvetix.yunji_app.data.model.ImageItem
import cn.syvetix.yunji_app.data.model.RecycleItem
import cn.syvetix.yunji_app.data.model.TradeItem
import cn.syvetix.yunji_app.data.repository.AuthRepository
import cn.syvetix.yunji_app.data.store.DocVersion
import cn.syvetix.yunji_app.data.store.LimitsPrefs
import cn.syvetix.yunji_app.ui.account.AccountViewModel
import cn.syvetix.yunji_app.ui.backup.BackupUiState
import cn.syvetix.yunji_app.ui.backup.BackupViewModel
import cn.syvetix.yunji_app.ui.common.TopToast
import cn.syvetix.yunji_app.ui.common.toFriendlyMessage
import cn.syvetix.yunji_app.ui.docs.DocsViewModel
import cn.syvetix.yunji_app.ui.editor.EditorViewModel
import cn.syvetix.yunji_app.ui.forgot.ForgotPasswordViewModel
import cn.syvetix.yunji_app.ui.forgot.ForgotUiState
import cn.syvetix.yunji_app.ui.groups.GroupsViewModel
import cn.syvetix.yunji_app.ui.login.LoginViewModel
import cn.syvetix.yunji_app.ui.onboarding.ThirdPartyProvider
import cn.syvetix.yunji_app.ui.register.RegisterUiState
import cn.syvetix.yunji_app.ui.register.RegisterViewModel
import cn.syvetix.yunji_app.ui.settings.CrashLogs
import cn.syvetix.yunji_app.ui.trades.TradesViewModel
import accountactions.CredentialCallback
import app.gallery.ImageSaveTask
import app.lambdas.SwitchFunction2

/** Runs one of several UI actions, selected by [action], on up to three captured values. */
class ActionInvoker private constructor(
    private val action: Int,
    private val firstArg: Any?,
    private val secondArg: Any?,
    private val thirdArg: Any?
) : () -> Unit {

    /**
     * Stores the context as firstArg, so branches that cast firstArg to Context (such as 0, 5, 11,
     * 13, 14 and 17) can be built through this overload.
     */
    constructor(context: Context, second: Any?, third: Any?, action: Int) :
        this(action, context, second, third)

    /**
     * Fixes the action at 23 and stores imageItem second and title third, the order branch 23
     * casts them in.
     */
    constructor(context: Context, title: String, imageItem: ImageItem) :
        this(23, context, imageItem, title)

    /**
     * Fixes the action at 16 and stores pagerState first, clipboard second and links third,
     * matching the casts in branch 16.
     */
    constructor(clipboard: ClipboardManager, context: Context, links: List<*>, pagerState: PagerState) :
        this(16, pagerState, clipboard, links)

    constructor(second: Any?, context: Context, third: Any?, action: Int) :
        this(action, context, second, third)

    /**
     * The captured value that the calling branch reads as firstArg comes last here, so argument
     * order at call sites differs from storage order.
     */
    constructor(second: Any?, third: Any?, first: Any?, action: Int) :
        this(action, first, second, third)

    /**
     * Fixes the action at 20 and stores the state first, the view model second and the language
     * third, as branch 20 reads them.
     */
    constructor(language: String, viewModel: EditorViewModel, state: MutableState<*>) :
        this(20, state, viewModel, language)

    override fun invoke() {
        when (action) {
            23 -> {
                val context = firstArg as Context
                val vm = secondArg as ImageItem
                val title = thirdArg as String
                val image = vm.image
                // Saving runs on a new background thread, so invoke returns before the image is
                // written.
                val thread = Thread(
                    ImageSaveTask(
                        title,
                        context,
                        SwitchFunction2(27),
                        image
                    )
                )
                thread.start()
                return
            }

            22 -> {
                val state = firstArg as MutableState<String?>
                val vm = secondArg as GroupsViewModel
                val id = thirdArg as String
                vm.delete(id)
                // The state is cleared only after delete has been called with the id.
                state.value = null
                return
            }

            21 -> {
                val step = (firstArg as State<ForgotUiState>).value.step
                val vm = secondArg as ForgotPasswordViewModel
                // Step 0 sends a code; any other step resets the password, and thirdArg is cast to
                // a callback only in that second path.
                if (step == 0) {
                    vm.sendCode()
                } else {
                    vm.resetPassword(thirdArg as () -> Unit)
                }
                return
            }

            20 -> {
                val block = secondArg as EditorViewModel
                val state = firstArg as MutableState<String>
                val language = thirdArg as String
                // The new language is written into the state before save is called.
                state.value = language
                block.save()
                return
            }

            19 -> {
                val cb = firstArg as MutableState<Any?>
                val op = thirdArg as DocMeta
                val block = secondArg as (String, Boolean?) -> Unit
                // The state is cleared before the callback receives the document's title and
                // isPrivate flag.
                cb.value = null
                block.invoke(op.title, op.isPrivate)
                return
            }

            18 -> {
                val block = firstArg as () -> Unit
                val viewModel = secondArg as DocsViewModel
                val docs = thirdArg as List<DocMeta>
                // The docs are deleted first, and only then does the callback run.
                viewModel.deleteDocs(docs)
                block.invoke()
                return
            }

            17 -> {
                val context = firstArg as Context
                val urls = secondArg as List<String>
                val state = thirdArg as PagerState
                // The index from the pager is clamped into the list's range, so with three URLs an
                // index of 5 becomes 2. An empty list gives lastIndex -1, and coerceIn(0, -1)
                // throws IllegalArgumentException.
                val str = urls[state.j().coerceIn(0, urls.lastIndex)]
                val callback = SwitchFunction2(context)
                val task =
                    io.github.rosemoe.sora.widget.d(str, context, callback, 4)
                // The task is started on its own thread, so invoke does not wait for it.
                Thread(task).start()
                return
            }

            16 -> {
                val links = thirdArg as List<String>
                val state = firstArg as PagerState
                val vm = secondArg as ClipboardManager
                // This uses the same clamping as branch 17, then puts the chosen link on the
                // clipboard and shows a toast.
                val str = links[state.j().coerceIn(0, links.lastIndex)]
                vm.setText(AnnotatedString(str))
                TopToast.show("链接已复制", false)
                return
            }

            15 -> {
                val state = firstArg as MutableState<String>
                val callback = secondArg as (Int, String) -> Unit
                val index = thirdArg as Int
                val value = state.value
                // The state's current value is read at click time and passed together with the
                // captured index.
                callback.invoke(index, value)
                return
            }

            14 -> {
                val context = firstArg as Context
                val vm = secondArg as BackupViewModel
                val state = thirdArg as State<BackupUiState>
                // downloadUrl() is called outside the try block, so any exception it throws is not
                // turned into a toast.
                val downloadUrl = vm.downloadUrl()
                // The file name falls back to "backup.zip" when either info or zipName is null.
                val zipName = state.value.info?.zipName ?: "backup.zip"
                try {
                    // "download" is the value of Context.DOWNLOAD_SERVICE.
                    val downloadManager =
                        context.getSystemService("download") as DownloadManager
                    val request = DownloadManager.Request(Uri.parse(downloadUrl))
                    // Every Request setter returns the same Request, so these differently named
                    // variables all refer to one request.
                    val destinationInExternalPublicDir = request.setTitle(zipName)
                    destinationInExternalPublicDir.setDescription("正在下载备份文件")
                    val setMimeType = request.setMimeType("application/zip")
                    // Value 1 is DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED, so
                    // the notification stays visible after the download finishes.
                    val setNotificationVisibility = setMimeType.setNotificationVisibility(1)
                    val setDestinationInExternalPublicDir =
                        setNotificationVisibility.setDestinationInExternalPublicDir(
                            Environment.DIRECTORY_DOWNLOADS,
                            zipName
                        )
                    downloadManager.enqueue(setDestinationInExternalPublicDir)
                    TopToast.show("已开始下载，完成后可在通知栏查看", false)
                } catch (e: Exception) {
                    TopToast.show("下载失败：" + e.toFriendlyMessage(), false)
                }
                return
            }

            13 -> {
                val context = firstArg as Context
                val name = secondArg as MutableState<Any?>
                val vm = thirdArg as AccountViewModel
                name.value = null
                // The state is always cleared, but login starts only when the context is an
                // Activity; otherwise nothing further happens.
                val activity = if (context is Activity) context else null
                activity?.let {
                    QQShareManager.login(
                        activity,
                        CredentialCallback(vm, 0)
                    )
                }
                return
            }

            12 -> {
                val state = firstArg as MutableState<String>
                val block = secondArg as (String) -> Unit
                val dialogState = thirdArg as MutableState<Boolean>
                // The dialog state is set to false before the callback runs, and the text is
                // trimmed first, so "  abc " is passed as "abc".
                dialogState.value = false
                val str = state.value.trim()
                block.invoke(str)
                return
            }

            11 -> {
                // Crash logs are loaded on the calling thread before the state is set and the
                // dialog flag is raised.
                val logs = CrashLogs.loadCrashLogs(firstArg as Context)
                val crashLogsState = secondArg as MutableState<Any?>
                val showCrashLogsDialog = thirdArg as MutableState<Boolean>
                crashLogsState.value = logs
                showCrashLogsDialog.value = true
                return
            }

            10 -> {
                val state = secondArg as ThirdPartyProvider
                val name = thirdArg as AuthRepository
                // Any provider other than QQ clears wechatPending.
                if (state == ThirdPartyProvider.QQ) {
                    name.qqPending = null
                } else {
                    name.wechatPending = null
                }
                (firstArg as NavHostController).p()
                return
            }

            9 -> {
                val cb = firstArg as MutableState<Any?>
                val vm = secondArg as ClipboardManager
                val op = thirdArg as DocVersion
                // The state is cleared, then the version's content is copied to the clipboard.
                cb.value = null
                vm.setText(AnnotatedString(op.content))
                TopToast.show("已复制", false)
                return
            }

            8 -> {
                val block = firstArg as MutableState<DocVersion?>
                val state = thirdArg as MutableState<Any?>
                val vm = secondArg as DocVersion
                // The other state is cleared before this version is stored as the selected one.
                state.value = null
                block.value = vm
                return
            }

            7 -> {
                val state1 = firstArg as MutableState<String>
                val vm = secondArg as TradesViewModel
                val state2 = thirdArg as MutableState<TradeItem?>
                // The !! operator throws NullPointerException if no trade is set. The order is
                // read before the state is cleared.
                val item = state2.value!!
                val order = item.order
                state2.value = null
                vm.applyRefund(
                    order,
                    state1.value
                )
                state1.value = ""
                return
            }

            6 -> {
                val state1 = firstArg as MutableState<Any?>
                val vm = secondArg as TradesViewModel
                val order = thirdArg as String
                // The state is cleared before the refund for this order is cancelled.
                state1.value = null
                vm.cancelRefund(order)
                return
            }

            5 -> {
                val context = firstArg as Context
                val vm = secondArg as ImageBitmap
                val title = thirdArg as String
                val formattedTime = System.currentTimeMillis()
                // The current time in milliseconds keeps names unique, so title "abc" at 12345 ms
                // gives "yunji_qr_abc_12345".
                val str = "yunji_qr_" + title + "_" + formattedTime
                val thread = Thread(
                    ImageSaveTask(
                        vm,
                        context,
                        str,
                        SwitchFunction2(1),
                        0
                    )
                )
                thread.start()
                return
            }

            4 -> {
                val step = (firstArg as State<RegisterUiState>).value.step
                val vm = secondArg as RegisterViewModel
                // This matches branch 21 for registration: step 0 sends a code, and any other step
                // completes registration with the callback.
                if (step == 0) {
                    vm.sendCode()
                } else {
                    vm.completeRegister(thirdArg as () -> Unit)
                }
                return
            }

            3 -> {
                val selectedTitles = firstArg as MutableState<List<String>?>
                val item = secondArg as RecycleItem
                val dialogState = thirdArg as MutableState<Any?>
                dialogState.value = null
                // The state is cleared, then the selection becomes a one-element list holding this
                // item's title.
                selectedTitles.value = listOf(item.title)
                return
            }

            2 -> {
                val block = secondArg as ClipboardManager
                val text = thirdArg as String
                val onDone = firstArg as () -> Unit
                block.setText(AnnotatedString(text))
                TopToast.show("已复制链接", false)
                // The done callback runs after the text is copied and the toast is shown.
                onDone.invoke()
                return
            }

            1 -> {
                val vm = firstArg as (String) -> Unit
                val state = secondArg as LoginViewModel
                val block2 = thirdArg as () -> Unit
                val listener = LoginResultHandler(state, block2, vm, 0)
                val requested = WeChatShareManager.requestLogin(listener)
                // requestLogin returns false when the request could not be made, and that case
                // only shows a toast.
                if (!requested) {
                    TopToast.show("未安装微信或微信登录不可用", false)
                }
                return
            }

            0 -> {
                val list = secondArg as SnapshotStateList<String>
                val ctx = firstArg as Context
                val id = thirdArg as String
                // This toggles membership: an id that is present is removed, and an absent one is
                // added.
                if (list.contains(id)) {
                    list.remove(id)
                } else {
                    list.add(id)
                }
                // The whole list is saved as a set, so repeated ids are stored once.
                LimitsPrefs.saveCollapsed(ctx, list.toSet())
                return
            }

            else -> {
                // Every unlisted action code lands here and copies text, showing a toast with the
                // label in front of the message.
                val clipboard = secondArg as ClipboardManager
                val label = firstArg as String
                val text = thirdArg as String
                val result2 = AnnotatedString(text)
                clipboard.setText(result2)
                TopToast.show(label + "已复制", false)
                return
            }
        }
    }
}

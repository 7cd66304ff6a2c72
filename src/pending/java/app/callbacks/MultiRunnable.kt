/*
 * Runs one of eleven jobs on a target object, chosen by mode, casting the target to the type that
 * job needs, so a wrong pairing of mode and target fails with a ClassCastException. Several modes
 * make a single call on the target; mode 1 wraps two calls in trace sections, and mode 2 swallows
 * two known exceptions. The last branch works with Compose semantics and content capture: it reads
 * the node map from target.b() twice, first to report text changes against the copies held in
 * target.n, then to pass a fresh SemanticsNodeCopy of each node to target.n.h(). It ends by
 * storing a new root copy in target.o and clearing target.p.
 */
package app.callbacks

import android.content.Context
import android.os.Build
import android.os.Trace
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager

import androidx.activity.ComponentActivity
import androidx.activity.ComponentDialog
import androidx.collection.IntObjectMap
import androidx.collection.MutableIntObjectMap
import androidx.compose.material.ripple.RippleHostView
import androidx.compose.ui.contentcapture.AndroidContentCaptureManager
import androidx.compose.ui.internal.InlineClassHelperKt
import androidx.compose.ui.platform.AndroidComposeView
import androidx.compose.ui.platform.AndroidComposeViewAccessibilityDelegateCompat
import androidx.compose.ui.platform.SemanticsNodeCopy
import androidx.compose.ui.platform.SemanticsNodeWithAdjustedBounds
import androidx.compose.ui.platform.coreshims.ContentCaptureSessionCompat
import androidx.compose.ui.semantics.SemanticsConfiguration
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.text.AnnotatedString
import androidx.navigation.NavHostController

import app.nav.NavigationConfigurator

import io.github.rosemoe.sora.widget.component.EditorAutoCompletion
import io.github.rosemoe.sora.widget.component.EditorDiagnosticTooltipWindow
import io.github.rosemoe.sora.widget.component.EditorTextActionWindow

class MultiRunnable(val target: Any, val mode: Int) : Runnable {
    override fun run() {
        when (mode) {
            0 -> {
                target as AndroidComposeView

                // w0 is cleared before the check below, so it stays false even when the check
                // throws.
                target.w0 = false

                // q0 must be non-null or !! throws; the stored event must be a hover exit,
                // otherwise the run fails before E() receives it.
                val previousEvent: MotionEvent = target.q0!!

                if (
                    previousEvent.actionMasked != MotionEvent.ACTION_HOVER_EXIT
                ) {
                    throw IllegalStateException(
                        "The ACTION_HOVER_EXIT event was not cleared.",
                    )
                }

                target.E(previousEvent)
            }

            1 -> {
                target as AndroidComposeViewAccessibilityDelegateCompat

                AndroidComposeViewAccessibilityDelegateCompat.N

                // Each section is ended in finally so begin and end calls stay paired even if the
                // traced call throws; J is set to false only when both calls return normally.
                Trace.beginSection("measureAndLayout")

                try {
                    target.d.q(true)
                } finally {
                    Trace.endSection()
                }

                Trace.beginSection("checkForSemanticsChanges")

                try {
                    target.g()
                } finally {
                    Trace.endSection()
                }

                target.J = false
            }

            2 -> {
                target as ComponentActivity

                // Only the two messages below are ignored, compared by exact text; any other
                // IllegalStateException or NullPointerException, and any other exception type,
                // propagates to the caller.
                try {
                    ComponentActivity.c(target)
                } catch (exception: IllegalStateException) {
                    if (
                        exception.message != "Can not perform this action after onSaveInstanceState"
                    ) {
                        throw exception
                    }
                } catch (exception: NullPointerException) {
                    if (
                        exception.message !=
                        "Attempt to invoke virtual method 'android.os.Handler android.app.FragmentHostCallback.getHandler()' on a null object reference"
                    ) {
                        throw exception
                    }
                }
            }

            3 -> {
                target as ComponentDialog

                ComponentDialog.c(target)
            }

            4 -> {
                target as View

                // The soft keyboard is requested for this view with flags 0.
                val manager: InputMethodManager =
                    target.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

                manager.showSoftInput(
                    target,
                    0,
                )
            }

            5 -> {
                target as EditorAutoCompletion.CompletionThread

                EditorAutoCompletion.CompletionThread.a(target)
            }

            6 -> {
                target as EditorDiagnosticTooltipWindow

                EditorDiagnosticTooltipWindow.j(target)
            }

            7 -> {
                target as EditorTextActionWindow

                target.displayWindow()
            }

            8 -> {
                target as NavHostController

                // Passes the string "login" and a NavigationConfigurator built with 9 to n().
                target.n(
                    "login",
                    NavigationConfigurator(9),
                )
            }

            9 -> {
                target as RippleHostView

                RippleHostView.a(target)
            }

            else -> {
                target as AndroidContentCaptureManager

                // When c() returns false, the branch ends before any semantics are read, and
                // target.o and target.p are left as they were.
                if (!target.c()) {
                    return
                }

                val composeView: AndroidComposeView = target.a

                composeView.q(true)

                // Both k() and j() receive the previous target.o, which is replaced only at the
                // end of this branch.
                target.k(
                    composeView.semanticsOwner.a(),
                    target.o,
                )

                target.j(
                    composeView.semanticsOwner.a(),
                    target.o,
                )

                val currentSemanticsNodes: IntObjectMap<SemanticsNodeWithAdjustedBounds> =
                    target.b()

                val keys = currentSemanticsNodes.b

                val map = currentSemanticsNodes.a

                // size is the index of the last metadata word scanned; the final word of the array
                // is never scanned, so an array of 3 words gives size 1 and scans words 0 and 1.
                val size = map.size - 2

                val currentSemanticsNodes2: MutableIntObjectMap<SemanticsNodeCopy> =
                    target.n

                // Walk the occupied slots of the map, one metadata group of eight slots at a time
                if (size >= 0) {
                    var index = 0

                    while (true) {
                        var value: Long = map[index]

                        // Each metadata byte describes one slot, and a clear high bit marks a
                        // stored entry; this mask keeps a byte's high bit only for empty or
                        // deleted markers, so equality with 0x8080808080808080 means no slot in
                        // the word holds an entry and the word is skipped.
                        if (((value.inv() shl 7) and value and -0x7f7f7f7f7f7f7f80L) != -9187201950435737472L) {
                            // Slots to scan in this word: 8 while index < size, because the
                            // inverse of a negative number has top bit 0; 7 when index == size,
                            // because the inverse of 0 is -1 and gives 1. With size 1, word 0
                            // scans 8 slots and word 1 scans 7.
                            val bitCount = 8 - ((index - size).inv() ushr 31)

                            var i = 0

                            while (i < bitCount) {
                                // The lowest byte is tested and then shifted away at the end of
                                // each step, so step i examines slot i of this word, whose key
                                // sits at position word index times 8 plus i.
                                if ((value and 0xFF) < 128L) {
                                    val newKey = keys[(index shl 3) + i]

                                    // oldNode is looked up in target.n under the same key; when it
                                    // is null, text is reported without any comparison.
                                    val oldNode: SemanticsNodeCopy? =
                                        currentSemanticsNodes2.b(newKey)

                                    val currentNode: SemanticsNodeWithAdjustedBounds? =
                                        currentSemanticsNodes.b(newKey)

                                    // A key found by the walk must map to a value with a non-null
                                    // node, otherwise the run stops with an exception.
                                    val node: SemanticsNode = (currentNode?.a) ?: run {
                                        InlineClassHelperKt.c("no value for specified key")
                                        throw NullPointerException()
                                    }

                                    val newConfig: SemanticsConfiguration = node.d

                                    val id: Int = node.g

                                    val elements = newConfig.a

                                    // With no earlier copy, each property keyed
                                    // SemanticsProperties.u reports the first element of its list,
                                    // converted to a String.
                                    if (oldNode == null) {
                                        val config: Iterator<*> = newConfig.iterator()

                                        while (config.hasNext()) {
                                            val property = config.next() as Map.Entry<*, *>

                                            if (property.key == SemanticsProperties.u) {
                                                val newText: String =
                                                    (
                                                        (
                                                            elements[SemanticsProperties.u] as List<*>?
                                                            )?.first() as AnnotatedString?
                                                        ).toString()

                                                // Content capture sessions exist only from API 29,
                                                // so older devices skip the report entirely.
                                                if (Build.VERSION.SDK_INT >= 29) {
                                                    val contentCaptureSession:
                                                        ContentCaptureSessionCompat? =
                                                        target.c

                                                    // A null session skips the report; a session that
                                                    // has no capture ID for this node's id ends the run
                                                    // with an exception.
                                                    contentCaptureSession?.c(
                                                        contentCaptureSession.a(id) ?: run {
                                                            InlineClassHelperKt.c(
                                                                "Invalid content capture ID",
                                                            )
                                                            throw NullPointerException()
                                                        },
                                                        newText,
                                                    )
                                                }
                                            }
                                        }
                                    } else {
                                        val config: Iterator<*> = newConfig.iterator()

                                        while (config.hasNext()) {
                                            val property = config.next() as Map.Entry<*, *>

                                            if (property.key == SemanticsProperties.u) {
                                                // Only the first element of each list is compared,
                                                // using AnnotatedString equality, and text is
                                                // reported only when old and new differ, so equal
                                                // first strings send nothing.
                                                val oldText: AnnotatedString? =
                                                    (
                                                        oldNode.a.a[SemanticsProperties.u]
                                                                as List<*>?
                                                        )?.first() as AnnotatedString?

                                                val newText: AnnotatedString? =
                                                    (
                                                        elements[SemanticsProperties.u] as List<*>?
                                                        )?.first() as AnnotatedString?

                                                if (oldText != newText) {
                                                    val newTextAsString =
                                                        newText.toString()

                                                    if (Build.VERSION.SDK_INT >= 29) {
                                                        val contentCaptureSession:
                                                            ContentCaptureSessionCompat? =
                                                            target.c

                                                        contentCaptureSession?.c(
                                                            contentCaptureSession.a(id) ?: run {
                                                                InlineClassHelperKt.c(
                                                                    "Invalid content capture ID",
                                                                )
                                                                throw NullPointerException()
                                                            },
                                                            newTextAsString,
                                                        )
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }

                                value = value shr 8
                                ++i
                            }

                            // Only the word at index size scans 7 slots, so the walk stops after
                            // it; when that word is skipped as empty, the index check below ends
                            // the walk instead.
                            if (bitCount != 8) {
                                break
                            }
                        }

                        if (index == size) {
                            break
                        } else {
                            index += 1
                        }
                    }
                }

                // c() is called on target.n only after the comparison walk has finished reading
                // from it.
                currentSemanticsNodes2.c()

                // target.b() is read again rather than reusing the first map, and each value is
                // taken from the values array at the same slot position as its key.
                val currentSemanticsNodes3: IntObjectMap<SemanticsNodeWithAdjustedBounds> =
                    target.b()

                val keys2 = currentSemanticsNodes3.b

                val values = currentSemanticsNodes3.c

                val map2 = currentSemanticsNodes3.a

                val size2 = map2.size - 2

                // With fewer than two metadata words there is nothing to walk, so o and p are set
                // as at the end and the branch returns early.
                if (size2 < 0) {
                    target.o = SemanticsNodeCopy(
                        composeView.semanticsOwner.a(),
                        target.b(),
                    )

                    target.p = false
                    return
                }

                var index2 = 0

                while (true) {
                    var value: Long = map2[index2]

                    if (((value.inv() shl 7) and value and -0x7f7f7f7f7f7f7f80L) != -9187201950435737472L) {
                        val bitCount = 8 - ((index2 - size2).inv() ushr 31)

                        var i = 0

                        while (i < bitCount) {
                            if ((value and 0xFF) < 128L) {
                                val index = (index2 shl 3) + i

                                currentSemanticsNodes2.h(
                                    keys2[index],
                                    SemanticsNodeCopy(
                                        (values[index] as SemanticsNodeWithAdjustedBounds).a,
                                        target.b(),
                                    ),
                                )
                            }

                            value = value shr 8
                            ++i
                        }

                        if (bitCount != 8) {
                            break
                        }
                    }

                    if (index2 == size2) {
                        break
                    } else {
                        index2 += 1
                    }
                }

                // target.o is replaced only after both walks, so k(), j() and the comparisons
                // above all saw the previous value; p is cleared last.
                target.o = SemanticsNodeCopy(
                    composeView.semanticsOwner.a(),
                    target.b(),
                )

                target.p = false
            }
        }
    }
}

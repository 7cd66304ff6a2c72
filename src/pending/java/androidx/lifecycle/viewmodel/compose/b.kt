/*
 * Adapts one delegate object to eight callback and factory interfaces: each method casts delegate
 * to the type it needs and forwards the call, so an instance only works for the interface matching
 * its delegate's runtime type. Any other method fails its cast with ClassCastException.
 */
package androidx.lifecycle.viewmodel.compose

import android.content.Context

import androidx.compose.runtime.snapshots.ObserverHandle
import androidx.compose.runtime.snapshots.SnapshotKt

import com.google.gson.internal.ConstructorConstructor
import com.google.gson.internal.ObjectConstructor

import io.github.rosemoe.sora.event.CreateContextMenuEvent
import io.github.rosemoe.sora.event.Event
import io.github.rosemoe.sora.event.EventManager
import io.github.rosemoe.sora.lang.analysis.AsyncIncrementalAnalyzeManager
import io.github.rosemoe.sora.lang.analysis.StyleReceiver
import io.github.rosemoe.sora.langs.textmate.TextMateAnalyzer
import io.github.rosemoe.sora.text.Content
import io.github.rosemoe.sora.text.ContentIO
import io.github.rosemoe.sora.text.ContentLine
import io.github.rosemoe.sora.widget.component.EditorContextMenuCreator
import io.github.rosemoe.sora.widget.layout.AbstractLayout
import io.github.rosemoe.sora.widget.layout.WordwrapLayout

import java.io.BufferedWriter
import java.lang.reflect.Constructor

import kotlin.jvm.internal.Lambda
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

import okhttp3.Call
import okhttp3.EventListener
import okhttp3.internal.Util

/**
 * Shared implementation of several single-method interfaces; each one forwards to [delegate],
 * and [kind] selects the behaviour where an interface has more than one variant.
 */
class b(
    val delegate: Any,
    val kind: Int,
) : ReadOnlyProperty<Any?, Any?>, ObjectConstructor<Any?>, AsyncIncrementalAnalyzeManager.ReceiverConsumer,
    Content.ContentLineConsumer2, EventManager.NoUnsubscribeReceiver<Event>, AbstractLayout.TaskMonitor.Callback,
    EventListener.Factory, ObserverHandle {

    /**
     * Wraps a two-argument function as the delegate with kind 9; the cast fails unless function2
     * is a Lambda subclass.
     */
    constructor(function2: Function2<*, *, *>) : this(function2 as Lambda<*>, 9)

    override fun accept(
        line: Int,
        content: ContentLine,
        abort: Content.ContentLineConsumer2.AbortFlag,
    ) {
        // The delegate must be a BufferedWriter; the line index, line and abort flag are passed
        // through unchanged.
        ContentIO.a(delegate as BufferedWriter, line, content, abort)
    }

    /**
     * Only kind 2 reads delegate as a Constructor; every other kind, including 9, reads it as a
     * Class, so kind and delegate type must agree.
     */
    override fun construct(): Any? = if (kind == 2) {
        ConstructorConstructor.s(delegate as Constructor<*>)
    } else {
        ConstructorConstructor.e(delegate as Class<*>)
    }

    override fun create(call: Call): EventListener =
        Util.a(delegate as EventListener, call)

    override fun dispose() {
        val observer = delegate as Lambda<*>
        // Holding this lock makes the read, subtract and reassign of the shared list one step
        // against other threads locking it; minus builds a new list rather than editing the old
        // one.
        synchronized(SnapshotKt.b) {
            // Drop the first registration of this observer.
            SnapshotKt.g = (SnapshotKt.g as List<Any?>) - observer
        }
    }

    /**
     * thisRef must be a Context, or the cast throws.
     */
    override fun getValue(thisRef: Any?, property: KProperty<*>): Any? =
        SavedStateHandleSaverKt.b(delegate, thisRef as Context, property)

    override fun onCompleted(handles: Array<Any?>, layout: Int) {
        WordwrapLayout.a(delegate as WordwrapLayout, handles, layout)
    }

    /**
     * Only CreateContextMenuEvent instances are handled; any other event type fails the cast.
     */
    override fun onEvent(event: Event) {
        (delegate as EditorContextMenuCreator).onCreateContextMenu(event as CreateContextMenuEvent)
    }

    override fun accept(receiver: StyleReceiver) {
        TextMateAnalyzer.d(delegate as TextMateAnalyzer, receiver)
    }
}

package cn.syvetix.yunji_app

import android.os.Handler
import android.os.Looper
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.test.StandardTestDispatcher
import kotlinx.coroutines.test.TestCoroutineScheduler
import kotlinx.coroutines.test.TestDispatcher

/**
 * The test rule that starts MainActivity. Compose's rule goes on with a coroutine of the app's
 * effects on whatever thread resumes it: an effect that awaited the server went on on OkHttp's
 * thread, beside the main thread's composition, and a sheet composed meanwhile could miss the state
 * it wrote (the editor's 插入图片 stayed on its spinner). Here, as Compose's dispatcher has it on a
 * device, such a coroutine goes on on the main thread: at the main looper's next turn or the rule
 * clock's next tick, whichever comes first. On the main thread nothing changes. The rule offers no
 * setting for this, so its interceptor is reached by reflection.
 */
fun mainActivityRule() = createAndroidComposeRule<MainActivity>().also { rule ->
    val environment = rule.field("environment")
    val scheduler = (environment.field("testCoroutineDispatcher") as TestDispatcher).scheduler
    val applying = environment.field("recomposerContinuationInterceptor")
    applying.field("delegate", MainThreadResume(applying.field("delegate") as ContinuationInterceptor, scheduler))
}

/** The field [name] of this object or its superclasses; set to [value] where one is given. */
private fun Any.field(name: String, value: Any? = null): Any {
    val field = generateSequence<Class<*>>(javaClass) { it.superclass }.firstNotNullOf { type ->
        type.declaredFields.firstOrNull { it.name == name }
    }.apply { isAccessible = true }
    if (value != null) field.set(this, value)
    return field.get(this)
}

private class MainThreadResume(private val inner: ContinuationInterceptor, scheduler: TestCoroutineScheduler) :
    AbstractCoroutineContextElement(ContinuationInterceptor), ContinuationInterceptor {
    private val looper = Handler(Looper.getMainLooper())
    private val clock = StandardTestDispatcher(scheduler)

    override fun <T> interceptContinuation(continuation: Continuation<T>): Continuation<T> {
        val intercepted = inner.interceptContinuation(continuation)
        return object : Continuation<T> {
            override val context get() = intercepted.context

            override fun resumeWith(result: Result<T>) {
                if (Looper.myLooper() == Looper.getMainLooper()) return intercepted.resumeWith(result)
                val once = AtomicBoolean()
                val resume = Runnable { if (once.compareAndSet(false, true)) intercepted.resumeWith(result) }
                looper.post(resume)
                clock.dispatch(EmptyCoroutineContext, resume)
            }
        }
    }
}

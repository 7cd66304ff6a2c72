/*
 * Frames the editor widget and, after a touch ends or is cancelled, steps its scroller and redraws
 * it on each animation frame for a bounded count.
 */
package cn.syvetix.yunji_app

import android.content.Context
import android.view.MotionEvent
import android.widget.FrameLayout

class EditorContainer(view: SoraEditorView, initContext: Context) : FrameLayout(initContext) {

    private var flingFrames = 0
    /**
     * Each run spends one frame of the budget and reposts itself until the count reaches zero; a
     * later touch end refills the count to 120.
     */
    private val flingRunnable = Runnable {
        if (flingFrames > 0) {
            flingFrames--
            view.editor.computeScroll()
            view.editor.invalidate()
            if (flingFrames > 0) {
                postOnAnimation(flingRunnable)
            }
        }
    }

    init {
        addView(view.editor)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // Keep driving scroller frames for a while after the touch ends so a fling keeps animating.
        if (ev.action == MotionEvent.ACTION_UP || ev.action == MotionEvent.ACTION_CANCEL) {
            flingFrames = 120
            postOnAnimation(flingRunnable)
        }
        return false
    }
}

/*
 * Opens one of three fixed links with a VIEW intent, or starts a background image save, depending
 * on the branch. Branches 0 to 2 call startActivity and catch any Throwable. Branches 3 and 4
 * start a new Thread running SaveImageTask variant 5 or 6, paired with a SwitchFunction2 of
 * variant 19 or 20, so the save runs off the calling thread.
 */
package actions;

import app.lambdas.SwitchFunction2;
import app.ui.editor.SaveImageTask;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.compose.foundation.lazy.LazyItemScope;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class LinkOpenAction implements Function0 {
    public final int branch;
    public final Context context;

    public LinkOpenAction(Context context, int i) {
        branch = i;
        this.context = context;
    }

    /**
     * The LazyItemScope argument is not kept; this constructor always builds branch 2, which opens
     * the third link.
     */
    public LinkOpenAction(LazyItemScope scope, Context context) {
        branch = 2;
        this.context = context;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        Context context = this.context;
        switch (branch) {
            case 0:
                try {
                    context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://notes.example/docs.html")));
                } catch (Throwable th) {
                    // createFailure only wraps the Throwable, and its result is dropped, so the
                    // error goes no further.
                    ResultKt.createFailure(th);
                }
                return unit;
            case 1:
                // A missing handler for the mqqapi scheme is ignored like the other links.
                try {
                    context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("mqqapi://card/show_pslcard?src_type=internal&version=1&uin=YOUR_QQ_GROUP_ID&card_type=group&source=qrcode")));
                } catch (Throwable th1) {
                    ResultKt.createFailure(th1);
                }
                return unit;
            case 2:
                try {
                    context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://beian.miit.gov.cn")));
                } catch (Throwable th2) {
                    ResultKt.createFailure(th2);
                }
                return unit;
            case 3: {
                SwitchFunction2 switchFunction2 = new SwitchFunction2(19);
                Thread thread = new Thread(new SaveImageTask(5, context, switchFunction2));
                // The thread is started but not joined, so invoke returns at once, before the save
                // finishes.
                thread.start();
                return unit;
            }
            // Any number other than 0 to 3 runs the save with variants 6 and 20.
            default:
                SwitchFunction2 switchFunction2 = new SwitchFunction2(20);
                Thread thread = new Thread(new SaveImageTask(6, context, switchFunction2));
                thread.start();
                return unit;
        }
    }
}

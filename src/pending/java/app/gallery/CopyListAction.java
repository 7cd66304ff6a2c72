/*
 * Zero-argument action that turns a list of items into text and copies it, along with a count
 * message, through ShareUploadScreenKt.copyToClipboard. Kind 0 and any other kind differ only in
 * the ItemMapper variant and in the message wording.
 */
package app.gallery;

import app.lambdas.ItemMapper;
import app.util.ComposeStyleHelper;

import android.content.Context;

import cn.syvetix.yunji_app.ui.share.ShareUploadScreenKt;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

public final class CopyListAction implements Function0 {

    public final int actionKind;
    public final ArrayList items;
    public final Context context;

    public CopyListAction(ArrayList list, Context context, int i) {
        actionKind = i;
        items = list;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        Unit result = Unit.INSTANCE;
        switch (actionKind) {
            case 0:
                ArrayList sourceItems = items;
                ItemMapper mapper = new ItemMapper(5);
                // The list, a newline separator and the mapper go to CollectionsKt.A, and its
                // string result becomes the clipboard text.
                String md = CollectionsKt.A(sourceItems, "\n", null, null, mapper, 30);
                ArrayList countedItems = items;
                // The message uses the list size at the time of the click; an empty list gives a
                // count of 0, and the copy still happens.
                String msg = ComposeStyleHelper.ComposeHelpersKt.concatIntBetween(countedItems.size(),
                        "已复制 ", " 条 Markdown");
                ShareUploadScreenKt.copyToClipboard(context, md, msg);
                break;
            default:
                ArrayList linkItems = items;
                ItemMapper linkMapper = new ItemMapper(6);
                String urls = CollectionsKt.A(linkItems, "\n", null, null, linkMapper, 30);
                ArrayList countedLinks = items;
                // Same count message as kind 0, built with the link wording, from the same list.
                String linkMsg = ComposeStyleHelper.ComposeHelpersKt.concatIntBetween(countedLinks.size(),
                        "已复制 ", " 条直链");
                ShareUploadScreenKt.copyToClipboard(context, urls, linkMsg);
                break;
        }
        return result;
    }
}

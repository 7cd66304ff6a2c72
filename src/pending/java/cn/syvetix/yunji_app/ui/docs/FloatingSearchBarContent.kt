/*
 * Emits the floating search bar as a row holding leading spacing and searchIcon, a box with the
 * placeholder and text field, an optional clear button, and a box with the more button and its
 * dropdown menu. The text shown comes only from query; edits leave through onQueryChange and
 * clearing through onClear, so the caller must pass a new query back for anything to change.
 * menuExpanded is shared by the open action, the dismiss action, the menu's expanded flag and the
 * menu content. Each layout node is emitted by the same steps: read the hash and locals, build the
 * modifier, create or reuse the node, then apply policy, locals, hash and modifier.
 */
package cn.syvetix.yunji_app.ui.docs

import androidx.compose.foundation.BackgroundKt
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.SpacerKt
import androidx.compose.foundation.shape.RoundedCornerShapeKt
import androidx.compose.foundation.text.BasicTextFieldKt
import androidx.compose.material.icons.filled.SearchKt
import androidx.compose.material3.AndroidMenu_androidKt
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.IconButtonKt
import androidx.compose.material3.IconKt
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TextKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambdaKt
import androidx.compose.ui.Alignment
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.profileinstaller2.ComposeUiNode
import androidx.compose.ui.text.TextStyle
import lambdas.StateAction
import outlined.ComposeNodeUpdates

internal class FloatingSearchBarContent(
    val colors: ColorScheme,
    val query: String,
    val onClear: () -> Unit,
    val onQueryChange: (String) -> Unit,
    val menuExpanded: MutableState<Boolean>,
    val onRename: () -> Unit,
    val onDelete: () -> Unit
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // The body runs when the low two bits of changed are anything but 2, or when impl.B()
        // returns false; otherwise only impl.O() runs. For example changed = 6 gives 6 and 3 = 2,
        // so the body then runs only if B() is false.
        if (changed and 0x3 != 0x2 || !(composer as ComposerImpl).B()) {
            val impl = composer as ComposerImpl
            val base = Modifier.Companion
            val fillWidth = SizeKt.a
            // 搜索栏的横向布局节点
            val rowModifier = PaddingKt.i(SizeKt.e(fillWidth, 56f), 4f, 0.0f, 2)
            val rowPolicy = RowKt.a(Arrangement.a, Alignment.Companion.k, impl, 48)
            // rowHash and rowLocals are read before the node is emitted; rowHash is later compared
            // with impl.K() to decide whether the hash setter must run.
            val rowHash = impl.P
            val rowLocals = impl.m()
            val rowMaterialized = ComposedModifierKt.c(impl, rowModifier)
            val constructor = ComposeUiNode.Companion.b
            impl.Y()
            // When impl.O is true a node is built from constructor, otherwise impl.h0() is called
            // instead; the two boxes below repeat this branch.
            if (impl.O) {
                impl.l(constructor)
            } else {
                impl.h0()
            }
            val setMeasurePolicy = ComposeUiNode.Companion.f
            // Measure policy, locals, key hash and modifier are applied in this order; both boxes
            // below keep the same order.
            Updater.b(impl, rowPolicy, setMeasurePolicy)
            val setLocals = ComposeUiNode.Companion.e
            Updater.b(impl, rowLocals, setLocals)
            val setCompositeKeyHash = ComposeUiNode.Companion.g
            // The hash setter is skipped only when impl.O is false and impl.K() already equals
            // rowHash.
            if (impl.O || impl.K() != rowHash) {
                ComposeNodeUpdates.setCompositeKeyHash(rowHash, impl, rowHash, setCompositeKeyHash)
            }
            val setModifier = ComposeUiNode.Companion.d
            Updater.b(impl, rowMaterialized, setModifier)
            val rowScope = RowScopeInstance
            SpacerKt.a(impl, SizeKt.n(base, 12f))
            val searchIcon = SearchKt.a()
            // searchIcon and the placeholder text both take colors.s, while the typed text takes
            // colors.q.
            IconKt.a(432, 0, colors.s, impl, SizeKt.j(base, 20f), searchIcon, null)
            SpacerKt.a(impl, SizeKt.n(base, 8f))

            // 输入框及占位文字所在的 Box 节点
            val boxModifier = rowScope.a(base, true)
            val boxPolicy = BoxKt.e(Alignment.Companion.d, false)
            val boxHash = impl.P
            val boxLocals = impl.m()
            val boxMaterialized = ComposedModifierKt.c(impl, boxModifier)
            impl.Y()
            if (impl.O) {
                impl.l(constructor)
            } else {
                impl.h0()
            }
            Updater.b(impl, boxPolicy, setMeasurePolicy)
            Updater.b(impl, boxLocals, setLocals)
            if (impl.O || impl.K() != boxHash) {
                ComposeNodeUpdates.setCompositeKeyHash(boxHash, impl, boxHash, setCompositeKeyHash)
            }
            Updater.b(impl, boxMaterialized, setModifier)
            // This U call is matched by the p(false) right after the placeholder branch, whether
            // or not the placeholder is emitted.
            impl.U(-1166151001)
            // The placeholder appears only while query is empty; it shares the box with the text
            // field, so a single typed character removes it.
            if (query.length == 0) {
                val placeholderStyle = MaterialTheme.c(impl).k
                TextKt.b("搜索文档", null, colors.s, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0,
                    0, null, placeholderStyle, impl, 6, 0, 65530)
            }
            impl.p(false)
            // textStyle is derived from the same theme style as the placeholder, with colors.q
            // passed in.
            val textStyle = TextStyle.a(MaterialTheme.c(impl).k, colors.q, 0L, null, null, 0L, 0L, null, null,
                16777214)
            // The field shows query and reports edits through onQueryChange; since query is a
            // fixed val here, the shown text changes only when the caller rebuilds this with the
            // new text.
            BasicTextFieldKt.a(query, onQueryChange, fillWidth, false, false, textStyle, null, null, true, 0, 0, null,
                null, null, null, null, impl, 100663680, 0, 65240)
            // p(true) follows the placeholder box's children; the menu box and the row each get
            // their own p(true) at the end.
            impl.p(true)

            impl.U(1312523739)
            // The clear button is emitted only for a non-empty query and only calls onClear, so
            // clearing depends on the caller updating query.
            if (query.length > 0) {
                val clearIcon = ComposableLambdaKt.b(696060292,
                    `DocsScreenKt$FloatingSearchBar$1$1$1$2`(colors), impl)
                IconButtonKt.a(onClear, SizeKt.j(base, 40f), false, null, null, clearIcon, impl, 196656, 28)
            }
            impl.p(false)

            // 更多菜单所在的 Box 节点
            val menuBoxModifier = SizeKt.q(base, Alignment.Companion.c)
            val menuBoxPolicy = BoxKt.e(Alignment.Companion.a, false)
            val menuBoxHash = impl.P
            val menuBoxLocals = impl.m()
            val menuBoxMaterialized = ComposedModifierKt.c(impl, menuBoxModifier)
            impl.Y()
            if (impl.O) {
                impl.l(constructor)
            } else {
                impl.h0()
            }
            Updater.b(impl, menuBoxPolicy, setMeasurePolicy)
            Updater.b(impl, menuBoxLocals, setLocals)
            if (impl.O || impl.K() != menuBoxHash) {
                ComposeNodeUpdates.setCompositeKeyHash(menuBoxHash, impl, menuBoxHash, setCompositeKeyHash)
            }
            Updater.b(impl, menuBoxMaterialized, setModifier)
            impl.U(-1166114691)
            // A StateAction is built and passed to impl.e0 only when impl.K() returns the
            // Composer.Companion.a marker; otherwise the value from impl.K() is used as it is,
            // with no input check since it wraps only menuExpanded.
            var openMenu = impl.K()
            val empty = Composer.Companion.a
            if (openMenu === empty) {
                openMenu = StateAction(menuExpanded, 1)
                impl.e0(openMenu)
            }
            // The unchecked cast assumes whatever impl.K() returned is a () -> Unit; a value of
            // another type fails when it is invoked.
            val openMenuAction = openMenu as () -> Unit
            impl.p(false)
            IconButtonKt.a(openMenuAction, SizeKt.j(base, 40f), false, null, null,
                ComposableLambdaKt.b(-1745429082, `DocsScreenKt$FloatingSearchBar$1$1$1$3$2`(colors), impl),
                impl, 196662, 28)
            // expanded is read from menuExpanded at this point and passed as the menu's expanded
            // flag.
            val expanded = menuExpanded.value
            impl.U(-1166103714)
            // The dismiss action follows the same marker check as openMenu but wraps menuExpanded
            // with mode 2 rather than 1.
            var dismissMenu = impl.K()
            if (dismissMenu === empty) {
                dismissMenu = StateAction(menuExpanded, 2)
                impl.e0(dismissMenu)
            }
            val dismissMenuAction = dismissMenu as () -> Unit
            impl.p(false)
            val menuShape = RoundedCornerShapeKt.b(16f)
            // The menu background uses colors.p clipped to menuShape, and its content lambda gets
            // onRename, onDelete and the same menuExpanded state as both actions.
            AndroidMenu_androidKt.a(expanded, dismissMenuAction, BackgroundKt.b(base, colors.p, menuShape), 0L, null,
                null, null, 0L, 0.0f, 0.0f, null,
                ComposableLambdaKt.b(725865838,
                    `DocsScreenKt$FloatingSearchBar$1$1$1$3$4`(onRename, onDelete, menuExpanded), impl),
                impl, 48, 48, 2040)
            // These two p(true) calls follow the menu box and then the row, mirroring the order in
            // which the nodes were emitted.
            impl.p(true)
            impl.p(true)
        } else {
            (composer as ComposerImpl).O()
        }
    }
}

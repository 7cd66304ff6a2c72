/*
 * Orders two values in one of nine ways chosen by order, casting both arguments to the type that
 * order expects. Orders 0 to 2 compare inline, and the rest return a static helper's result
 * unchanged.
 */
package app.sort

import androidx.profileinstaller2.LayoutNode

import io.github.rosemoe.sora.lang.completion.Comparators
import io.github.rosemoe.sora.lang.completion.CompletionItem
import io.github.rosemoe.sora.lang.completion.IdentifierAutoComplete
import io.github.rosemoe.sora.lang.styling.CodeBlock

import java.util.Comparator

import kotlin.Pair
import kotlin.comparisons.compareValues

import org.eclipse.tm4e.core.internal.theme.ParsedThemeRule
import org.eclipse.tm4e.core.internal.theme.Theme
import org.eclipse.tm4e.core.internal.theme.ThemeTrieElement
import org.eclipse.tm4e.core.internal.theme.ThemeTrieElementRule

class MultiComparator(val order: Int) : Comparator<Any> {
    override fun compare(a: Any, b: Any): Int {
        when (order) {
            0 -> {
                a as LayoutNode
                b as LayoutNode

                val ad: Float = a.D.r.C

                val bd: Float = b.D.r.C

                // This == is IEEE equality on Float, so 0.0 and -0.0 go to the t() tie-break,
                // while two NaNs fail == and compareTo returns 0.
                if (ad == bd) {
                    // compareValues puts a null t() result before any non-null one.
                    return compareValues(a.t(), b.t())
                }

                return ad.compareTo(bd)
            }

            1 -> {
                a as Pair<*, *>
                b as Pair<*, *>

                // Sorts by span, second minus first, smallest first: (2, 5) has span 3 and (0, 10)
                // has span 10, so 3 - 10 = -7 places (2, 5) first.
                return (a.second as Number).toInt() - (a.first as Number).toInt() -
                    ((b.second as Number).toInt() - (b.first as Number).toInt())
            }

            2 -> {
                a as ByteArray
                b as ByteArray

                // Shorter arrays sort first whatever their contents; equal lengths compare byte by
                // byte as signed values, so 0x80 (-128) sorts before 0x01, and [1, 2] against [1,
                // 3] returns -1.
                if (a.size == b.size) {
                    for (index in a.indices) {
                        val ai: Byte = a[index]

                        val bi: Byte = b[index]

                        if (ai != bi) {
                            return ai - bi
                        }
                    }

                    return 0
                }

                return a.size - b.size
            }

            // Any order above 7 or below 0 takes the final case and compares the arguments as
            // ThemeTrieElementRule values.
            3 -> return Comparators.b(
                a as CompletionItem,
                b as CompletionItem,
            )

            4 -> return IdentifierAutoComplete.a(
                a as CompletionItem,
                b as CompletionItem,
            )

            5 -> return CodeBlock.b(
                a as CodeBlock,
                b as CodeBlock,
            )

            6 -> return CodeBlock.a(
                a as CodeBlock,
                b as CodeBlock,
            )

            7 -> return Theme.b(
                a as ParsedThemeRule,
                b as ParsedThemeRule,
            )

            else -> return ThemeTrieElement.a(
                a as ThemeTrieElementRule,
                b as ThemeTrieElementRule,
            )
        }
    }
}

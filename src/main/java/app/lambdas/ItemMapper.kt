/*
 * Holds small function values that pull one field out of a model, format share links, show a
 * membership toast, and turn regex matches into HTML or Markdown fragments. Each match converter
 * reads fixed capture groups, so the regex it is used with must capture them in that order. The
 * table converter runs its own nested regexes over the captured table body and builds a pipe table
 * from the rows.
 */
package app.lambdas

import cn.syvetix.yunji_app.data.model.MallGoodsItem
import cn.syvetix.yunji_app.data.model.RecycleItem
import cn.syvetix.yunji_app.data.model.TradeItem
import cn.syvetix.yunji_app.data.store.DocVersion
import cn.syvetix.yunji_app.ui.common.TopToast
import cn.syvetix.yunji_app.ui.share.ShareItem
import java.io.File

val ItemMapper = fun (it: MallGoodsItem) = it.id
val recycleItemTitle = fun (it: RecycleItem) = it.title
val filePath = fun (it: File) = it.absolutePath
/**
 * Only the text after the last '/' of the file name becomes the alt text, so "a/b/c.png" gives
 * "![c.png](url)"; a name without '/' is used whole.
 */
val shareItemMarkdown = fun (it: ShareItem) = "![${it.fileName.substringAfterLast('/')}](${it.url})"
val shareItemUrl = fun (it: ShareItem) = it.url
val tradeItemOrder = fun (it: TradeItem) = it.order
val docVersionTimestamp = fun (it: DocVersion) = it.timestamp
/**
 * A non-null value is appended to the first message; null shows the second fixed message instead.
 */
val showVipResult = fun (value: String?) {
    TopToast.show(
        if (value != null) "\u4f1a\u5458\u5df2\u5f00\u901a\uff1a" + value
        else "\u4f1a\u5458\u72b6\u6001\u66f4\u65b0\u4e2d\uff0c\u8bf7\u7a0d\u540e\u5237\u65b0",
        false
    )
}
val toBoldTag = fun (it: MatchResult) = "<b>${it.groupValues[1]}</b>"
val toCodeTag = fun (it: MatchResult) = "<code>${it.groupValues[1]}</code>"
val toImgTag = fun (it: MatchResult) = "<img src=\"${it.groupValues[2]}\" alt=\"${it.groupValues[1]}\" />"
/**
 * Group 1 is the URL and group 2 the alt text, the reverse of toMarkdownImage, for a pattern that
 * captures src before alt.
 */
val srcFirstToMarkdownImage = fun (it: MatchResult) = "![${it.groupValues[2]}](${it.groupValues[1]})"
val toMarkdownCode = fun (it: MatchResult) = "`${it.groupValues[1]}`"
val hrefFirstToMarkdownLink = fun (it: MatchResult) = "[${it.groupValues[2]}](${it.groupValues[1]})"
val toLinkTag = fun (it: MatchResult) = "<a href=\"${it.groupValues[2]}\">${it.groupValues[1]}</a>"
val toMarkdownBold = fun (it: MatchResult) = "**${it.groupValues[1]}**"
val toMarkdownItalic = fun (it: MatchResult) = "*${it.groupValues[1]}*"
val toMarkdownImage = fun (it: MatchResult) = "![${it.groupValues[1]}](${it.groupValues[2]})"
val toMarkdownImageNoAlt = fun (it: MatchResult) = "![](${it.groupValues[1]})"
/**
 * The match is ignored, and the rule is wrapped in newlines so it stands on its own line.
 */
val toMarkdownRule = fun (it: MatchResult) = "\n---\n"
/**
 * This only checks whether the matched text contains "checked" anywhere, not whether an attribute
 * has that value.
 */
val toMarkdownCheckbox = fun (m: MatchResult) = if (m.value.contains("checked")) "[x]" else "[ ]"

// Converts an HTML table into a Markdown table; the first row becomes the header.
val toMarkdownTable = fun (m: MatchResult): String {
    // Each row's cells are trimmed and have '|' escaped so they cannot split a Markdown cell, and
    // rows with no th or td cell are dropped.
    val rows = Regex("<tr>([\\s\\S]*?)</tr>").findAll(m.groupValues[1]).map { r ->
        Regex("<t[hd]>([\\s\\S]*?)</t[hd]>").findAll(r.groupValues[1]).map { cell ->
            cell.groupValues[1].replace("|", "\\|").trim()
        }.toList()
    }.filter { it: List<String> -> it.isNotEmpty() }.toList()
    // A table with no usable rows yields nothing at all rather than a header-only table.
    if (rows.isEmpty()) return ""
    val headers = rows.first()
    val body = rows.drop(1)
    val sb = StringBuilder("\n")
    sb.append("| ").append(headers.joinToString(" | ")).append(" |\n")
    // The separator row has one "---" per header cell, so its width always matches the header.
    sb.append("| ").append(headers.joinToString(" | ") { "---" }).append(" |\n")
    body.forEach { row ->
        // Rows shorter than the header are filled up with empty cells.
        val padding = List(maxOf(0, headers.size - row.size)) { "" }
        // Padding goes after the cells, so with three headers the row [a] becomes [a, "", ""].
        // Longer rows are cut to the header width.
        val padded = (row + padding).take(headers.size)
        sb.append("| ").append(padded.joinToString(" | ")).append(" |\n")
    }
    return sb.toString()
}
/**
 * Group 1 must be digits, so "2" with "Intro" gives "## Intro"; non-numeric text makes toInt
 * throw.
 */
val toMarkdownHeading = fun (m: MatchResult) = "${"#".repeat(m.groupValues[1].toInt())} ${m.groupValues[2]}"
val toMarkdownQuote = fun (it: MatchResult) = "> ${it.groupValues[1].trim()}"
/**
 * The leading newline starts each item on its own line even when list items were adjacent in the
 * HTML.
 */
val toMarkdownListItem = fun (it: MatchResult) = "\n* ${it.groupValues[1].trim()}"
val toMarkdownCodeBlock = fun (it: MatchResult) = "\n```\n${it.groupValues[1]}\n```"

/*
 * Renders the account-switching sheet body as a callable composable that a ColumnScope host
 * invokes. It shows a title, then either an empty-state message or one row per saved account, then
 * a button that calls onAddAccount. Each row compares the account name with currentAccountName to
 * choose its highlight colours, whether it can be tapped, and whether it ends in a delete button
 * or a check mark. Taps and deletions go out through onSelectAccount and onDeleteAccount, and
 * while the caller passes isBusy as true, both row taps and delete buttons are disabled.
 */
package cn.syvetix.yunji_app.ui.account

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import cn.syvetix.yunji_app.data.store.SavedAccount
import cn.syvetix.yunji_app.ui.common.OutlinedAppButton

import coil.compose.SubcomposeAsyncImage
import coil.request.ImageRequest

import kotlin.text.Regex
import kotlin.text.RegexOption

/**
 * Holds the account list, the flags and the callbacks as read-only constructor fields, so the
 * rendered sheet depends only on the values given when the object is built.
 */
internal class AccountSwitcherSheetContent(
                    private val accounts: List<SavedAccount>,
                    private val onAddAccount: () -> Unit,
                    private val currentAccountName: String?,
                    private val isBusy: Boolean,
                    private val onSelectAccount: (SavedAccount) -> Unit,
                    private val onDeleteAccount: (SavedAccount) -> Unit
                ) : @Composable (ColumnScope) -> Unit {
                    /**
                     * The ColumnScope argument is not used. Every element is emitted straight into
                     * the caller's column in this order: title, 12dp gap, rows or empty message,
                     * 12dp gap, add-account button.
                     */
                    @Composable
                    override fun invoke(ColumnScope: ColumnScope) {
                        Text(
                            text = "切换账号",
                            style = MaterialTheme.typography.titleLarge
                        )

                        Spacer(modifier = Modifier.height(12.dp))

                        // With an empty list only the grey message appears, so no row or callback
                        // exists, but the add-account button below still shows.
                        if (accounts.isEmpty()) {
                            Text(
                                text = "没有已保存的账号",
                                color = MaterialTheme.colorScheme.onSurfaceVariant,
                                modifier = Modifier.padding(vertical = 16.dp)
                            )
                        } else {
                            // A null currentAccountName matches no name, so no row is highlighted.
                            // Two saved accounts with the same name would both count as current.
                            accounts.forEach { account ->
                                val isCurrentAccount = account.name == currentAccountName
                                val accountRowColorScheme = MaterialTheme.colorScheme
                                val accountRowShape = RoundedCornerShape(14.dp)
                                val accountRowRounded = RoundedCornerShape(14.dp)
                                // The row is clipped and bordered with the same 14dp radius so the
                                // fill and the outline follow one shape. The current row gets a
                                // 10% primary fill and a 55% primary border; other rows get
                                // surfaceContainerLow with an 18% onSurfaceVariant border.
                                Row(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .clip(accountRowShape)
                                        .background(
                                            if (isCurrentAccount) accountRowColorScheme.primary.copy(alpha = 0.10f)
                                            else accountRowColorScheme.surfaceContainerLow
                                        )
                                        .border(
                                            width = 1.dp,
                                                color = if (isCurrentAccount) accountRowColorScheme.primary.copy(alpha = 0.55f)
                                            else accountRowColorScheme.onSurfaceVariant.copy(alpha = 0.18f),
                                            shape = accountRowRounded
                                        )
                                        .clickable(enabled = !isBusy && !isCurrentAccount) {
                                            // Reached only for rows that are not current and only
                                            // while isBusy is false, so tapping the active account
                                            // does nothing.
                                            onSelectAccount(account)
                                        }
                                        .padding(horizontal = 12.dp, vertical = 10.dp),
                                    verticalAlignment = Alignment.CenterVertically
                                ) {
                                    // Falls back to the QQ avatar service when the address is a numeric QQ mailbox
                                    val avatarUrl = account.avatar.ifEmpty {
                                        // Matches the whole email, ignoring case: five to twelve
                                        // digits not starting with 0, followed by @qq.com. The
                                        // digits are group 1, so a local part with a letter or a
                                        // leading zero gives null.
                                        val qqMail = Regex("^([1-9][0-9]{4,11})@qq\\.com$", RegexOption.IGNORE_CASE)
                                            .find(account.email)
                                            ?.groupValues?.get(1)
                                        // A non-empty saved avatar is used as it is. An empty
                                        // avatar with no matching email leaves avatarUrl null,
                                        // which later selects the letter fallback.
                                        if (qqMail != null) "https://q1.qlogo.cn/g?b=qq&nk=$qqMail&s=100" else null
                                    }

                                    // 42dp circular holder for the image or the initial, tinted
                                    // with primary at 22% for the current account and 16%
                                    // otherwise.
                                    Box(
                                        modifier = Modifier
                                            .size(42.dp)
                                            .clip(CircleShape)
                                            .background(
                                                (if (isCurrentAccount) {
                                                    accountRowColorScheme.primary.copy(alpha = 0.22f)
                                                } else {
                                                    accountRowColorScheme.primary.copy(alpha = 0.16f)
                                                })
                                            ),
                                        contentAlignment = Alignment.Center
                                        ) {
                                    if (avatarUrl != null) {
                                        SubcomposeAsyncImage(
                                            model = ImageRequest.Builder(LocalContext.current)
                                                .data(avatarUrl.replace("http://", "https://"))
                                                .crossfade(true)
                                                .build(),
                                            contentDescription = null,
                                            modifier = Modifier.fillMaxSize(),
                                            error = {
                                                Text(
                                                    text = account.name.firstOrNull()?.toString() ?: "?",
                                                    color = accountRowColorScheme.primary,
                                                    fontWeight = FontWeight.SemiBold,
                                                    fontSize = 16.sp
                                                )
                                            }
                                        )
                                    } else {
                                        // Shows the first character of the account name, or ? when
                                        // the name is empty.
                                        Text(
                                            text = account.name.firstOrNull()?.toString() ?: "?",
                                            color = accountRowColorScheme.primary,
                                            fontWeight = FontWeight.SemiBold,
                                            fontSize = 16.sp
                                        )
                                    }
                                }

                                    Spacer(modifier = Modifier.width(12.dp))

                                    // weight(1f) gives the name column all the width left after
                                    // the avatar and gap, which pushes the trailing icon to the
                                    // row's end.
                                    Column(
                                        modifier = Modifier.weight(1f)
                                    ) {
                                        Text(
                                            text = account.name,
                                            fontWeight = FontWeight.Medium,
                                            fontSize = 15.sp
                                        )
                                        // Only the current account gets this second line.
                                        if (isCurrentAccount) {
                                            Spacer(modifier = Modifier.height(2.dp))
                                            Text(
                                                text = "当前账号",
                                                color = MaterialTheme.colorScheme.primary,
                                                fontSize = 12.sp
                                            )
                                        }
                                    }

                                    // The current account cannot be deleted from here: it gets a
                                    // check mark instead of a delete button. Other rows' delete
                                    // buttons are disabled while isBusy is true.
                                    if (!isCurrentAccount) {
                                        IconButton(
                                            onClick = { onDeleteAccount(account) },
                                            enabled = !isBusy
                                        ) {
                                            Icon(
                                                imageVector = androidx.compose.material.icons.Icons.Filled.Delete,
                                                contentDescription = "删除账号",
                                                tint = MaterialTheme.colorScheme.error,
                                                modifier = Modifier.size(20.dp)
                                            )
                                        }
                                    } else {
                                        Icon(
                                            imageVector = androidx.compose.material.icons.Icons.Filled.CheckCircle,
                                            contentDescription = "当前账号",
                                            tint = MaterialTheme.colorScheme.primary,
                                            modifier = Modifier.size(20.dp)
                                        )
                                    }
                                }
                                // An 8dp gap follows every row, including the last, so it adds to
                                // the 12dp gap before the button.
                                Spacer(modifier = Modifier.height(8.dp))
                            }
                        }
                        
                        Spacer(modifier = Modifier.height(12.dp))
                        
                        // This button takes no enabled flag, so it responds to taps even while
                        // isBusy is true.
                        OutlinedAppButton(
                            onClick = onAddAccount,
                            modifier = Modifier.fillMaxWidth()
                        ) {
                            Text("登录其它账号")
                        }
                    }
                }

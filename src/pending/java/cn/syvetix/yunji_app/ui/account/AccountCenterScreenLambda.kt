/*
 * Supplies the body of an account-centre screen as a callable that takes outer padding, a Composer
 * and a changed mask, and fills the padded area with a LazyColumn. The column's items come from
 * AccountCenterScreenContent, built from the colour scheme and the shared state holders for the
 * sheet flag, email, code, loading, error and saved accounts.
 */
package cn.syvetix.yunji_app.ui.account

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.ColorScheme
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import cn.syvetix.yunji_app.data.store.SavedAccount

internal class AccountCenterScreenLambda(
                    private val colorScheme: ColorScheme,
                    private val showSheet: MutableState<Boolean>,
                    private val emailState: MutableState<String>,
                    private val codeState: MutableState<String>,
                    private val loadingState: MutableState<Boolean>,
                    private val errorState: MutableState<String?>,
                    private val accountsState: State<List<SavedAccount>>
                ): Function3<PaddingValues, Composer?, Int, Unit> {
                    override fun invoke(padding: PaddingValues, composer: Composer?, changed: Int) {
                        var changed = changed
                        // When neither bit 2 nor bit 4 is set, the padding's status is not known
                        // yet. The composer is asked, and 4 is added if it reports a change and 2
                        // if not. A null composer counts as unchanged.
                        if ((changed and 6) == 0) {
                            changed = changed or (if (composer?.changed(padding) == true) 4 else 2)
                        }
                        // Skips only when the masked value is exactly 18, meaning bits 2 and 16
                        // are set and bits 1 and 4 are clear. For example, changed 16 with
                        // unchanged padding becomes 18 and skips if the composer is skipping,
                        // while changed 0 becomes 2 and always draws.
                        if ((changed and 19) == 18 && composer?.skipping == true) {
                            composer.skipToGroupEnd()
                            return
                        }

                        val modifier = Modifier
                            .fillMaxSize()
                            .padding(padding)
                        LazyColumn(
                            modifier = modifier,
                            contentPadding = PaddingValues(
                                start = 16.dp,
                                top = 0.dp,
                                end = 16.dp,
                                bottom = 24.dp
                            ),
                            content = remember(accountsState, colorScheme) {
                                // Rebuilt only when the accountsState or colorScheme reference
                                // changes. The other state holders are the ones captured when it
                                // was last built.
                                AccountCenterScreenContent(colorScheme, showSheet, emailState, codeState, loadingState, errorState, accountsState)
                            }
                        )
                    }
                }

/*
 * Packs many small navigation callbacks into one function class: the constructor mode picks a
 * branch that returns a transition value, an Int divided by 25, or Unit after editing a
 * NavOptionsBuilder or PopUpToBuilder. Each mode expects its own argument type, so a wrong
 * argument throws ClassCastException. Modes 23, 24 and 27 pass the builder a fresh
 * NavigationConfigurator in mode 25, 26 or 28, whose invoke then expects a PopUpToBuilder. Any
 * mode outside 0–28 delegates to PopUpToConfigurator(0) instead.
 */
package app.nav

import androidx.compose.animation.EnterExitTransitionKt
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.AnimationSpecKt
import androidx.compose.animation.core.EasingFunctionsKt
import androidx.compose.animation.core.EasingKt
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.PopUpToBuilder

/**
 * Modes 0–4 and 10–20 ignore the argument, 5–8 need an Int, 25, 26 and 28 need a PopUpToBuilder,
 * and all others need a NavOptionsBuilder.
 */
class NavigationConfigurator(
    val mode: Int
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        return when (mode) {
            0 -> EnterExitTransitionKt.g(AnimationSpecKt.d(300, 0, EasingKt.c, 2), 2)
            1 -> EnterTransition.a
            2 -> ExitTransition.a
            3 -> EnterTransition.a
            4 -> ExitTransition.a
            // Integer division truncates toward zero: 1080 gives 43, 24 gives 0 and -30 gives -1;
            // modes 5 to 8 are identical.
            5 -> (p1 as Int) / 25
            6 -> (p1 as Int) / 25
            7 -> (p1 as Int) / 25
            8 -> (p1 as Int) / 25
            // Writes the same fields as modes 21 and 22, but leaves popUpToBuilder.a false and
            // also sets builder.b to true.
            9 -> {
                val builder = p1 as NavOptionsBuilder
                // 弹出返回栈直到 login 路由（不含 login）
                if ("login".isBlank()) {
                    throw IllegalArgumentException("Cannot pop up to an empty route")
                }
                builder.e = "login"
                builder.d = -1
                builder.f = false
                val popUpToBuilder = PopUpToBuilder()
                popUpToBuilder.a = false
                builder.f = popUpToBuilder.a
                builder.g = popUpToBuilder.b
                builder.b = true
                Unit
            }
            10 -> EnterExitTransitionKt.g(AnimationSpecKt.d(300, 0, EasingFunctionsKt.b, 2), 2)
            11 -> EnterExitTransitionKt.e(AnimationSpecKt.d(300, 0, EasingFunctionsKt.b, 2), 2)
            12 -> EnterExitTransitionKt.e(AnimationSpecKt.d(200, 0, null, 6), 2)
            13 -> EnterExitTransitionKt.g(AnimationSpecKt.d(300, 0, EasingFunctionsKt.b, 2), 2)
            // This is the only branch that joins two results with plus; both get the same 220, 0,
            // null, 6 arguments.
            14 -> EnterExitTransitionKt.i(AnimationSpecKt.d(220, 0, null, 6), 0.97f, 4)
                .plus(EnterExitTransitionKt.e(AnimationSpecKt.d(220, 0, null, 6), 2))
            15 -> EnterExitTransitionKt.f(1.0f, AnimationSpecKt.d(300, 0, null, 6))
            16 -> EnterExitTransitionKt.d(1.0f, AnimationSpecKt.d(300, 0, null, 6))
            17 -> EnterExitTransitionKt.g(AnimationSpecKt.d(160, 0, null, 6), 2)
            18 -> EnterExitTransitionKt.f(1.0f, AnimationSpecKt.d(300, 0, null, 6))
            19 -> EnterExitTransitionKt.d(1.0f, AnimationSpecKt.d(300, 0, null, 6))
            20 -> EnterExitTransitionKt.e(AnimationSpecKt.d(300, 0, EasingFunctionsKt.b, 2), 2)
            21 -> {
                val builder = p1 as NavOptionsBuilder
                // 弹出返回栈直到 login 路由（包含 login）
                if ("login".isBlank()) {
                    throw IllegalArgumentException("Cannot pop up to an empty route")
                }
                builder.e = "login"
                builder.d = -1
                builder.f = false
                val popUpToBuilder = PopUpToBuilder()
                popUpToBuilder.a = true
                // Overwrites the false stored in builder.f two lines above, so builder.f ends up
                // true here.
                builder.f = popUpToBuilder.a
                builder.g = popUpToBuilder.b
                Unit
            }
            // Same steps and result as mode 21.
            22 -> {
                val builder = p1 as NavOptionsBuilder
                if ("login".isBlank()) {
                    throw IllegalArgumentException("Cannot pop up to an empty route")
                }
                builder.e = "login"
                builder.d = -1
                builder.f = false
                val popUpToBuilder = PopUpToBuilder()
                popUpToBuilder.a = true
                builder.f = popUpToBuilder.a
                builder.g = popUpToBuilder.b
                Unit
            }
            // When invoked, the nested instance in mode 25 only sets a PopUpToBuilder's a to true;
            // modes 24 and 27 do the same through modes 26 and 28.
            23 -> {
                (p1 as NavOptionsBuilder).a(0, NavigationConfigurator(25))
                Unit
            }
            24 -> {
                (p1 as NavOptionsBuilder).a(0, NavigationConfigurator(26))
                Unit
            }
            25 -> {
                (p1 as PopUpToBuilder).a = true
                Unit
            }
            26 -> {
                (p1 as PopUpToBuilder).a = true
                Unit
            }
            27 -> {
                (p1 as NavOptionsBuilder).a(0, NavigationConfigurator(28))
                Unit
            }
            28 -> {
                (p1 as PopUpToBuilder).a = true
                Unit
            }
            else -> {
                (p1 as NavOptionsBuilder).a(0, PopUpToConfigurator(0))
                Unit
            }
        }
    }
}

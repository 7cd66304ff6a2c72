/*
 * Boolean callback that, on each call, builds a new
 * ExtensionCenterScreenKt$ExtensionCenterScreen$3$1$1$1$1 from the held SettingsStore and the
 * incoming flag, then passes it with the held scope to BuildersKt.c and returns Unit.
 */
package cn.syvetix.yunji_app.ui.extension;

import cn.syvetix.yunji_app.data.store.SettingsStore;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.internal.ContextScope;

 /** 开关回调：在给定作用域中启动协程，把新的开启状态交给 SettingsStore */
 public final class ExtensionToggleHandler implements Function1 {
     public final ContextScope $scope;
     public final SettingsStore $settingsStore;

     public ExtensionToggleHandler(final ContextScope $scope, final SettingsStore $settingsStore) {
         this.$scope = $scope;
         this.$settingsStore = $settingsStore;
     }

     @Override
     public final Object invoke(final Object p0) {
         // The raw argument is unboxed here, so a null argument or one that is not a Boolean
         // throws before anything is passed on.
         boolean enabled = (Boolean) p0;
         BuildersKt.c(this.$scope, null, null, new ExtensionCenterScreenKt$ExtensionCenterScreen$3$1$1$1$1(this.$settingsStore, enabled, null), 3);
         return Unit.INSTANCE;
     }
 }

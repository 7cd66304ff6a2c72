package cn.syvetix.yunji_app.ui.trades

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/**
 * `trades` 屏幕中无捕获的按钮内容与标签 lambda。
 */
internal object TradesScreenSingletons {
  /** 描边按钮内容 — `"重试"` */
  val retryButtonLambda: @Composable RowScope.() -> Unit = {
    Text(text = "重试")
  }

  /** 标签 — `"退款原因"` */
  val refundReasonLabelLambda: @Composable () -> Unit = {
    Text(text = "退款原因")
  }

  /** 描边按钮内容 — `"取消"` */
  val cancelButtonLambda: @Composable RowScope.() -> Unit = {
    Text(text = "取消")
  }

  /** 按钮内容 — `"提交"` */
  val submitButtonLambda: @Composable RowScope.() -> Unit = {
    Text(text = "提交")
  }

  /** 描边按钮内容 — `"查看文档"` */
  val viewDocumentButtonLambda: @Composable RowScope.() -> Unit = {
    Text(text = "查看文档")
  }

  /** 描边按钮内容 — `"申请退款"` */
  val applyRefundButtonLambda: @Composable RowScope.() -> Unit = {
    Text(text = "申请退款")
  }

  /** 描边按钮内容 — `"撤销退款申请"` */
  val revokeRefundButtonLambda: @Composable RowScope.() -> Unit = {
    Text(text = "撤销退款申请")
  }
}

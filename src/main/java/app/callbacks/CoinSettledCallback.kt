package app.callbacks

import cn.syvetix.yunji_app.ui.coins.CoinsViewModel

// Called once the coins poll after a web payment has settled: reloads the balance and ledger on screen.
class CoinSettledCallback(
    val owner: CoinsViewModel,
    val kind: Int,
) : () -> Unit {
    override fun invoke() {
        owner.load()
    }
}

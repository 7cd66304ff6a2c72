/*
 * Backs many no-argument callbacks over one captured value: invoke casts $onRefresh to the type
 * the chosen branch expects and returns the result of reading it or calling one of its methods.
 * Every branch except 9 casts first, so a captured value of the wrong type makes the cast throw
 * when invoke runs.
 */
package app.lambdas

import cn.syvetix.yunji_app.data.model.Quota
import cn.syvetix.yunji_app.data.store.DocCacheStore
import cn.syvetix.yunji_app.ui.editor.EditorViewModel
import cn.syvetix.yunji_app.ui.groups.GroupsViewModel
import cn.syvetix.yunji_app.ui.mall.GoodsDetailViewModel
import cn.syvetix.yunji_app.ui.mall.MallViewModel
import cn.syvetix.yunji_app.ui.mall.MyGoodsViewModel
import cn.syvetix.yunji_app.ui.share.ShareUploadViewModel

import coil.compose.AsyncImagePainter

import kotlinx.serialization.descriptors.SerialDescriptorImpl

// Shared body of several no-argument lambdas over one captured value, chosen by switchOn
class ViewModelCallLambda(
    val `$onRefresh`: Any?,
    val switchOn: Int,
) : Function0<Any?> {
    override operator fun invoke(): Any? {
        return when (switchOn) {
            0 -> (`$onRefresh` as GoodsDetailViewModel).clearResult()
            1 -> (`$onRefresh` as MallViewModel).load()
            2 -> (`$onRefresh` as MyGoodsViewModel).load()
            3 -> (`$onRefresh` as Quota).ratio
            4 -> (`$onRefresh` as ShareUploadViewModel).retryAllFailed()
            5 -> (`$onRefresh` as AsyncImagePainter).request
            6 -> DocCacheStore.resolveCacheDir(`$onRefresh` as DocCacheStore)
            7 -> (`$onRefresh` as Array<*>).iterator()
            8 -> SerialDescriptorImpl.a(`$onRefresh` as SerialDescriptorImpl)
            // Branch 9 hands back the captured value itself.
            9 -> `$onRefresh`
            10 -> (`$onRefresh` as List<*>).size
            // Every switchOn from 12 up, and any negative one, reaches the final
            // GroupsViewModel.load branch.
            11 -> (`$onRefresh` as EditorViewModel).load()
            else -> (`$onRefresh` as GroupsViewModel).load()
        }
    }
}

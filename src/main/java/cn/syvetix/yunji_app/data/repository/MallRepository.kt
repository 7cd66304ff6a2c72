/*
 * Wraps the mall calls of ApiService as suspend functions that return only the payload. Each
 * method makes one call and checks that the envelope's status is "success" and that its data is
 * non-null. If either check fails, it throws ApiException with the server message, or with a fixed
 * Chinese fallback when the message is null. Every call except uploadImage passes true as its
 * first argument. uploadImage instead reads the name and token from AuthHolder and builds a
 * multipart part from the file.
 */
package cn.syvetix.yunji_app.data.repository

import cn.syvetix.yunji_app.data.AuthHolder
import cn.syvetix.yunji_app.data.model.ApiException
import cn.syvetix.yunji_app.data.model.BuyResult
import cn.syvetix.yunji_app.data.model.CoinData
import cn.syvetix.yunji_app.data.model.ExchangeResult
import cn.syvetix.yunji_app.data.model.MallData
import cn.syvetix.yunji_app.data.model.MallGoodsItem
import cn.syvetix.yunji_app.data.model.MallPublishActionData
import cn.syvetix.yunji_app.data.model.MallPublishData
import cn.syvetix.yunji_app.data.model.UploadResult
import cn.syvetix.yunji_app.data.remote.ApiService
import java.io.File
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

class MallRepository(private val apiService: ApiService) {

    /** 购买商品 */
    suspend fun buy(goodsId: String): BuyResult {
        val envelope = apiService.mallBuy(true, goodsId = goodsId)
        // A null data field counts as failure even when the status is "success", so callers never
        // get null. For example, status "success" with data null throws with the server message,
        // or with "购买失败" if there is none.
        if (envelope.status != "success" || envelope.data == null) {
            throw ApiException(envelope.message ?: "购买失败")
        }
        return envelope.data
    }

    /** 查询余额 */
    suspend fun coinBalance(): CoinData {
        val envelope = apiService.coinBalance(true)
        if (envelope.status != "success" || envelope.data == null) {
            throw ApiException(envelope.message ?: "余额查询失败")
        }
        return envelope.data
    }

    /** 编辑商品 */
    suspend fun editGoods(
        goodsId: String,
        name: String,
        intro: String,
        number: Int,
        logo: List<String>,
        detail: List<String>,
    ): MallPublishData {
        // The parameters are renamed on the way out: name becomes title, intro becomes desc,
        // number becomes coins, logo becomes keepImages and detail becomes images, with action
        // fixed to "edit".
        val envelope = apiService.publishEdit(
            true,
            action = "edit", goodsId = goodsId, title = name, desc = intro,
            coins = number, keepImages = logo, images = detail,
        )
        if (envelope.status != "success" || envelope.data == null) {
            throw ApiException(envelope.message ?: "编辑失败")
        }
        return envelope.data
    }

    /** 兑换商品 */
    suspend fun exchange(goodsId: String): ExchangeResult {
        // The goods id is sent as the code parameter of the exchange call.
        val envelope = apiService.mallExchange(true, code = goodsId)
        if (envelope.status != "success" || envelope.data == null) {
            throw ApiException(envelope.message ?: "兑换失败")
        }
        return envelope.data
    }

    /**
     * 拉取"我的商品"
     */
    suspend fun loadMine(): MallData {
        // Both goods lists come from mallGoods. "mine" here returns the whole MallData, while
        // loadOnsale passes "all" and keeps only its goods list.
        val envelope = apiService.mallGoods(true, "mine")
        if (envelope.status != "success" || envelope.data == null) {
            throw ApiException(envelope.message ?: "加载我的商品失败")
        }
        return envelope.data
    }

    /**
     * 拉取"我的文档"
     */
    suspend fun loadMyDocs(): List<String> {
        val envelope = apiService.mallMyDocs(true, "docs")
        if (envelope.status != "success" || envelope.data == null) {
            throw ApiException(envelope.message ?: "加载文档失败")
        }
        // Only the docs list is returned; any other fields of the payload are dropped.
        return envelope.data.docs
    }

    /**
     * 拉取在售商品列表
     */
    suspend fun loadOnsale(): List<MallGoodsItem> {
        val envelope = apiService.mallGoods(true, "all")
        if (envelope.status != "success" || envelope.data == null) {
            throw ApiException(envelope.message ?: "加载商品失败")
        }
        return envelope.data.goods
    }

    /**
     * 发布商品到商城
     */
    suspend fun publish(
        name: String,
        intro: String,
        type: Int,
        logoUrl: String,
        detailUrl: List<String>,
    ): MallPublishData {
        // type is sent as coins and logoUrl as doc, and the second positional argument is fixed to
        // "create".
        val envelope = apiService.publishCreate(
            true,
            "create",
            title = name,
            desc = intro,
            coins = type,
            doc = logoUrl,
            images = detailUrl,
        )
        if (envelope.status != "success" || envelope.data == null) {
            throw ApiException(envelope.message ?: "上架失败")
        }
        return envelope.data
    }

    /**
     * 对商品执行指定操作
     */
    suspend fun publishAction(act: String, goodsId: String): MallPublishActionData {
        // act is forwarded as given; this method does not check it against any set of actions.
        val envelope = apiService.publishAction(true, action = act, goodsId = goodsId)
        if (envelope.status != "success" || envelope.data == null) {
            throw ApiException(envelope.message ?: "操作失败")
        }
        return envelope.data
    }

    /**
     * 上传商品图片
     */
    suspend fun uploadImage(file: File, fileType: Int): UploadResult {
        val mediaType = "image/*".toMediaType()
        val fileBody = file.asRequestBody(mediaType)
        // The form field is named "fileToUpload", and the file's own name becomes the uploaded
        // filename.
        val part = MultipartBody.Part.createFormData("fileToUpload", file.name, fileBody)

        // This call authenticates with the current AuthHolder name and token, so both must be set
        // before uploading; fileType is sent as heldImgCount.
        val envelope = apiService.uploadGoodsImage(
            name = AuthHolder.name,
            token = AuthHolder.token,
            heldImgCount = fileType,
            file = part,
        )
        if (envelope.status != "success" || envelope.data == null) {
            throw ApiException(envelope.message ?: "上传失败")
        }
        return envelope.data
    }
}

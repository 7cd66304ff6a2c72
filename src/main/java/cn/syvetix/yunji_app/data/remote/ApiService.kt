/*
 * Declares the app's server calls as Retrofit suspend functions, each posting to one server script
 * and decoding the reply into a typed payload. Requests marked with the requireAuth header get
 * their name and token fields from AuthInterceptor at send time, so callers pass only the business
 * fields. Several scripts serve more than one method, with a field such as mode, action or type
 * selecting the branch. Each such value must stay paired with the method whose return type matches
 * that branch's reply. Retrofit omits a null @Field value from the form, which the optional
 * parameters below rely on.
 */
package cn.syvetix.yunji_app.data.remote

import cn.syvetix.yunji_app.data.model.ApiEnvelope
import cn.syvetix.yunji_app.data.model.BackupInfo
import cn.syvetix.yunji_app.data.model.BuyResult
import cn.syvetix.yunji_app.data.model.CoinData
import cn.syvetix.yunji_app.data.model.DeleteResponse
import cn.syvetix.yunji_app.data.model.DocContent
import cn.syvetix.yunji_app.data.model.DocCreateData
import cn.syvetix.yunji_app.data.model.DocMeta
import cn.syvetix.yunji_app.data.model.DocPrivateData
import cn.syvetix.yunji_app.data.model.DocRenameData
import cn.syvetix.yunji_app.data.model.DocThemeData
import cn.syvetix.yunji_app.data.model.ExchangeResult
import cn.syvetix.yunji_app.data.model.ImageItem
import cn.syvetix.yunji_app.data.model.ImageRenameData
import cn.syvetix.yunji_app.data.model.InviteData
import cn.syvetix.yunji_app.data.model.KeyItem
import cn.syvetix.yunji_app.data.model.KeyListData
import cn.syvetix.yunji_app.data.model.LimitItem
import cn.syvetix.yunji_app.data.model.LoginData
import cn.syvetix.yunji_app.data.model.MallData
import cn.syvetix.yunji_app.data.model.MallPublishActionData
import cn.syvetix.yunji_app.data.model.MallPublishData
import cn.syvetix.yunji_app.data.model.MyDocsData
import cn.syvetix.yunji_app.data.model.OpResult
import cn.syvetix.yunji_app.data.model.OrderData
import cn.syvetix.yunji_app.data.model.RecycleItem
import cn.syvetix.yunji_app.data.model.RecyclePreview
import cn.syvetix.yunji_app.data.model.RecycleResult
import cn.syvetix.yunji_app.data.model.ThirdPartyBindData
import cn.syvetix.yunji_app.data.model.ThirdPartyLoginData
import cn.syvetix.yunji_app.data.model.TradesData
import cn.syvetix.yunji_app.data.model.UploadResult
import cn.syvetix.yunji_app.data.model.UserProfile

import okhttp3.MultipartBody

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query

// Retrofit 接口，所有接口统一返回 ApiEnvelope。
// X-Require-Auth：需要鉴权凭证的接口都打此标记，由 AuthInterceptor 注入 name/token 并移除标记。
// 登录/注册流程接口不加标记（无需凭证）；上传接口直接以查询参数传递 name/token。
interface ApiService {

    // ====================== 登录注册（无需鉴权，不打标记）======================
    @FormUrlEncoded
    @POST("注册账号.php")
    suspend fun register(
        @Field("code") code: String,
        @Field("password") password: String,
        @Field("check_email") checkEmail: String
    ): ApiEnvelope<Unit>

    /**
     * Unmarked, so AuthInterceptor forwards it unchanged and appends no name or token beside these
     * credentials.
     */
    @FormUrlEncoded
    @POST("登录账号.php")
    suspend fun login(
        @Field("name") name: String,
        @Field("password") password: String
    ): ApiEnvelope<LoginData>

    /**
     * The reply carries no payload, so only the envelope's own status tells the caller whether the
     * request was accepted.
     */
    @FormUrlEncoded
    @POST("忘记密码.php")
    suspend fun forgotPassword(
        @Field("name") name: String,
        @Field("email") email: String
    ): ApiEnvelope<Unit>

    /**
     * Unmarked like login, so the name field here is whatever the caller passes, never one taken
     * from AuthHolder.
     */
    @FormUrlEncoded
    @POST("修改密码.php")
    suspend fun changePassword(
        @Field("name") name: String,
        @Field("code") code: String,
        @Field("new_password") newPassword: String,
        @Field("check_email") checkEmail: String
    ): ApiEnvelope<Unit>

    /**
     * One script serves several steps chosen by action. Every other argument defaults to null and
     * is dropped from the form when null, so a call sends only the fields its step sets.
     */
    @FormUrlEncoded
    @POST("微信登录.php")
    suspend fun wechatLogin(
        @Field("action") action: String,
        @Field("code") code: String? = null,
        @Field("openid") openid: String? = null,
        @Field("access_token") accessToken: String? = null,
        @Field("username") username: String? = null,
        @Field("password") password: String? = null,
        @Field("email") email: String? = null,
        @Field("invite_code") inviteCode: String? = null,
        @Field("name") name: String? = null
    ): ApiEnvelope<ThirdPartyLoginData>

    /**
     * Unlike wechatLogin, openid and access_token are required here and platform defaults to
     * "app". The optional account fields are again left out when null.
     */
    @FormUrlEncoded
    @POST("QQ登录.php")
    suspend fun qqLogin(
        @Field("action") action: String,
        @Field("openid") openid: String,
        @Field("access_token") accessToken: String,
        @Field("platform") platform: String = "app",
        @Field("username") username: String? = null,
        @Field("password") password: String? = null,
        @Field("email") email: String? = null,
        @Field("invite_code") inviteCode: String? = null,
        @Field("name") name: String? = null
    ): ApiEnvelope<ThirdPartyLoginData>

    // ====================== A. 文档 ======================
    @FormUrlEncoded
    @POST("新增文档.php")
    suspend fun docCreate(
        @Header("X-Require-Auth") requireAuth: Boolean,
        @Field("title") title: String,
        @Field("group") group: String
    ): ApiEnvelope<DocCreateData>

    /**
     * Retrofit expands the list into repeated title[] fields, one per element, so several
     * documents go in one request. An empty list sends no title field, though name and token are
     * still appended.
     */
    @FormUrlEncoded
    @POST("删除文件.php")
    suspend fun docDelete(
        @Header("X-Require-Auth") requireAuth: Boolean,
        @Field("title[]") title: List<String>
    ): ApiEnvelope<DeleteResponse>

    /**
     * The whole text travels as a single form field, so the body grows with the document. The
     * reply has no payload.
     */
    @FormUrlEncoded
    @POST("写入内容.php")
    suspend fun docSave(
        @Header("X-Require-Auth") requireAuth: Boolean,
        @Field("title") title: String,
        @Field("text") text: String
    ): ApiEnvelope<Unit>

    /**
     * Posts to the same script as docLoadByGoods; the two differ only in the key field, title
     * here.
     */
    @FormUrlEncoded
    @POST("文档内容.php")
    suspend fun docLoad(
        @Header("X-Require-Auth") requireAuth: Boolean,
        @Field("title") title: String
    ): ApiEnvelope<DocContent>

    /**
     * Names the document by goods_id instead of title and reuses the DocContent reply shape.
     */
    @FormUrlEncoded
    @POST("文档内容.php")
    suspend fun docLoadByGoods(
        @Header("X-Require-Auth") requireAuth: Boolean,
        @Field("goods_id") goodsId: String
    ): ApiEnvelope<DocContent>

    /**
     * The reply is decoded as a map from string keys to DocMeta lists. sorting is passed through
     * as plain text.
     */
    @FormUrlEncoded
    @POST("分组文档.php")
    suspend fun docGroup(
        @Header("X-Require-Auth") requireAuth: Boolean,
        @Field("sorting") sorting: String
    ): ApiEnvelope<Map<String, List<DocMeta>>>

    /**
     * Documents in these calls are addressed by title, not by id, so both the old and the new
     * title are sent.
     */
    @FormUrlEncoded
    @POST("文档重命名.php")
    suspend fun docRename(
        @Header("X-Require-Auth") requireAuth: Boolean,
        @Field("oldtitle") oldtitle: String,
        @Field("newtitle") newtitle: String
    ): ApiEnvelope<DocRenameData>

    /**
     * Applies groupname to every listed title in one call. The reply is a list of OpResult rather
     * than one status, so each item can be checked.
     */
    @FormUrlEncoded
    @POST("移至分组.php")
    suspend fun docMove(
        @Header("X-Require-Auth") requireAuth: Boolean,
        @Field("groupname") groupname: String,
        @Field("title[]") title: List<String>
    ): ApiEnvelope<List<OpResult>>

    /**
     * theme is a free string; nothing on this side limits which values are sent.
     */
    @FormUrlEncoded
    @POST("主题设置.php")
    suspend fun docTheme(
        @Header("X-Require-Auth") requireAuth: Boolean,
        @Field("title") title: String,
        @Field("theme") theme: String
    ): ApiEnvelope<DocThemeData>

    /**
     * The on/off choice travels as the string action, not as a Boolean.
     */
    @FormUrlEncoded
    @POST("私密开关.php")
    suspend fun docPrivate(
        @Header("X-Require-Auth") requireAuth: Boolean,
        @Field("title") title: String,
        @Field("action") action: String
    ): ApiEnvelope<DocPrivateData>

    /**
     * The single enable_html flag applies to every title in the list, and the reply is a list of
     * OpResult.
     */
    @FormUrlEncoded
    @POST("仅html访问.php")
    suspend fun docHtml(
        @Header("X-Require-Auth") requireAuth: Boolean,
        @Field("title[]") title: List<String>,
        @Field("enable_html") enableHtml: String
    ): ApiEnvelope<List<OpResult>>

    /**
     * Groups, like documents, are addressed by name rather than by id.
     */
    @FormUrlEncoded
    @POST("分组重命名.php")
    suspend fun groupRename(
        @Header("X-Require-Auth") requireAuth: Boolean,
        @Field("oldname") oldname: String,
        @Field("newname") newname: String
    ): ApiEnvelope<Unit>

    /**
     * The whole ordering is packed into one groups string, in whatever format the caller builds;
     * nothing here encodes a list.
     */
    @FormUrlEncoded
    @POST("分组排序.php")
    suspend fun groupSort(
        @Header("X-Require-Auth") requireAuth: Boolean,
        @Field("groups") groups: String
    ): ApiEnvelope<Unit>

    /**
     * Takes only the group name; the reply carries no payload.
     */
    @FormUrlEncoded
    @POST("新增分组.php")
    suspend fun groupAdd(
        @Header("X-Require-Auth") requireAuth: Boolean,
        @Field("groupname") groupname: String
    ): ApiEnvelope<Unit>

    /**
     * The group is named by groupname alone, and the reply carries no payload.
     */
    @FormUrlEncoded
    @POST("删除分组.php")
    suspend fun groupDelete(
        @Header("X-Require-Auth") requireAuth: Boolean,
        @Field("groupname") groupname: String
    ): ApiEnvelope<Unit>

    // ====================== B. 密钥 ======================
    @POST("密钥管理.php")
    suspend fun keyList(
        @Header("X-Require-Auth") requireAuth: Boolean
    ): ApiEnvelope<KeyListData>

    /**
     * All six fields are non-null strings, the enable flags and encrypt_mode included, so each
     * must be supplied.
     */
    @FormUrlEncoded
    @POST("新建密钥.php")
    suspend fun keyCreate(
        @Header("X-Require-Auth") requireAuth: Boolean,
        @Field("title") title: String,
        @Field("plain_key") plainKey: String,
        @Field("link_key") linkKey: String,
        @Field("encrypt_mode") encryptMode: String,
        @Field("enable_plain") enablePlain: String,
        @Field("enable_link") enableLink: String
    ): ApiEnvelope<Unit>

    /**
     * plain_key and link_key are nullable Ints. A null one is left out of the form, so a call can
     * name either key or both.
     */
    @FormUrlEncoded
    @POST("删除密钥.php")
    suspend fun keyDelete(
        @Header("X-Require-Auth") requireAuth: Boolean,
        @Field("title") title: String,
        @Field("plain_key") plainKey: Int?,
        @Field("link_key") linkKey: Int?
    ): ApiEnvelope<Unit>

    /**
     * Either enable flag may be null and is then omitted, so one call can change a single switch.
     */
    @FormUrlEncoded
    @POST("开关密钥.php")
    suspend fun keyToggle(
        @Header("X-Require-Auth") requireAuth: Boolean,
        @Field("title") title: String,
        @Field("enable_plain") enablePlain: String?,
        @Field("enable_link") enableLink: String?
    ): ApiEnvelope<Unit>

    /**
     * Looks up one entry by title and decodes it as a KeyItem.
     */
    @FormUrlEncoded
    @POST("查询密钥.php")
    suspend fun keyQuery(
        @Header("X-Require-Auth") requireAuth: Boolean,
        @Field("title") title: String
    ): ApiEnvelope<KeyItem>

    /**
     * Has no fields, so Retrofit sends an empty POST body, which AuthInterceptor replaces with a
     * form holding only name and token.
     */
    @POST("链接限制.php")
    suspend fun accessList(
        @Header("X-Require-Auth") requireAuth: Boolean
    ): ApiEnvelope<Map<String, List<LimitItem>>>

    // ====================== C. 账户 ======================
    @POST("个人信息.php")
    suspend fun profile(
        @Header("X-Require-Auth") requireAuth: Boolean
    ): ApiEnvelope<UserProfile>

    /**
     * The form carries newname, and the interceptor adds the current name from AuthHolder beside
     * it.
     */
    @FormUrlEncoded
    @POST("修改用户名.php")
    suspend fun renameUser(
        @Header("X-Require-Auth") requireAuth: Boolean,
        @Field("newname") newname: String
    ): ApiEnvelope<Unit>

    /**
     * act goes in the query string while the body stays a form, so the interceptor's form branch
     * still adds name and token to the body.
     */
    @FormUrlEncoded
    @POST("绑定邮箱.php")
    suspend fun bindEmailSendCode(
        @Header("X-Require-Auth") requireAuth: Boolean,
        @Query("act") act: String,
        @Field("email") email: String
    ): ApiEnvelope<Unit>

    /**
     * Uses the same script and act query as the send step, adding check_email and code for the
     * second step.
     */
    @FormUrlEncoded
    @POST("绑定邮箱.php")
    suspend fun bindEmailVerify(
        @Header("X-Require-Auth") requireAuth: Boolean,
        @Query("act") act: String,
        @Field("email") email: String,
        @Field("check_email") checkEmail: String,
        @Field("code") code: String
    ): ApiEnvelope<Unit>

    /**
     * Listed among account calls but unmarked, so it is sent exactly as given, like the login and
     * register calls.
     */
    @FormUrlEncoded
    @POST("注册信息.php")
    suspend fun registerInfo(
        @Field("name") name: String,
        @Field("email") email: String,
        @Field("password") password: String,
        @Field("invite_code") inviteCode: String
    ): ApiEnvelope<Unit>

    // ====================== D. 图片 ======================
    @POST("查询图片.php")
    suspend fun imageList(
        @Header("X-Require-Auth") requireAuth: Boolean
    ): ApiEnvelope<List<ImageItem>>

    /**
     * Images, like documents, are renamed by old and new name.
     */
    @FormUrlEncoded
    @POST("图片重命名.php")
    suspend fun imageRename(
        @Header("X-Require-Auth") requireAuth: Boolean,
        @Field("oldname") oldname: String,
        @Field("newname") newname: String
    ): ApiEnvelope<ImageRenameData>

    /**
     * Carries no marker, so AuthInterceptor passes it through untouched: a stale token passed here
     * is not renewed on a 401.
     */
    @Multipart
    @POST("上传图片.php")
    suspend fun uploadImage(
        @Query("name") name: String,
        @Query("token") token: String,
        @Part file: MultipartBody.Part
    ): ApiEnvelope<UploadResult>

    // ====================== E. 回收站 ======================
    @POST("回收站.php")
    suspend fun recycleList(
        @Header("X-Require-Auth") requireAuth: Boolean
    ): ApiEnvelope<List<RecycleItem>>

    /**
     * Previews a recycled document by title.
     */
    @FormUrlEncoded
    @POST("回收站预览.php")
    suspend fun recyclePreview(
        @Header("X-Require-Auth") requireAuth: Boolean,
        @Field("title") title: String
    ): ApiEnvelope<RecyclePreview>

    /**
     * Each title becomes a repeated title[] field, and the reply is a list of RecycleResult.
     */
    @FormUrlEncoded
    @POST("恢复文档.php")
    suspend fun recycleRestore(
        @Header("X-Require-Auth") requireAuth: Boolean,
        @Field("title[]") title: List<String>
    ): ApiEnvelope<List<RecycleResult>>

    /**
     * Same request shape as recycleRestore, sent to a different script.
     */
    @FormUrlEncoded
    @POST("永久删除.php")
    suspend fun recycleDelete(
        @Header("X-Require-Auth") requireAuth: Boolean,
        @Field("title[]") title: List<String>
    ): ApiEnvelope<List<RecycleResult>>

    // ====================== F. 商城与订单 ======================
    @FormUrlEncoded
    @POST("商品列表.php")
    suspend fun mallGoods(
        @Header("X-Require-Auth") requireAuth: Boolean,
        @Field("mode") mode: String
    ): ApiEnvelope<MallData>

    /**
     * Same script as mallGoods. The mode value picks the branch, and its reply must match
     * MyDocsData rather than MallData.
     */
    @FormUrlEncoded
    @POST("商品列表.php")
    suspend fun mallMyDocs(
        @Header("X-Require-Auth") requireAuth: Boolean,
        @Field("mode") mode: String
    ): ApiEnvelope<MyDocsData>

    /**
     * The item is named by goods_id, and the reply is decoded as BuyResult.
     */
    @FormUrlEncoded
    @POST("购买商品.php")
    suspend fun mallBuy(
        @Header("X-Require-Auth") requireAuth: Boolean,
        @Field("goods_id") goodsId: String
    ): ApiEnvelope<BuyResult>

    /**
     * Sends only the code, and the reply is decoded as ExchangeResult.
     */
    @FormUrlEncoded
    @POST("兑换商品.php")
    suspend fun mallExchange(
        @Header("X-Require-Auth") requireAuth: Boolean,
        @Field("code") code: String
    ): ApiEnvelope<ExchangeResult>

    /**
     * Like uploadImage it bypasses the interceptor, with held_img_count sent as one more query
     * value beside name and token.
     */
    @Multipart
    @POST("商品图片上传.php")
    suspend fun uploadGoodsImage(
        @Query("name") name: String,
        @Query("token") token: String,
        @Query("held_img_count") heldImgCount: Int,
        @Part file: MultipartBody.Part
    ): ApiEnvelope<UploadResult>

    /**
     * publishAction, publishCreate and publishEdit all post to one script, with action choosing
     * the operation. This variant sends only goods_id.
     */
    @FormUrlEncoded
    @POST("上架商品.php")
    suspend fun publishAction(
        @Header("X-Require-Auth") requireAuth: Boolean,
        @Field("action") action: String,
        @Field("goods_id") goodsId: String
    ): ApiEnvelope<MallPublishActionData>

    /**
     * images[] expands to one field per entry, so an empty list sends none. coins is sent as the
     * Int's decimal text.
     */
    @FormUrlEncoded
    @POST("上架商品.php")
    suspend fun publishCreate(
        @Header("X-Require-Auth") requireAuth: Boolean,
        @Field("action") action: String,
        @Field("title") title: String,
        @Field("desc") desc: String,
        @Field("coins") coins: Int,
        @Field("doc") doc: String,
        @Field("images[]") images: List<String>
    ): ApiEnvelope<MallPublishData>

    /**
     * keep_images[] and images[] are separate repeated fields, so kept images and new ones are
     * told apart by field name.
     */
    @FormUrlEncoded
    @POST("上架商品.php")
    suspend fun publishEdit(
        @Header("X-Require-Auth") requireAuth: Boolean,
        @Field("action") action: String,
        @Field("goods_id") goodsId: String,
        @Field("title") title: String,
        @Field("desc") desc: String,
        @Field("coins") coins: Int,
        @Field("keep_images[]") keepImages: List<String>,
        @Field("images[]") images: List<String>
    ): ApiEnvelope<MallPublishData>

    /**
     * Shares its script with createVipOrder, split by type. amount is nullable and omitted when
     * null, leaving tier alone to choose the amount.
     */
    @FormUrlEncoded
    @POST("创建订单.php")
    suspend fun createCoinOrder(
        @Header("X-Require-Auth") requireAuth: Boolean,
        @Field("type") type: String,
        @Field("tier") tier: String,
        @Field("amount") amount: Double?,
        @Field("terminal") terminal: String
    ): ApiEnvelope<OrderData>

    /**
     * Sends plan where the coin order sends tier and amount, and decodes the same OrderData.
     */
    @FormUrlEncoded
    @POST("创建订单.php")
    suspend fun createVipOrder(
        @Header("X-Require-Auth") requireAuth: Boolean,
        @Field("type") type: String,
        @Field("plan") plan: String,
        @Field("terminal") terminal: String
    ): ApiEnvelope<OrderData>

    // ====================== G. 资金与杂项 ======================
    @POST("查询云币.php")
    suspend fun coinBalance(
        @Header("X-Require-Auth") requireAuth: Boolean
    ): ApiEnvelope<CoinData>

    /**
     * amount is a String here while coinExchange sends an Int, so the caller controls its
     * formatting.
     */
    @FormUrlEncoded
    @POST("申请提现.php")
    suspend fun applyWithdraw(
        @Header("X-Require-Auth") requireAuth: Boolean,
        @Field("amount") amount: String,
        @Field("channel") channel: String,
        @Field("alipay") alipay: String
    ): ApiEnvelope<Unit>

    /**
     * amount goes as the Int's decimal text, with alipay beside it.
     */
    @FormUrlEncoded
    @POST("云币兑换.php")
    suspend fun coinExchange(
        @Header("X-Require-Auth") requireAuth: Boolean,
        @Field("amount") amount: Int,
        @Field("alipay") alipay: String
    ): ApiEnvelope<Unit>

    /**
     * Has no fields, so the request body is only the name and token form the interceptor builds.
     */
    @POST("我的邀请.php")
    suspend fun myInvite(
        @Header("X-Require-Auth") requireAuth: Boolean
    ): ApiEnvelope<InviteData>

    /**
     * act selects which trade list the script returns.
     */
    @FormUrlEncoded
    @POST("我的交易.php")
    suspend fun myTrades(
        @Header("X-Require-Auth") requireAuth: Boolean,
        @Field("act") act: String
    ): ApiEnvelope<TradesData>

    /**
     * The only method whose requireAuth has a default (true), so callers may omit it. The
     * interceptor tests only that the header is present, so any value attaches credentials. reason
     * is dropped when null.
     */
    @FormUrlEncoded
    @POST("退款申请.php")
    suspend fun refund(
        @Header("X-Require-Auth") requireAuth: Boolean = true,
        @Field("act") act: String,
        @Field("order") order: String,
        @Field("reason") reason: String? = null
    ): ApiEnvelope<Unit>

    /**
     * Has no fields. The reply type is shared with qqBind and wechatBind.
     */
    @POST("查询第三方绑定.php")
    suspend fun thirdPartyBinding(
        @Header("X-Require-Auth") requireAuth: Boolean
    ): ApiEnvelope<ThirdPartyBindData>

    /**
     * Has no fields and returns the created backup as BackupInfo.
     */
    @POST("创建备份.php")
    suspend fun backupCreate(
        @Header("X-Require-Auth") requireAuth: Boolean
    ): ApiEnvelope<BackupInfo>

    /**
     * Unlike qqLogin, platform has no default here and must be passed.
     */
    @FormUrlEncoded
    @POST("绑定QQ.php")
    suspend fun qqBind(
        @Header("X-Require-Auth") requireAuth: Boolean,
        @Field("openid") openid: String,
        @Field("access_token") accessToken: String,
        @Field("platform") platform: String
    ): ApiEnvelope<ThirdPartyBindData>

    /**
     * Needs only code. The binding state comes back as ThirdPartyBindData.
     */
    @FormUrlEncoded
    @POST("绑定微信.php")
    suspend fun wechatBind(
        @Header("X-Require-Auth") requireAuth: Boolean,
        @Field("code") code: String
    ): ApiEnvelope<ThirdPartyBindData>
}

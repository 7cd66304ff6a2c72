/*
 * Wraps the image-hosting calls of ApiService for listing, deleting, renaming and uploading
 * images. Each call throws ApiException with the server message, or a default text, when the
 * envelope status is not success. Listing and upload also reject a null payload through
 * unwrapEnvelope and cast what it returns, while delete and rename check only the status. Upload
 * reads name and token from AuthHolder at call time.
 */
package cn.syvetix.yunji_app.data.repository

import cn.syvetix.yunji_app.data.AuthHolder
import cn.syvetix.yunji_app.data.model.ApiEnvelope
import cn.syvetix.yunji_app.data.model.ApiException
import cn.syvetix.yunji_app.data.model.ImageItem
import cn.syvetix.yunji_app.data.model.UploadResult
import cn.syvetix.yunji_app.data.remote.ApiService
import java.io.File
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

/**
 * 图床仓库，删除图片使用 docDelete。
 */
class ImagesRepository(private val api: ApiService) {

    /**
     * Returns the payload as Any, so each caller casts it to the type it expects.
     */
    private fun unwrapEnvelope(envelope: ApiEnvelope<*>): Any {
        if (envelope.status != "success" || envelope.data == null) {
            throw ApiException(envelope.message ?: "操作失败")
        }
        return envelope.data
    }

    /** 加载图片列表 */
    @Suppress("UNCHECKED_CAST")
    suspend fun loadImages() =
        unwrapEnvelope(api.imageList(requireAuth = true)) as List<ImageItem>

    /** 删除图片 */
    suspend fun deleteImage(name: String) {
        val e = api.docDelete(requireAuth = true, title = listOf(name))
        if (e.status != "success") throw ApiException(e.message ?: "操作失败")
    }

    /** 重命名图片 */
    suspend fun renameImage(name: String, newName: String) {
        val e = api.imageRename(requireAuth = true, oldname = name, newname = newName)
        if (e.status != "success") throw ApiException(e.message ?: "操作失败")
    }

    /** 上传图片 */
    suspend fun uploadImage(file: File): UploadResult {
        val token = AuthHolder.token
        val name = AuthHolder.name
        val body = file.asRequestBody("image/*".toMediaType())
        val part = MultipartBody.Part.createFormData("fileToUpload", file.name, body)
        val envelope = api.uploadImage(name, token, part)
        return unwrapEnvelope(envelope) as UploadResult
    }
}

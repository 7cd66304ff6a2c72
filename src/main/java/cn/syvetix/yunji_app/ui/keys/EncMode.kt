package cn.syvetix.yunji_app.ui.keys

/**
 * A data class, equality compares all eleven parameters.
 */
data class EncMode(
    val id: String,          // 模式 ID
    val label: String,       // 显示标签
    val desc: String,        // 说明
    val detail: String,      // 详细参数
    val version: Int,        // 版本号
    val javaCipher: String,  // Java Cipher 转换名
    val keyAlgo: String,     // 密钥算法
    val iterations: Int,     // 迭代次数
    val ivSize: Int,         // IV 长度
    val hasTag: Boolean,     // 是否带认证标签
    val webCryptoAlgo: String?, // WebCrypto 算法名，可为空
)

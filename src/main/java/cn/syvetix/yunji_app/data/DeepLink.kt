package cn.syvetix.yunji_app.data

/**
 * The invite code of the last syvetix://…?invite=CODE link, kept until register or onboarding
 * fills it in.
 */
object DeepLink {
    @Volatile
    var pendingInviteCode: String? = null
}

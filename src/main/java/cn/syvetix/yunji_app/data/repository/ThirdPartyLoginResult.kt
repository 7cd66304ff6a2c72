/*
 * Holds whether a third-party login needs onboarding, plus any pending data.
 */
package cn.syvetix.yunji_app.data.repository

data class ThirdPartyLoginResult(
    val needOnboarding: Boolean = false,
    val pending: PendingThirdParty? = null,
)

/*
 * Key function that returns null for every version, whatever its fields.
 */
package cn.syvetix.yunji_app.ui.versions

import cn.syvetix.yunji_app.data.store.DocVersion

internal object VersionItemDefaultKey : (DocVersion) -> Any? {
    override fun invoke(item: DocVersion): Any? = null
}

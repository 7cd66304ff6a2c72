package cn.syvetix.yunji_app.data.repository

/** The document templates (themes) the app knows; a document with any other theme reads as "default". */
val ALL_TEMPLATE_NAMES: Set<String> = setOf("default")

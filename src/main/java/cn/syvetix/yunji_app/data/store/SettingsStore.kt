package cn.syvetix.yunji_app.data.store

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

/**
 * The top-level delegate keeps one DataStore per process, since two instances on one file fail.
 */
internal val Context.settingsDataStore: DataStore<Preferences> by preferencesDataStore(name = "yunji_settings")

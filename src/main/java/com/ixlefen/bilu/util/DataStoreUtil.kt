/*
 * Reads and writes single typed values in the app's preferences DataStore, turning each plain
 * string key into a typed key first. The get functions without a suffix suspend once for a
 * snapshot, while the Async variants return a Flow that keeps emitting. The save functions suspend
 * until the edit completes, and every read gives null when the key has not been saved.
 */
package com.ixlefen.bilu.util

import android.content.Context
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.floatPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.preferencesDataStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

/**-------------------------DataStore以键值对的方式存储基本数据类型    -------------------------**/

val Context.dataStore by preferencesDataStore(name = "datastore")

suspend fun getBoolean(context: Context, key: String): Boolean? {
    val booleanKey = booleanPreferencesKey(key)
    // first() suspends until the store yields its current snapshot, so the value returned reflects
    // the call time and later saves are not seen.
    val dataStoreData = context.dataStore.data.first()
    return dataStoreData[booleanKey]
}

fun getBooleanAsync(context: Context, key: String): Flow<Boolean?> {
    val booleanKey = booleanPreferencesKey(key)
    // The mapped flow emits again whenever any key in the store changes, so collectors can receive
    // repeated equal values, and it emits null until this key is saved.
    return context.dataStore.data.map {
        it[booleanKey]
    }
}

fun getFloatAsync(context: Context, key: String): Flow<Float?> {
    val floatKey = floatPreferencesKey(key)
    val dataStoreData = context.dataStore.data
    return dataStoreData.map {
        it[floatKey]
    }
}

suspend fun getInt(context: Context, key: String): Int? {
    val intKey = intPreferencesKey(key)
    val dataStoreData = context.dataStore.data.first()
    return dataStoreData[intKey]
}

fun getIntAsync(context: Context, key: String): Flow<Int?> {
    val intKey = intPreferencesKey(key)
    return context.dataStore.data.map {
        it[intKey]
    }
}

/**
 * Returns null when no Long was stored under this key, for example before the first saveLong call
 * with it.
 */
suspend fun getLong(context: Context, key: String): Long? {
    val longKey = longPreferencesKey(key)
    val dataStoreData = context.dataStore.data.first()
    return dataStoreData[longKey]
}

fun getLongAsync(context: Context, key: String): Flow<Long?> {
    val longKey = longPreferencesKey(key)
    val dataStoreData = context.dataStore.data
    return dataStoreData.map {
        it[longKey]
    }
}

suspend fun getString(context: Context, key: String): String? {
    val stringKey = stringPreferencesKey(key)
    val dataStoreData = context.dataStore.data.first()
    return dataStoreData[stringKey]
}

fun getStringAsync(context: Context, key: String): Flow<String?> {
    val stringKey = stringPreferencesKey(key)
    val dataStoreData = context.dataStore.data
    return dataStoreData.map {
        it[stringKey]
    }
}

suspend fun saveBoolean(context: Context, key: String, value: Boolean) {
    val booleanKey = booleanPreferencesKey(key)
    // edit runs the block as one atomic read-modify-write and returns only after the change is
    // persisted, so a following getBoolean sees the new value.
    context.dataStore.edit {
        it[booleanKey] = value
    }
}

suspend fun saveFloat(context: Context, key: String, value: Float) {
    val floatKey = floatPreferencesKey(key)
    context.dataStore.edit {
        it[floatKey] = value
    }
}

suspend fun saveInt(context: Context, key: String, value: Int) {
    val intKey = intPreferencesKey(key)
    context.dataStore.edit {
        it[intKey] = value
    }
}

/**
 * An existing value under the key is replaced, and other keys are kept because edit starts from
 * the current preferences.
 */
suspend fun saveLong(context: Context, key: String, value: Long) {
    val longKey = longPreferencesKey(key)
    context.dataStore.edit {
        it[longKey] = value
    }
}

suspend fun saveString(context: Context, key: String, value: String) {
    val stringKey = stringPreferencesKey(key)
    context.dataStore.edit {
        it[stringKey] = value
    }
}

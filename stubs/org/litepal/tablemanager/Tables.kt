// Part of the LitePal stand-in (no registry here serves LitePal): maps a LitePalSupport subclass
// to its table (named after the class, an "id" key plus one column per stored field), and rows to
// objects and back.
package org.litepal.tablemanager

import android.content.ContentValues
import android.database.Cursor
import android.database.DatabaseUtils
import android.database.sqlite.SQLiteDatabase
import org.litepal.annotation.Column
import org.litepal.crud.LitePalSupport
import java.lang.reflect.Field
import java.lang.reflect.Modifier
import java.util.Date

internal object Tables {

    /** Tables already checked, per database file. */
    private val checked = HashMap<String, MutableSet<Class<*>>>()

    fun name(modelClass: Class<*>): String = modelClass.simpleName

    /** Creates the table, or adds the columns it lacks; returns its name. */
    fun ensure(db: SQLiteDatabase, modelClass: Class<*>): String {
        val table = name(modelClass)
        synchronized(checked) {
            val done = checked.getOrPut(db.path) { HashSet() }
            if (modelClass in done) return table
            val fields = columns(modelClass)
            val existing = HashSet<String>()
            db.rawQuery("PRAGMA table_info(\"$table\")", null).use {
                while (it.moveToNext()) existing.add(it.getString(it.getColumnIndexOrThrow("name")).lowercase())
            }
            if (existing.isEmpty()) {
                val defs = fields.joinToString("") { ", " + definition(it, true) }
                db.execSQL("CREATE TABLE IF NOT EXISTS \"$table\" (id INTEGER PRIMARY KEY AUTOINCREMENT$defs)")
            } else {
                for (field in fields) {
                    if (field.name.lowercase() !in existing) {
                        db.execSQL("ALTER TABLE \"$table\" ADD COLUMN " + definition(field, false))
                    }
                }
            }
            done.add(modelClass)
        }
        return table
    }

    /** The stored fields: declared ones of the class and its parents below LitePalSupport. */
    fun columns(modelClass: Class<*>): List<Field> {
        val result = ArrayList<Field>()
        var type: Class<*>? = modelClass
        while (type != null && type != LitePalSupport::class.java && type != Any::class.java) {
            val own = type.declaredFields.filter { field ->
                val mods = field.modifiers
                !Modifier.isStatic(mods) && !Modifier.isTransient(mods) && !field.isSynthetic &&
                    sqlType(field.type) != null && field.getAnnotation(Column::class.java)?.ignore != true &&
                    !field.name.equals("id", ignoreCase = true)
            }
            result.addAll(0, own)
            type = type.superclass
        }
        result.forEach { it.isAccessible = true }
        return result
    }

    fun values(row: Any): ContentValues {
        val values = ContentValues()
        for (field in columns(row.javaClass)) {
            val key = field.name
            when (val value = field.get(row)) {
                null -> values.putNull(key)
                is String -> values.put(key, value)
                is Char -> values.put(key, value.toString())
                is Boolean -> values.put(key, if (value) 1 else 0)
                is Int -> values.put(key, value)
                is Long -> values.put(key, value)
                is Short -> values.put(key, value)
                is Byte -> values.put(key, value)
                is Float -> values.put(key, value)
                is Double -> values.put(key, value)
                is ByteArray -> values.put(key, value)
                is Date -> values.put(key, value.time)
            }
        }
        return values
    }

    fun <T> read(cursor: Cursor, modelClass: Class<T>): T {
        val row = create(modelClass)
        val index = HashMap<String, Int>()
        cursor.columnNames.forEachIndexed { i, column -> index[column.lowercase()] = i }
        for (field in columns(modelClass)) {
            val i = index[field.name.lowercase()] ?: continue
            val type = field.type
            if (cursor.isNull(i)) {
                if (!type.isPrimitive) field.set(row, null)
                continue
            }
            val value: Any = when (type) {
                String::class.java -> cursor.getString(i)
                Char::class.javaPrimitiveType, Char::class.javaObjectType -> cursor.getString(i).firstOrNull() ?: ' '
                Boolean::class.javaPrimitiveType, Boolean::class.javaObjectType -> cursor.getInt(i) != 0
                Int::class.javaPrimitiveType, Int::class.javaObjectType -> cursor.getInt(i)
                Long::class.javaPrimitiveType, Long::class.javaObjectType -> cursor.getLong(i)
                Short::class.javaPrimitiveType, Short::class.javaObjectType -> cursor.getShort(i)
                Byte::class.javaPrimitiveType, Byte::class.javaObjectType -> cursor.getInt(i).toByte()
                Float::class.javaPrimitiveType, Float::class.javaObjectType -> cursor.getFloat(i)
                Double::class.javaPrimitiveType, Double::class.javaObjectType -> cursor.getDouble(i)
                ByteArray::class.java -> cursor.getBlob(i)
                else -> Date(cursor.getLong(i))
            }
            field.set(row, value)
        }
        index["id"]?.let { assignId(row as Any, cursor.getLong(it)) }
        return row
    }

    /** Sets the row id on the object: its baseObjId, and an own integer "id" field if it has one. */
    fun assignId(row: Any, id: Long) {
        if (row is LitePalSupport) row.baseObjId = id
        var type: Class<*>? = row.javaClass
        while (type != null && type != LitePalSupport::class.java) {
            val field = type.declaredFields.firstOrNull { it.name.equals("id", ignoreCase = true) && !Modifier.isStatic(it.modifiers) }
            if (field != null) {
                field.isAccessible = true
                when (field.type) {
                    Long::class.javaPrimitiveType, Long::class.javaObjectType -> field.set(row, id)
                    Int::class.javaPrimitiveType, Int::class.javaObjectType -> field.set(row, id.toInt())
                }
                return
            }
            type = type.superclass
        }
    }

    /** A new object for a row: by its no-argument constructor, else the shortest one given zeros. */
    private fun <T> create(modelClass: Class<T>): T {
        val constructors = modelClass.declaredConstructors.sortedBy { it.parameterCount }
        val constructor = constructors.first()
        constructor.isAccessible = true
        val args = constructor.parameterTypes.map { zero(it) }.toTypedArray()
        @Suppress("UNCHECKED_CAST")
        return constructor.newInstance(*args) as T
    }

    private fun zero(type: Class<*>): Any? = when (type) {
        String::class.java -> ""
        Boolean::class.javaPrimitiveType -> false
        Char::class.javaPrimitiveType -> ' '
        Byte::class.javaPrimitiveType -> 0.toByte()
        Short::class.javaPrimitiveType -> 0.toShort()
        Int::class.javaPrimitiveType -> 0
        Long::class.javaPrimitiveType -> 0L
        Float::class.javaPrimitiveType -> 0f
        Double::class.javaPrimitiveType -> 0.0
        else -> null
    }

    private fun sqlType(type: Class<*>): String? = when (type) {
        String::class.java, Char::class.javaPrimitiveType, Char::class.javaObjectType -> "TEXT"
        Boolean::class.javaPrimitiveType, Boolean::class.javaObjectType,
        Int::class.javaPrimitiveType, Int::class.javaObjectType,
        Long::class.javaPrimitiveType, Long::class.javaObjectType,
        Short::class.javaPrimitiveType, Short::class.javaObjectType,
        Byte::class.javaPrimitiveType, Byte::class.javaObjectType, Date::class.java -> "INTEGER"
        Float::class.javaPrimitiveType, Float::class.javaObjectType,
        Double::class.javaPrimitiveType, Double::class.javaObjectType -> "REAL"
        ByteArray::class.java -> "BLOB"
        else -> null
    }

    /** Column definition; ALTER TABLE may only add NOT NULL with a default, so it drops it then. */
    private fun definition(field: Field, creating: Boolean): String {
        val column = field.getAnnotation(Column::class.java)
        val sb = StringBuilder("\"").append(field.name).append("\" ").append(sqlType(field.type))
        val default = column?.defaultValue.orEmpty()
        if (column != null && !column.nullable && (creating || default.isNotEmpty())) sb.append(" NOT NULL")
        if (column != null && column.unique && creating) sb.append(" UNIQUE")
        if (default.isNotEmpty()) sb.append(" DEFAULT ").append(DatabaseUtils.sqlEscapeString(default))
        return sb.toString()
    }
}

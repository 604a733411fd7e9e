/*
 * Room entity for one history record: a row keyed by a string id, holding source and target text,
 * language tags and names, type codes, error details, a voice path and a timestamp.
 */
package com.bravivia.translateapp.repository.room.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Fields without defaults (id, display_type, result_type, error_code, error_msg, mills) must be
 * given at construction, and result_type and error_code may be null. is_delete is only a stored
 * flag: no HistoryDao query filters on it, and deleteHistory removes the row outright.
 */
@Entity(tableName = "history")
data class History(@PrimaryKey @ColumnInfo(name = "id") var id:String, //唯一id
                   @ColumnInfo(name = "user_name") var user_name:String="",
                   @ColumnInfo(name = "user_id") var user_id:String="",
                   @ColumnInfo(name = "source_result") var source_result:String="",//原结果
                   @ColumnInfo(name = "target_result") var target_result:String="",//译结果
                   @ColumnInfo(name = "display_type") var display_type:Int,//显示类型  0:app翻译  1：语音翻译 2:图片翻译 3:面对面翻译  4会议翻译
                   @ColumnInfo(name = "result_type") var result_type:Int?, //结果类型 0：文本 1：：音频
                   @ColumnInfo(name = "error_code") var error_code: Int?,
                   @ColumnInfo(name = "error_msg") var error_msg: String,
                   @ColumnInfo(name = "mills") var mills:Long, //毫秒时间戳
                   @ColumnInfo(name = "is_delete") var is_delete: Boolean=false,  //删除
                   @ColumnInfo(name = "sourcelanguage_tag") var sourcelanguage_tag:String="",
                   @ColumnInfo(name = "sourcelanguage_name") var sourcelanguage_name:String="",
                   @ColumnInfo(name = "targetlanguage_tag") var targetlanguage_tag:String="",
                   @ColumnInfo(name = "targetlanguage_name") var targetlanguage_name:String="",
                   @ColumnInfo(name = "voice_path") var voice_path:String=""
)

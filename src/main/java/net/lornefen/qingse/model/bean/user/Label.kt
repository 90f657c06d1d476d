/*
 * Mutable data class holding a label's id, code and name, all strings.
 */
package net.lornefen.qingse.model.bean.user

data class Label(var id: String, var label_code: String, var label_name: String)

/*
 * Mutable data class holding dislike and like counts, both stored as strings.
 */
package net.lornefen.qingse.model.bean.user

data class EvaluateCount(var dislike: String, var like: String)

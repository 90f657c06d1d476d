/*
 * Mutable data class holding a gift's id, title and image, all strings.
 */
package net.lornefen.qingse.model.bean.user

data class GiftBean(var id: String, var title: String, var img: String)

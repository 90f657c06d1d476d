/*
 * Mutable data class pairing a string total with one user's id, head image and nickname.
 */
package net.lornefen.qingse.model.bean.user

data class Feeling(var total: String, var user_id: String, var head_img: String, var nickname: String)

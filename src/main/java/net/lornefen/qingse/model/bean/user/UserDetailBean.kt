/*
 * Holds a user's profile as parsed by Gson, with most server fields kept as raw strings and three
 * renamed through SerializedName. Helpers turn these strings into display values: fallback text
 * for an empty introduction, flags that test for "1", and one image list.
 */
package net.lornefen.qingse.model.bean.user

import com.google.gson.annotations.SerializedName

import net.lornefen.qingse.model.bean.member.IntimateBean
import net.lornefen.qingse.model.bean.member.TrendBean
import net.lornefen.qingse.utils.ImageUtil

data class UserDetailBean(
        var bind_id: String,
        var bind_token: String,
        var birthday: String,
        var concern: String,
        var evaluateCount: EvaluateCount,
        var follow: String,
        var gift: List<GiftBean>,
        @SerializedName(value = "head_img")
        var avatar: String,
        var height: String,
        var infoList: List<String>,
        var introduce: String,
        @SerializedName(value = "is_compere")
        var compere: String,
        @SerializedName(value = "is_disturb")
        var disturb: String,
        var label: List<Label>,
        var level: String,
        var listFeelings: List<IntimateBean>,
        var locality: String,
        var nickname: String,
        var photo: String,
        var photo_background: String,
        var price: String,
        var rate: String,
        var relation: Int,
        var score: String,
        var sex: String,
        var status: String,
        var suspend_time: String,
        var user_id: String,
        var weight: String,
        var trend: TrendBean?
) {
    fun getIntroduction(): String = if (introduce.isEmpty()) "这个人太懒了，都没有写签名～" else introduce
    /**
     * Only the exact string "1" reads as true, so "0", an empty string or any other value gives
     * false.
     */
    fun isDisturb(): Boolean = disturb == "1"
    fun isCompere(): Boolean = compere == "1"

    // Avatar first, then the pipe-separated photos, all resolved to full URLs.
    fun getImages(): List<String> {
        val list: MutableList<String> = mutableListOf()
        list.add(avatar)
        // The pipe is escaped because a bare "|" is regex alternation. "a.jpg|b.jpg" yields
        // avatar, a.jpg, b.jpg. An empty photo string still adds one empty entry.
        list.addAll(photo.split("\\|".toRegex()))
        return list.map { ImageUtil.getRealUrl(it) }
    }
}

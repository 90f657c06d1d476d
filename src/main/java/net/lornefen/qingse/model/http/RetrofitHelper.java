/*
 * Wraps six service interfaces (user, system, member, relation, guild and evaluation) behind one
 * object whose methods return RxJava Flowables. Most methods forward a subscriber header string
 * and a parameter map, both built by the caller, unchanged to a single service method. The rest
 * build the request themselves: they create a BaseRequest, put their parameters into it, make a
 * BaseHeader from the stored user id, the stored token and that request's timestamp, and pass the
 * header's subscriber together with the request body. The only state is the six service
 * references, which are set once in the constructor and never reassigned.
 */
package net.lornefen.qingse.model.http;

import android.text.TextUtils;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

import net.lornefen.qingse.model.bean.evaluate.EvaluateBean;
import net.lornefen.qingse.model.bean.evaluate.EvaluateEditInfo;
import net.lornefen.qingse.model.bean.evaluate.UserEvaluateBean;
import net.lornefen.qingse.model.bean.funds.AccountBean;
import net.lornefen.qingse.model.bean.funds.RechargeBean;
import net.lornefen.qingse.model.bean.funds.RechargeMoneyBean;
import net.lornefen.qingse.model.bean.funds.RecordBean;
import net.lornefen.qingse.model.bean.funds.RecordInfoBean;
import net.lornefen.qingse.model.bean.funds.WithdrawBean;
import net.lornefen.qingse.model.bean.im.AVChatRecordBean;
import net.lornefen.qingse.model.bean.im.GiftRespBean;
import net.lornefen.qingse.model.bean.im.ReceivedGiftRespBean;
import net.lornefen.qingse.model.bean.index.HomeRecommendAnchorList;
import net.lornefen.qingse.model.bean.index.IndexBannerBean;
import net.lornefen.qingse.model.bean.index.IndexBean;
import net.lornefen.qingse.model.bean.index.LabelBean;
import net.lornefen.qingse.model.bean.main.BaseBean;
import net.lornefen.qingse.model.bean.main.OSSInfoBean;
import net.lornefen.qingse.model.bean.main.ProtocolBean;
import net.lornefen.qingse.model.bean.main.RankBean;
import net.lornefen.qingse.model.bean.main.RechargeTypeBean;
import net.lornefen.qingse.model.bean.main.SystemData;
import net.lornefen.qingse.model.bean.main.VersionBean;
import net.lornefen.qingse.model.bean.member.AuthenticationInfoBean;
import net.lornefen.qingse.model.bean.member.IntimateBean;
import net.lornefen.qingse.model.bean.member.ModifyInfoBean;
import net.lornefen.qingse.model.bean.member.PersonalBean;
import net.lornefen.qingse.model.bean.member.ShareBean;
import net.lornefen.qingse.model.bean.member.TrendBean;
import net.lornefen.qingse.model.bean.member.UpdateMoneyBean;
import net.lornefen.qingse.model.bean.member.VoucherBean;
import net.lornefen.qingse.model.bean.relation.RelationListBean;
import net.lornefen.qingse.model.bean.task.NewShareBean;
import net.lornefen.qingse.model.bean.user.BindUserBean;
import net.lornefen.qingse.model.bean.user.CheckImBean;
import net.lornefen.qingse.model.bean.user.CodeBean;
import net.lornefen.qingse.model.bean.user.FollowCompereBean;
import net.lornefen.qingse.model.bean.user.LoginBean;
import net.lornefen.qingse.model.bean.user.UserDetailBean;
import net.lornefen.qingse.model.http.api.EvaluateApis;
import net.lornefen.qingse.model.http.api.GuildApis;
import net.lornefen.qingse.model.http.api.MemberApis;
import net.lornefen.qingse.model.http.api.RelationApis;
import net.lornefen.qingse.model.http.api.SystemApis;
import net.lornefen.qingse.model.http.api.UserApis;
import net.lornefen.qingse.model.http.request.base.BaseHeader;
import net.lornefen.qingse.model.http.request.base.BaseRequest;
import net.lornefen.qingse.model.http.response.HttpResponse;
import net.lornefen.qingse.model.preferences.Preferences;
import net.lornefen.qingse.utils.LogUtil;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Each public method maps to exactly one service call. Results come in three shapes: a plain
 * BaseBean for actions, an HttpResponse wrapping a typed payload for reads, and a few beans
 * returned directly without a wrapper (CodeBean, LoginBean, FollowCompereBean, CheckImBean).
 */
public class RetrofitHelper {

    /**
     * Every method dereferences one of these fields without a check, so a null passed to the
     * constructor only fails when a method that uses that service is called.
     */
    private UserApis mUserService;
    private SystemApis mSystemService;
    private MemberApis mMemberService;
    private RelationApis mRelationService;
    private GuildApis mGuildService;
    private EvaluateApis mEvaluateService; // 评论服务

    /**
     * Stores the six services exactly as given, with no null checks and no copying. Whoever builds
     * this helper decides which implementations it uses.
     */
    public RetrofitHelper(UserApis userService, SystemApis systemService,
                          MemberApis memberService, RelationApis relationService,
                          GuildApis guildService, EvaluateApis evaluateService) {
        this.mUserService = userService;
        this.mSystemService = systemService;
        this.mMemberService = memberService;
        this.mRelationService = relationService;
        this.mGuildService = guildService;
        this.mEvaluateService = evaluateService;
    }

    /**
     * The three evaluation methods below forward caller-built subscriber and map. pageUserEvaluate
     * further down is the only evaluation call that builds its own header.
     */
    public Flowable<BaseBean> addEvaluate(String subscriber, Map<String, String> requestMap) {
        return mEvaluateService.addEvaluate(subscriber, requestMap);
    }

    public Flowable<HttpResponse<EvaluateBean>> getListEvaluate(String subscriber, Map<String, String> requestMap) {
        return mEvaluateService.getListEvaluate(subscriber, requestMap);
    }

    public Flowable<HttpResponse<EvaluateEditInfo>> getEvaluateEditInfo(String subscriber, Map<String, String> requestMap) {
        return mEvaluateService.getEvaluateEditInfo(subscriber, requestMap);
    }

    /**
     * Writes the video price and returns only a BaseBean. The read counterpart below returns the
     * price data as an UpdateMoneyBean.
     */
    public Flowable<BaseBean> updateVideoPrice(String subscriber, Map<String, String> requestMap) {
        return mMemberService.updateVideoPrice(subscriber, requestMap);
    }

    public Flowable<HttpResponse<UpdateMoneyBean>> getUpdateVideoPrice(String subscriber, Map<String, String> requestMap) {
        return mMemberService.getUpdateVideoPrice(subscriber, requestMap);
    }

    /**
     * Forwards to the guild service's getIsGuild, so the public name and the service method name
     * differ.
     */
    public Flowable<BaseBean> isGuild(String subscriber, Map<String, String> requestMap) {
        return mGuildService.getIsGuild(subscriber, requestMap);
    }

    public Flowable<BaseBean> isUserSelfGuild(String subscriber, Map<String, String> requestMap) {
        return mGuildService.isUserSelfGuild(subscriber, requestMap);
    }

    public Flowable<HttpResponse<List<IntimateBean>>> getListUserFeelings(String subscriber, Map<String, String> requestMap) {
        return mMemberService.getListUserFeelings(subscriber, requestMap);
    }

    /**
     * Routed to the member service's getUserIdentInfo, not to a method named after this one.
     */
    public Flowable<HttpResponse<AuthenticationInfoBean>> getAuthenticationInfo(String subscriber, Map<String, String> requestMap) {
        return mMemberService.getUserIdentInfo(subscriber, requestMap);
    }

    /**
     * Takes no subscriber, so it can be called before any user id or token exists. The result is a
     * CodeBean without an HttpResponse wrapper.
     */
    public Flowable<CodeBean> getLoginCode(Map<String, String> requestMap) {
        return mUserService.getLoginCode(requestMap);
    }

    /**
     * Returns FollowCompereBean directly rather than inside HttpResponse, unlike the other list
     * reads.
     */
    public Flowable<FollowCompereBean> getAllCompere(String subscriber, Map<String, String> requestMap) {
        return mMemberService.getAllCompere(subscriber, requestMap);

    }

    /**
     * Sends no subscriber header. Fetching the banner therefore does not depend on a logged-in
     * user.
     */
    public Flowable<HttpResponse<List<IndexBannerBean>>> fetchIndexBanner(Map<String, String> requestMap) {
        return mSystemService.getIndexBanner(requestMap);
    }

    /**
     * This method and fetchIndexList both yield lists of IndexBean but come from two different
     * system endpoints.
     */
    public Flowable<HttpResponse<List<IndexBean>>> fetchNewlyCompere(String subscriber, Map<String, String> requestMap) {
        return mSystemService.getNewlyCompere(subscriber, requestMap);
    }

    public Flowable<HttpResponse<List<IndexBean>>> fetchIndexList(String subscriber, Map<String, String> requestMap) {
        return mSystemService.getIndexList(subscriber, requestMap);
    }

    public Flowable<HttpResponse<HomeRecommendAnchorList>> getAnchorHostList(String subscriber, Map<String, String> requestMap) {
        return mSystemService.getAnchorHostList(subscriber, requestMap);
    }

    /**
     * Like the banner, the protocol/web URL lookup is sent without a subscriber header.
     */
    public Flowable<HttpResponse<ProtocolBean>> getWebUrl(Map<String, String> requestMap) {
        return mSystemService.getWebUrl(requestMap);
    }

    public Flowable<BaseBean> isUserExist(String subscriber, Map<String, String> requestMap) {
        return mSystemService.isUserExist(subscriber, requestMap);
    }

    public Flowable<HttpResponse<RechargeTypeBean>> fetchRechargeType(String subscriber, Map<String, String> requestMap) {
        return mSystemService.fetchRechargeType(subscriber, requestMap);
    }

    public Flowable<HttpResponse<List<RechargeMoneyBean>>> fetchRechargeMoney(String subscriber, Map<String, String> requestMap) {
        return mSystemService.fetchRechargeMoney(subscriber, requestMap);
    }

    /**
     * Forwards to getStaff. Whatever staff id the server sends back has to be read out of the
     * returned BaseBean.
     */
    public Flowable<BaseBean> getStaffId(String subscriber, Map<String, String> requestMap) {
        return mSystemService.getStaff(subscriber, requestMap);
    }

    /**
     * Forwards to submitRechargeInfo and returns a RechargeBean built from the server's reply.
     */
    public Flowable<HttpResponse<RechargeBean>> submitRechargeData(String subscriber, Map<String, String> requestMap) {
        return mSystemService.submitRechargeInfo(subscriber, requestMap);
    }

    public Flowable<BaseBean> submitFeedback(String subscriber, Map<String, String> requestMap) {
        return mSystemService.submitFeedback(subscriber, requestMap);
    }

    /**
     * The update check needs no subscriber, so it works before login.
     */
    public Flowable<HttpResponse<VersionBean>> checkUpdate(Map<String, String> requestMap) {
        return mSystemService.checkUpdate(requestMap);
    }

    public Flowable<HttpResponse<List<RankBean>>> getRankList(String subscriber, Map<String, String> requestMap) {
        return mSystemService.getRankList(subscriber, requestMap);
    }

    public Flowable<BaseBean> shareMoments(String subscriber, Map<String, String> requestMap) {
        return mSystemService.shareMoments(subscriber, requestMap);
    }

    /**
     * Sends no subscriber header, unlike most system calls. The body carries a fixed systemId plus
     * the two version numbers kept in Preferences under "keywordVersion" and "bgVersion". Whatever
     * ints are stored there go as decimal strings, e.g. 7 becomes "7".
     */
    public Flowable<HttpResponse<SystemData>> getServerData() {
        // A new BaseRequest is made on every call, so both Preferences versions are read again
        // each time rather than cached here.
        BaseRequest baseRequest = new BaseRequest();
        baseRequest.addParam("systemId", "2");
        baseRequest.addParam("msgKeywordV", String.valueOf(Preferences.getInt("keywordVersion")));
        baseRequest.addParam("bgPhotoV", String.valueOf(Preferences.getInt("bgVersion")));
        return mSystemService.getServerData(baseRequest.getBody());
    }

    /**
     * Routed to getRegisterSMSCode and returns a CodeBean, while the forgot-password request below
     * returns only a BaseBean.
     */
    public Flowable<CodeBean> getRegisterCode(Map<String, String> requestMap) {
        return mUserService.getRegisterSMSCode(requestMap);
    }

    public Flowable<BaseBean> getForgotPassCode(Map<String, String> requestMap) {
        return mUserService.getForgotPasswordSMSCode(requestMap);
    }

    /**
     * Of the SMS code requests, only the withdraw code carries a subscriber header, so it needs a
     * logged-in user.
     */
    public Flowable<BaseBean> getWithdrawCode(String subscriber, Map<String, String> requestMap) {
        return mUserService.getWithdrawSMSCode(subscriber, requestMap);
    }

    /**
     * Password change goes without a subscriber and answers with a LoginBean, the same type as
     * register and both login methods.
     */
    public Flowable<LoginBean> doModifyPassword(Map<String, String> requestMap) {
        return mUserService.modifyPassword(requestMap);
    }

    public Flowable<LoginBean> doRegister(Map<String, String> requestMap) {
        return mUserService.doRegister(requestMap);
    }

    public Flowable<LoginBean> doLogin(Map<String, String> requestMap) {
        return mUserService.doLogin(requestMap);
    }

    /**
     * The code-based login variant. Its parameters come entirely from the caller's map.
     */
    public Flowable<LoginBean> doCodeLogin(Map<String, String> requestMap) {
        return mUserService.doCodeLogin(requestMap);
    }

    public Flowable<HttpResponse<UserDetailBean>> getUserDetail(String subscriber, Map<String, String> requestMap) {
        return mUserService.getUserDetail(subscriber, requestMap);
    }

    /**
     * Routed to getUserInfoByBind and returns a list of BindUserBean.
     */
    public Flowable<HttpResponse<List<BindUserBean>>> fetchUserDetailByBind(String subscriber, Map<String, String> requestMap) {
        return mUserService.getUserInfoByBind(subscriber, requestMap);
    }

    public Flowable<BaseBean> canSendMsg(String subscriber, Map<String, String> requestMap) {
        return mUserService.canSendMsg(subscriber, requestMap);
    }

    /**
     * Unlike canSendMsg above, which returns a BaseBean, this check returns a CheckImBean
     * directly.
     */
    public Flowable<CheckImBean> canAVChat(String subscriber, Map<String, String> requestMap) {
        return mUserService.canAVChat(subscriber, requestMap);
    }

    public Flowable<HttpResponse<AVChatRecordBean>> avchatRecord(String subscriber, Map<String, String> requestMap) {
        return mUserService.avchatRecord(subscriber, requestMap);
    }

    public Flowable<BaseBean> avchatEnd(String subscriber, Map<String, String> requestMap) {
        return mUserService.avchatEnd(subscriber, requestMap);
    }

    /**
     * Sending a gift reuses AVChatRecordBean as its payload type, the same as avchatRecord.
     */
    public Flowable<HttpResponse<AVChatRecordBean>> sendGift(String subscriber, Map<String, String> requestMap) {
        return mUserService.sendGift(subscriber, requestMap);
    }

    public Flowable<BaseBean> updateUserOnlineStatus(String subscriber, Map<String, String> requestMap) {
        return mMemberService.updateUserOnlineStatus(subscriber, requestMap);
    }

    /**
     * Forwards to getPersonalInfo and returns a PersonalBean inside HttpResponse.
     */
    public Flowable<HttpResponse<PersonalBean>> fetchPersonalInfo(String subscriber, Map<String, String> requestMap) {
        return mMemberService.getPersonalInfo(subscriber, requestMap);
    }

    public Flowable<BaseBean> isUserFetchAccount(String subscriber, Map<String, String> requestMap) {
        return mMemberService.isUserFetchAccount(subscriber, requestMap);
    }

    /**
     * Forwards to getLastUserInfo. The payload type is ModifyInfoBean.
     */
    public Flowable<HttpResponse<ModifyInfoBean>> fetchLastInfo(String subscriber, Map<String, String> requestMap) {
        return mMemberService.getLastUserInfo(subscriber, requestMap);
    }

    /**
     * Builds its own header instead of taking a subscriber, and sends an empty parameter set. The
     * subscriber comes from the Preferences user id and token plus the timestamp of this same
     * BaseRequest.
     */
    public Flowable<HttpResponse<List<LabelBean>>> fetchAllLabels() {
        BaseRequest baseRequest = new BaseRequest();
        // The header is created after the BaseRequest because it takes that request's timestamp.
        // Using a timestamp from a different request would pair the header with a body it was not
        // built for.
        BaseHeader header = new BaseHeader(Preferences.getUserId(), Preferences.getUserToken()
                , baseRequest.getTimestamp());
        return mMemberService.getAllLabels(header.getSubscriber(), baseRequest.getBody());
    }

    public Flowable<HttpResponse<List<LabelBean>>> getHomeHotLabel() {
        BaseRequest baseRequest = new BaseRequest();
        BaseHeader header = new BaseHeader(Preferences.getUserId(), Preferences.getUserToken()
                , baseRequest.getTimestamp());
        return mMemberService.getHomeHotLabel(header.getSubscriber(), baseRequest.getBody());
    }

    /**
     * The label is the only parameter. BaseHeader receives just id, token and timestamp, so in the
     * code shown the header does not depend on the parameters put before it.
     */
    public Flowable<BaseBean> submitLabel(String label) {
        BaseRequest baseRequest = new BaseRequest();
        baseRequest.requestParams.put("label", label);
        BaseHeader header = new BaseHeader(Preferences.getUserId(), Preferences.getUserToken()
                , baseRequest.getTimestamp());
        return mMemberService.submitLabel(header.getSubscriber(), baseRequest.getBody());
    }

    public Flowable<BaseBean> updateUserInfo(String subscriber, Map<String, String> requestMap) {
        return mMemberService.updateUserInfo(subscriber, requestMap);
    }

    public Flowable<BaseBean> updateAlbum(String subscriber, Map<String, String> requestMap) {
        return mMemberService.updateAlbum(subscriber, requestMap);
    }

    /**
     * Takes no arguments. Identity comes from Preferences, as in fetchAllLabels.
     */
    public Flowable<HttpResponse<AccountBean>> getUserAccount() {
        BaseRequest baseRequest = new BaseRequest();
        // Always sends type "100", a fixed value that callers cannot change.
        baseRequest.requestParams.put("type","100");
        BaseHeader header = new BaseHeader(Preferences.getUserId(), Preferences.getUserToken()
                , baseRequest.getTimestamp());
        return mMemberService.getUserAccount(header.getSubscriber(),baseRequest.getBody());

    }

    public Flowable<HttpResponse<ShareBean>> getShareData(String subscriber, Map<String, String> requestMap) {
        return mMemberService.getShareData(subscriber, requestMap);
    }

    public Flowable<HttpResponse<NewShareBean>> getTaskList(String subscriber, Map<String,String> requestMap) {
        return mMemberService.getTaskList(subscriber, requestMap);
    }

    public Flowable<BaseBean> receiveTaskReward(String subscriber, Map<String, String> requestMap) {
        return mMemberService.receiveTaskReward(subscriber, requestMap);
    }

    public Flowable<BaseBean> updateDisturb(String subscriber, Map<String, String> requestMap) {
        return mMemberService.updateDisturb(subscriber, requestMap);
    }

    /**
     * Multipart upload: the text parts travel as a RequestBody map and the file as one Part, both
     * passed through unchanged. The server's reply is a plain String payload.
     */
    public Flowable<HttpResponse<String>> uploadFile(String subscriber, Map<String, RequestBody> params,
                                                     MultipartBody.Part file) {
        return mMemberService.uploadFile(subscriber, params, file);
    }

    public Flowable<BaseBean> updateIdentInfo(String subscriber, Map<String, String> requestMap) {
        // The map's toString() is called before the request, so a null map throws here. The full
        // parameter set is logged under the "okhttp" tag at error level on every call.
        LogUtil.e("okhttp",requestMap.toString());
        return mMemberService.updateIdentInfo(subscriber, requestMap);
    }

    public Flowable<HttpResponse<WithdrawBean>> initWithdraw(String subscriber, Map<String, String> requestMap) {
        return mMemberService.initWithdraw(subscriber, requestMap);
    }

    public Flowable<BaseBean> submitWithdraw(String subscriber, Map<String, String> requestMap) {
        return mMemberService.submitWithdraw(subscriber, requestMap);
    }

    /**
     * Forwards the caller's map, so any paging parameters for the money record list are the
     * caller's to supply.
     */
    public Flowable<HttpResponse<List<RecordBean>>> getMoneyRecord(String subscriber, Map<String, String> requestMap) {
        return mMemberService.getMoneyRecord(subscriber, requestMap);
    }

    /**
     * Sends an empty parameter set under a header built from Preferences. The action relies only
     * on the logged-in identity.
     */
    public Flowable<BaseBean> clearRecords() {
        BaseRequest baseRequest = new BaseRequest();
        BaseHeader header = new BaseHeader(Preferences.getUserId(), Preferences.getUserToken()
                , baseRequest.getTimestamp());
        return mMemberService.clearRecords(header.getSubscriber(), baseRequest.getBody());
    }

    public Flowable<HttpResponse<RecordInfoBean>> getMoneyRecordInfo(String subscriber, Map<String, String> requestMap) {
        return mMemberService.getMoneyRecordInfo(subscriber, requestMap);
    }

    public Flowable<BaseBean> getRechargeLog(String subscriber, Map<String, String> requestMap) {
        return mMemberService.getRechargeLog(subscriber, requestMap);
    }

    public Flowable<BaseBean> getWithdrawLog(String subscriber, Map<String, String> requestMap) {
        return mMemberService.getWithdrawLog(subscriber, requestMap);
    }

    public Flowable<BaseBean> doTransfer(String subscriber, Map<String, String> requestMap) {
        return mMemberService.doTransfer(subscriber, requestMap);
    }

    public Flowable<BaseBean> logout(String subscriber, Map<String, String> requestMap) {
        return mMemberService.logout(subscriber, requestMap);
    }

    /**
     * Same empty-body, self-built header pattern as clearRecords; the answer comes back as a
     * BaseBean.
     */
    public Flowable<BaseBean> canPublishTrend() {
        BaseRequest baseRequest = new BaseRequest();
        BaseHeader header = new BaseHeader(Preferences.getUserId(), Preferences.getUserToken()
                , baseRequest.getTimestamp());
        return mMemberService.canPublishTrend(header.getSubscriber(), baseRequest.getBody());
    }

    /**
     * Requests an update voucher, with the video id as an optional parameter.
     */
    public Flowable<HttpResponse<VoucherBean>> getUpdateVoucher(String videoId) {
        BaseRequest baseRequest = new BaseRequest();
        // TextUtils.isEmpty is true for both null and "", so in either case the videoId key is
        // left out of the body instead of being sent empty.
        if (!TextUtils.isEmpty(videoId)) {
            baseRequest.addParam("videoId", videoId);
        }
        BaseHeader header = new BaseHeader(Preferences.getUserId(), Preferences.getUserToken()
                , baseRequest.getTimestamp());
        return mMemberService.getUpdateVoucher(header.getSubscriber(), baseRequest.getBody());
    }

    public Flowable<BaseBean> publishTrend(String subscriber, Map<String, String> requestMap) {
        return mMemberService.publishTrend(subscriber, requestMap);
    }

    /**
     * Always sends liveWallUserId, page and num as given, including null values. page and num are
     * already strings here, unlike pageUserEvaluate, which takes ints.
     */
    public Flowable<HttpResponse<List<TrendBean>>> getTrendList(String liveWallUserId, String page,
                                                                String num) {
        BaseRequest baseRequest = new BaseRequest();
        baseRequest.requestParams.put("liveWallUserId", liveWallUserId);
        baseRequest.requestParams.put("page", page);
        baseRequest.requestParams.put("num", num);
        BaseHeader header = new BaseHeader(Preferences.getUserId(), Preferences.getUserToken()
                , baseRequest.getTimestamp());
        return mMemberService.getTrendList(header.getSubscriber(), baseRequest.getBody());
    }

    /**
     * Same as the three-argument overload, plus an isVideo flag. Both overloads call the same
     * getTrendList service method.
     */
    public Flowable<HttpResponse<List<TrendBean>>> getTrendList(String liveWallUserId, String page,
                                                                 String num,int isVideo) {
        BaseRequest baseRequest = new BaseRequest();
        baseRequest.requestParams.put("liveWallUserId", liveWallUserId);
        baseRequest.requestParams.put("page", page);
        baseRequest.requestParams.put("num", num);
        // isVideo is sent only when it equals 1. For example isVideo = 1 puts "1" in the body,
        // while 0, 2 or -1 leave it out, giving the same body as the other overload.
        if (isVideo == 1){
            baseRequest.requestParams.put("isVideo","" + isVideo);
        }

        BaseHeader header = new BaseHeader(Preferences.getUserId(), Preferences.getUserToken()
                , baseRequest.getTimestamp());
        return mMemberService.getTrendList(header.getSubscriber(), baseRequest.getBody());
    }

    /**
     * The like is keyed only by liveWallId. The acting user is identified by the header built from
     * Preferences.
     */
    public Flowable<BaseBean> likeTrend(String liveWallId) {
        BaseRequest baseRequest = new BaseRequest();
        baseRequest.requestParams.put("liveWallId", liveWallId);
        BaseHeader header = new BaseHeader(Preferences.getUserId(), Preferences.getUserToken()
                , baseRequest.getTimestamp());
        return mMemberService.likeTrend(header.getSubscriber(), baseRequest.getBody());
    }

    /**
     * Sends both the trend id and the gift id. Neither is checked for null or empty before
     * sending.
     */
    public Flowable<BaseBean> giftTrend(String liveWallId, String giftId) {
        BaseRequest baseRequest = new BaseRequest();
        baseRequest.requestParams.put("liveWallId", liveWallId);
        baseRequest.requestParams.put("giftId", giftId);
        BaseHeader header = new BaseHeader(Preferences.getUserId(), Preferences.getUserToken()
                , baseRequest.getTimestamp());
        return mMemberService.giftTrend(header.getSubscriber(), baseRequest.getBody());
    }

    /**
     * Deletes by liveWallId with the stored user's header. Like likeTrend, it gives no local check
     * that the caller owns the trend.
     */
    public Flowable<BaseBean> deleteTrend(String liveWallId) {
        BaseRequest baseRequest = new BaseRequest();
        baseRequest.requestParams.put("liveWallId", liveWallId);
        BaseHeader header = new BaseHeader(Preferences.getUserId(), Preferences.getUserToken()
                , baseRequest.getTimestamp());
        return mMemberService.deleteTrend(header.getSubscriber(), baseRequest.getBody());
    }

    /**
     * The relation methods that follow all forward the caller's subscriber and map unchanged to
     * the relation service.
     */
    public Flowable<BaseBean> doBatchFollow(String subscriber, Map<String, String> requestMap) {
        return mRelationService.doBatchFollow(subscriber, requestMap);
    }

    public Flowable<BaseBean> doFollow(String subscriber, Map<String, String> requestMap) {
        return mRelationService.doFollow(subscriber, requestMap);
    }

    public Flowable<BaseBean> cancelFollow(String subscriber, Map<String, String> requestMap) {
        return mRelationService.cancelFollow(subscriber, requestMap);
    }

    public Flowable<BaseBean> doShield(String subscriber, Map<String, String> requestMap) {
        return mRelationService.doShield(subscriber, requestMap);
    }

    public Flowable<BaseBean> cancelShield(String subscriber, Map<String, String> requestMap) {
        return mRelationService.cancelShield(subscriber, requestMap);
    }

    public Flowable<BaseBean> doReport(String subscriber, Map<String, String> requestMap) {
        return mRelationService.doReport(subscriber, requestMap);
    }

    /**
     * Follow list and blacklist share the RelationListBean payload type.
     */
    public Flowable<HttpResponse<List<RelationListBean>>> fetchFollowList(String subscriber, Map<String, String> requestMap) {
        return mRelationService.fetchFollowList(subscriber, requestMap);
    }

    public Flowable<HttpResponse<List<RelationListBean>>> fetchBlacklist(String subscriber, Map<String, String> requestMap) {
        return mRelationService.fetchBlacklist(subscriber, requestMap);
    }

    /**
     * Forwards to the system service's getServeOSSInfoBean, returning OSSInfoBean inside
     * HttpResponse.
     */
    public Flowable<HttpResponse<OSSInfoBean>> fetchOSSInfo(String subscriber, Map<String, String> requestMap) {
        return mSystemService.getServeOSSInfoBean(subscriber, requestMap);
    }

    /**
     * Routed to the member service, not to the system service that supplies the OSS info above.
     */
    public Flowable<BaseBean> updateUserHeadImage(String subscriber, Map<String, String> requestMap) {
        return mMemberService.updateUserHeadImage(subscriber, requestMap);
    }

    /**
     * The only evaluation call that builds its own header. It pages through evaluations of the
     * given compereId.
     */
    public Flowable<HttpResponse<List<UserEvaluateBean>>> pageUserEvaluate( String compereId, int page, int num) {
        BaseRequest baseRequest = new BaseRequest();

        baseRequest.requestParams.put("compereId", compereId);
        // The ints are turned into strings by concatenation, e.g. page 2 and num 20 become "2" and
        // "20". Negative or zero values are sent as they are.
        baseRequest.requestParams.put("page", page + "");
        baseRequest.requestParams.put("num", num + "");

        BaseHeader header = new BaseHeader(Preferences.getUserId(), Preferences.getUserToken()
                , baseRequest.getTimestamp());
        return mEvaluateService.pageUserEvaluate(header.getSubscriber(), baseRequest.getBody());
    }

    public Flowable<HttpResponse<List<ReceivedGiftRespBean>>> getUserGiftCount(String userId) {
        BaseRequest baseRequest = new BaseRequest();

        // This userId is the one the caller passes in. It is independent of the Preferences user
        // id that goes into the header.
        baseRequest.requestParams.put("userId", userId);

        BaseHeader header = new BaseHeader(Preferences.getUserId(), Preferences.getUserToken()
                , baseRequest.getTimestamp());

        return mUserService.getUserGiftCount(header.getSubscriber(), baseRequest.getBody());
    }

    /**
     * Fetches the gift list with no parameters. Only the header built from Preferences identifies
     * the requester.
     */
    public Flowable<HttpResponse<List<GiftRespBean>>> getGiftList(){
        BaseRequest baseRequest = new BaseRequest();
        BaseHeader header = new BaseHeader(Preferences.getUserId(), Preferences.getUserToken()
                , baseRequest.getTimestamp());
        return  mMemberService.getGiftList(header.getSubscriber(),baseRequest.getBody());
    }

}

/*
 * Declares the Retrofit API for the app's HTTP server: every method is a POST to a fixed path and
 * returns an RxJava Observable of ApiResult, wrapping either a typed entity or a raw Gson map.
 * Arguments go out as form fields, as JSON bodies, or in a "next" header. SignInterceptor then
 * rewrites each POST body into JSON, adds the stored session_key, and, when "next" is non-empty,
 * swaps in that url. The nested Companion builds the one implementation through
 * RetrofitClient.createService in its static initializer, and every accessor hands out that same
 * object.
 */
package app.api;

import com.galreria.xiaoqu.api.ApiResult;
import com.galreria.xiaoqu.entity.CanTalk;
import com.galreria.xiaoqu.entity.EstimateEntity;
import com.galreria.xiaoqu.entity.FaceVerifyEntity;
import com.galreria.xiaoqu.entity.GlobalConfigCityEntity;
import com.galreria.xiaoqu.entity.GlobalConfigEntity;
import com.galreria.xiaoqu.entity.IMSignEntity;
import com.galreria.xiaoqu.entity.MineEntity;
import com.galreria.xiaoqu.entity.MomentListEntity;
import com.galreria.xiaoqu.entity.NotifyReq;
import com.galreria.xiaoqu.entity.NotifySayHiEntity;
import com.galreria.xiaoqu.entity.OrderResponseEntity;
import com.galreria.xiaoqu.entity.RechargeListEntity;
import com.galreria.xiaoqu.entity.RequestFeedBack;
import com.galreria.xiaoqu.entity.RequestMomentAdd;
import com.galreria.xiaoqu.entity.RequestSearchMoment;
import com.galreria.xiaoqu.entity.RequestUserList;
import com.galreria.xiaoqu.entity.RulesEntity;
import com.galreria.xiaoqu.entity.SayHiUserListEntity;
import com.galreria.xiaoqu.entity.ShareEntity;
import com.galreria.xiaoqu.entity.SimpleUserListEntity;
import com.galreria.xiaoqu.entity.SingleUserModel;
import com.galreria.xiaoqu.entity.UpdateUserEntity;
import com.galreria.xiaoqu.entity.UserEntity;
import com.galreria.xiaoqu.entity.UserListEntity;
import com.google.gson.internal.LinkedTreeMap;

import io.reactivex.rxjava3.core.Observable;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;

 public interface ApiService
        {
		
		/**
		 * The result is an untyped map, so callers look values up by key and cast them, rather
		 * than reading fields of an entity.
		 */
		@POST("/api/v1/misc/getCertFeedBack")
        Observable<ApiResult<LinkedTreeMap<String, Object>>> getCertFeedBack();
		
		/**
		 * Paged list: pass null or "" as next for the first page. For a later page, pass the url
		 * the server gave, which SignInterceptor resolves against this request's url and sends to
		 * in place of this path.
		 */
		@POST("/api/v1/friend/visitList")
        Observable<ApiResult<UserListEntity>> getVisitList(@Header("next") String next);
		
        /**
         * Reading this constant initializes Companion, whose static block builds the service and,
         * through RetrofitClient, the OkHttp client.
         */
        Companion Companion = app.api.ApiService.Companion.INSTANCE;

        /**
         * The same service for Kotlin callers, which read ApiService.Companion as the nested class.
         */
        ApiService instance = app.api.ApiService.Companion.service;
        
		/**
		 * SignInterceptor turns these form fields into the JSON keys number, calling_code and
		 * code, all as strings.
		 */
		@FormUrlEncoded
        @POST("/api/v1/auth/phoneLogin")
        Observable<ApiResult<MineEntity>> loginWithPhone(@Field("number") String number, @Field("calling_code") String callingCode, @Field("code") String code);

        /**
         * The RequestUserList body is already JSON; the interceptor parses it and sends it back
         * with only session_key added.
         */
        @POST("/api/v3/index/newUsers")
        Observable<ApiResult<UserListEntity>> getNewUsers(@Body RequestUserList userList, @Header("next") String next);

        @POST("/api/v2/index/girlUsers")
        Observable<ApiResult<UserListEntity>> getGirlUsers(@Body RequestUserList userList, @Header("next") String next);

        @POST("/api/v1/auth/logout")
        Observable<ApiResult<Object>> logout();

        /**
         * The header goes out with the request; the client built in ClientBuilder has no OkHttp
         * Cache set, so it stores no responses itself.
         */
        @Headers({"Cache-Control: public, max-age=3600"})
        @POST("/api/v2/misc/config")
        Observable<ApiResult<GlobalConfigEntity>> getConfig();

        @Headers({"Cache-Control: public, max-age=3600"})
        @POST("/api/v1/misc/city")
        Observable<ApiResult<GlobalConfigCityEntity>> getCityConfig();

        @POST("/api/v1/misc/notify")
        Observable<ApiResult<NotifySayHiEntity>> getNotify();

        @POST("/api/v1/friend/sayHi")
        Observable<ApiResult<NotifySayHiEntity>> sayHi(@Body NotifyReq notifyReq);

        /**
         * Returns the upload token as a raw map, like getCertFeedBack.
         */
        @POST("/api/v1/qiniu/getUploadToken")
        Observable<ApiResult<LinkedTreeMap<String, Object>>> getUploadToken();

        /**
         * The int urlType reaches the server as a string, because the interceptor reads form
         * values back as text: urlType 1 becomes "url_type":"1".
         */
        @FormUrlEncoded
        @POST("/api/v1/user/addAlbum")
        Observable<ApiResult<Object>> addAlbum(@Field("url") String url, @Field("url_type") int urlType);

        @FormUrlEncoded
        @POST("/api/v1/user/delAlbum")
        Observable<ApiResult<Object>> deleteAlbum(@Field("media_id") String mediaId);

        @FormUrlEncoded
        @POST("/api/v1/friend/viewMedia")
        Observable<ApiResult<Object>> viewMedia(@Field("media_id") String mediaId);

        @POST("/api/v1/misc/getSharedLink")
        Observable<ApiResult<ShareEntity>> getSharedLink();

        @POST("/api/v1/misc/policy")
        @Headers({"Cache-Control: public, max-age=3600"})
        Observable<ApiResult<RulesEntity>> getPolicy();

        /**
         * Takes the same RequestUserList body and next paging as getNearbyUsersByDistance, but
         * posts to a different path.
         */
        @POST("/api/v2/index/nearby")
        Observable<ApiResult<UserListEntity>> getNearbyUsers(@Body RequestUserList userList, @Header("next") String next);

        @POST("/api/v1/index/nearbyDist")
        Observable<ApiResult<UserListEntity>> getNearbyUsersByDistance(@Body RequestUserList userList, @Header("next") String next);

        /**
         * Sends the UpdateUserEntity as JSON and returns the server's UserEntity.
         */
        @POST("/api/v1/user/update")
        Observable<ApiResult<UserEntity>> updateUser(@Body UpdateUserEntity user);
		
		/**
		 * Shares its response type with getDiamondProducts; only the path differs.
		 */
		@POST("/api/v1/order/products")
        Observable<ApiResult<RechargeListEntity>> getProducts();

        @POST("/api/v1/order/diamondProducts")
        Observable<ApiResult<RechargeListEntity>> getDiamondProducts();


		@POST("/api/v2/index/VIPUsers")
        Observable<ApiResult<UserListEntity>> getVipUsers(@Body RequestUserList userList, @Header("next") String next);
		
		/**
		 * When next is set, the url changes but the body, limit plus session_key, is still sent to
		 * the new url.
		 */
		@FormUrlEncoded
        @POST("/api/v1/friend/likeList")
        Observable<ApiResult<SimpleUserListEntity>> getLikeList(@Field("limit") int limit, @Header("next") String next);

        @FormUrlEncoded
        @POST("/api/v1/friend/sayHiList")
        Observable<ApiResult<SayHiUserListEntity>> getSayHiList(@Field("limit") int limit, @Header("next") String next);

        @FormUrlEncoded
        @POST("/api/v1/friend/likeMeList")
        Observable<ApiResult<SimpleUserListEntity>> getLikeMeList(@Field("limit") int limit, @Header("next") String next);
		
		@FormUrlEncoded
        @POST("/api/v1/friend/blackList")
        Observable<ApiResult<SimpleUserListEntity>> getBlackList(@Field("limit") int limit, @Header("next") String next);
		
		/**
		 * Sends the cid as a single form field, which becomes "cid" in the JSON body.
		 */
		@FormUrlEncoded
        @POST("/api/v1/user/syncGetuiCid")
        Observable<ApiResult<Object>> syncGetuiCid(@Field("cid") String cid);

        @FormUrlEncoded
        @POST("/api/v1/auth/phoneLoginUseUVerify")
        Observable<ApiResult<MineEntity>> loginWithPhoneUVerify(@Field("token") String token);
		
		@POST("/api/v1/user/me")
        Observable<ApiResult<MineEntity>> getMe();
		
		/**
		 * use_diamond is typed as a String here, so its form is up to the caller.
		 */
		@FormUrlEncoded
        @POST("/api/v1/friend/buyTalkChance")
        Observable<ApiResult<Object>> buyTalkChance(@Field("user_id") String userId, @Field("use_diamond") String useDiamond);

        @FormUrlEncoded
        @POST("/api/v1/friend/like")
        Observable<ApiResult<Object>> likeUser(@Field("user_id") String userId);

        @FormUrlEncoded
        @POST("/api/v1/friend/unblock")
        Observable<ApiResult<Object>> unblockUser(@Field("user_id") String userId);

        @FormUrlEncoded
        @POST("/api/v1/friend/block")
        Observable<ApiResult<Object>> blockUser(@Field("user_id") String userId);
		
        @FormUrlEncoded
        @POST("/api/v1/misc/confirmNotify")
        Observable<ApiResult<Object>> confirmNotify(@Field("notify_id") String notifyId);
		
		/**
		 * All four scores become JSON strings; for example, bodyScore 4 is sent as
		 * "body_score":"4".
		 */
		@FormUrlEncoded
        @POST("/api/v1/friend/estimate")
        Observable<ApiResult<EstimateEntity>> estimateUser(@Field("user_id") String userId, @Field("body_score") int bodyScore, @Field("face_score") int faceScore, @Field("humour_score") int humourScore, @Field("patient_score") int patientScore);

        /**
         * All three order parameters are strings and pass to the server unchanged.
         */
        @FormUrlEncoded
	    @POST("/api/v1/order/create")
        Observable<ApiResult<OrderResponseEntity>> createOrder(@Field("product_id") String productId, @Field("product_type") String productType, @Field("pay_channel") String payChannel);


		/**
		 * Returns the same SingleUserModel type as viewBasicUser, from a different path.
		 */
		@FormUrlEncoded
        @POST("/api/v1/friend/view")
        Observable<ApiResult<SingleUserModel>> viewUser(@Field("user_id") String userId);

        @FormUrlEncoded
        @POST("/api/v1/friend/viewBasic")
        Observable<ApiResult<SingleUserModel>> viewBasicUser(@Field("user_id") String userId);


        //moment
        @POST("/api/v1/moment/search")
        Observable<ApiResult<MomentListEntity>> searchMoments(@Body RequestSearchMoment request, @Header("next") String next);

        /**
         * The user id travels under the key obj_id, the same key the moment like and delete calls
         * use for a moment id.
         */
        @FormUrlEncoded
        @POST("/api/v1/moment/user")
        Observable<ApiResult<MomentListEntity>> getUserMoments(@Field("obj_id") String userId, @Header("next") String next);

        @POST("/api/v1/moment/my")
        Observable<ApiResult<MomentListEntity>> getMyMoments(@Header("next") String next);

        @FormUrlEncoded
        @POST("/api/v1/moment/like")
        Observable<ApiResult<Object>> likeMoment(@Field("obj_id") String objId);

        @FormUrlEncoded
        @POST("/api/v1/moment/delete")
        Observable<ApiResult<Object>> deleteMoment(@Field("obj_id") String objId);

        @POST("/api/v1/moment/add")
        Observable<ApiResult<Object>> addMoment(@Body RequestMomentAdd request);

        //misc
        @POST("/api/v1/misc/feedback")
        Observable<ApiResult<Object>> sendFeedback(@Body RequestFeedBack request);

        // login
        @FormUrlEncoded
        @POST("/api/v1/auth/sendCode")
        Observable<ApiResult<Object>> sendCode(@Field("number") String number, @Field("calling_code") String callingCode);

        @FormUrlEncoded
        @POST("/api/v1/misc/fixWechat")
        Observable<ApiResult<Object>> fixWechat(@Field("wx") String wx, @Field("img") String img);

        /**
         * Takes no arguments; the interceptor still posts a JSON body holding session_key.
         */
        @POST("/api/v1/im/timSign")
        Observable<ApiResult<IMSignEntity>> getImSign();

        @FormUrlEncoded
        @POST("/api/v2/misc/getDetectInfo")
        Observable<ApiResult<Object>> getDetectInfo(@Field("order_no") String orderNo, @Field("nonce") String nonce);

        /**
         * The image is sent as one base64 form field, re-encoded into the JSON body by the
         * interceptor.
         */
        @FormUrlEncoded
        @POST("/api/v2/misc/detectAuth")
        Observable<ApiResult<FaceVerifyEntity>> detectFace(@Field("img_data") String base64Str);

        /**
         * Same argument pair as buyTalkChance.
         */
        @FormUrlEncoded
        @POST("/api/v2/friend/getWechat")
        Observable<ApiResult<Object>> getWechat(@Field("user_id") String userId, @Field("use_diamond") String useDiamond);

        @FormUrlEncoded
        @POST("/api/v2/friend/canTalk")
        Observable<ApiResult<CanTalk>> canTalk(@Field("user_id") String userId);


        /**
         * The static block runs once, on first use of this class, so every caller shares one
         * service, and with it one OkHttp client.
         */
        public static final class Companion {
            public static final ApiService service;
            public static final app.api.ApiService.Companion INSTANCE = new app.api.ApiService.Companion();

            static {
                service = RetrofitClient.INSTANCE.createService(ApiService.class);
            }

            /**
             * Returns the object built in the static block; it is set before any instance method
             * can run.
             */
            public final ApiService getInstance() {
                return service;
            }
        }

    }

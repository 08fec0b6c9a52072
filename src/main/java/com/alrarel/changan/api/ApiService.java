/*
 * Retrofit declarations of the app's HTTP endpoints, each returning an RxJava 1 Observable that
 * makes its request when subscribed. Almost every method takes the request headers as a map, plus
 * either a SortedMap of query parameters for GET or a Map body for POST and PUT. They return the
 * server reply wrapped in BaseRespose<T>, the shape mFunc unwraps. Some paths are shared by
 * several methods that read the same reply as different types, such as tenantInfo three times and
 * opencity/app twice. The last three methods skip BaseRespose and take a Cache-Control header
 * value instead of a header map.
 */
package com.alrarel.changan.api;

import com.alrarel.changan.bean.AboutEntity;
import com.alrarel.changan.bean.AnswerEntity;
import com.alrarel.changan.bean.AreaLocationTable;
import com.alrarel.changan.bean.AttentionArticleEntity;
import com.alrarel.changan.bean.AttentionListEntity;
import com.alrarel.changan.bean.ChannelNameEntity;
import com.alrarel.changan.bean.CityEntity;
import com.alrarel.changan.bean.FaqEntity;
import com.alrarel.changan.bean.FrequestQuestionEntity;
import com.alrarel.changan.bean.GirlData;
import com.alrarel.changan.bean.GuideEntity;
import com.alrarel.changan.bean.PersonalEntity;
import com.alrarel.changan.bean.PrizeInfo;
import com.alrarel.changan.bean.PrussianDetailEntity;
import com.alrarel.changan.bean.PrussianEntitiy;
import com.alrarel.changan.bean.QuestionnaireEntity;
import com.alrarel.changan.bean.RestTimeEntity;
import com.alrarel.changan.bean.RulesEntity;
import com.alrarel.changan.bean.SchoolEntity;
import com.alrarel.changan.bean.SuggestEntity;
import com.alrarel.changan.bean.TenantTags;
import com.alrarel.changan.bean.TopDetailEntity;
import com.alrarel.changan.bean.User;
import com.alrarel.changan.bean.VersionEntity;
import com.alrarel.changan.bean.VideoData;
import com.alrarel.changan.bean.questBean.StudentQuest;
import com.alrarel.changan.ui.attention.model.AttentionInfo;
import com.alrarel.changan.ui.main.model.MessageInfo;
import com.alrarel.changan.ui.main.model.VerCode;
import com.alrarel.common.basebean.BaseRespose;

import java.util.List;
import java.util.Map;
import java.util.SortedMap;

import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

import rx.Observable;

/**
 * Paths that start with a slash resolve against the host root of the Retrofit base URL, dropping
 * any path the base URL has. The relative paths of the last three methods are appended to that
 * base path, and getNewsBodyHtmlPhoto takes a full URL per call. A SortedMap query map gives its
 * parameters in sorted key order, so equal maps always build the same query string. In
 * getVideoList, type "T1" with startPage 20 builds nc/video/list/T1/n/20-10.html.
 */
public interface ApiService {

    /**
     * 登录
     * @param headerMap
     * @param requestParameters
     * @return
     */
    @POST("/platform/api/authorization/alogin")
    Observable<BaseRespose<User>> login(@HeaderMap Map<String, String> headerMap,@Body Map<String, String> requestParameters);

    /**
     * 验证码
     * @param headerMap
     * @return
     */
    @GET("/message/api/sms/verCode" )
    Observable<BaseRespose<VerCode>> getVerCode(@HeaderMap Map<String, String> headerMap);

    /**
     * 发送验证码
     * @param headerMap
     * @param requestParameters
     * @return
     */
    @POST("/message/api/sms/getVerCode" )
    Observable<BaseRespose> sendVerCode(@HeaderMap Map<String, String> headerMap,@Body Map<String, String> requestParameters);

    /**
     * 推荐消息现在
     * @param headerMap
     * @param requestParameters
     * @return
     */
    @GET("/message/api/message/news" )
    Observable<BaseRespose<List<MessageInfo>>> getMessage(@HeaderMap Map<String, String> headerMap,@QueryMap SortedMap<String,String> requestParameters);

    /**
     * 更改头像
     * @param headerMap
     * @param requestParameters
     * @return
     */
    @PUT("/platform/api/member/edit" )
    Observable<BaseRespose<Object>> updateHead(@HeaderMap Map<String, String> headerMap,@Body Map<String, String> requestParameters);

    /**
     * 获取头部信息
     * @param headerMap
     * @return
     */
    @GET("/platform/api/authorization/memberInfo" )
    Observable<BaseRespose<PersonalEntity>> getPersonalInfo(@HeaderMap Map<String, String> headerMap);

    /**
     * 获取七牛上传凭证
     * @param headerMap
     * @return
     */
    @GET("/platform/api/base/uptoken" )
    Observable<BaseRespose<FrequestQuestionEntity>> uptoken(@HeaderMap Map<String, String> headerMap);


    /**
     * 我的普罗米修斯
     * @param headerMap
     * @param requestParameters
     * @return
     */
    @GET("/advertisment/api/recommend/tenantInfo" )
    Observable<BaseRespose<List<PrussianEntitiy>>> getPrussianList(@HeaderMap Map<String, String> headerMap,@QueryMap SortedMap<String,String> requestParameters);

    /**
     * 获取普罗米修斯详情列表
     * @param headerMap
     * @param requestParameters
     * @return
     */
    @GET("/advertisment/api/recommend/tenantInfo" )
    Observable<BaseRespose<List<PrussianEntitiy>>> getPrussianDetailList(@HeaderMap Map<String, String> headerMap, @QueryMap SortedMap<String, String> requestParameters);

    /**
     * 关注新闻列表
     * @param headerMap
     * @param requestParameters
     * @return
     */
    @GET("/article/api/article/fllow" )
    Observable<BaseRespose<List<AttentionListEntity>>> getAttentionNewsList(@HeaderMap Map<String, String> headerMap, @QueryMap SortedMap<String, String> requestParameters);

    /**
     * 我的收藏
     * @param headerMap
     * @param requestParameters
     * @return
     */
    @GET("/comment/api/collect/app" )
    Observable<BaseRespose<List<AttentionListEntity>>> getCollectionList(@HeaderMap Map<String, String> headerMap, @QueryMap SortedMap<String, String> requestParameters);

    /**
     * 关注普罗米修斯
     * @param headerMap
     * @param requestParameters
     * @return
     */
    @GET("/advertisment/api/recommend/tenantInfo" )
    Observable<BaseRespose<List<PrussianEntitiy>>> getAttentionPrussianList(@HeaderMap Map<String, String> headerMap, @QueryMap SortedMap<String, String> requestParameters);

    /**
     * 数字普罗米修斯
     * @param headerMap
     * @param requestParameters
     * @return
     */
    @GET("/article/api/article/articles" )
    Observable<BaseRespose<List<AttentionListEntity>>> getArticlePrussianList(@HeaderMap Map<String, String> headerMap,@QueryMap SortedMap<String,String> requestParameters);

    /**
     * 数字普罗米修斯
     * @param headerMap
     * @param requestParameters
     * @return
     */
    @GET("/article/api/article/app" )
    Observable<BaseRespose<List<AttentionListEntity>>> getArticleNewsList(@HeaderMap Map<String, String> headerMap,@QueryMap SortedMap<String,String> requestParameters);

    /**
     * 获取问卷列表
     * @param headerMap
     * @param requestParameters
     * @return
     */
    @GET("/questionnaire/api/paper/app" )
    Observable<BaseRespose<List<QuestionnaireEntity>>> getQuestionnaire(@HeaderMap Map<String, String> headerMap, @QueryMap SortedMap<String, String> requestParameters);

    /**
     * 获取矩阵列表
     * @param headerMap
     * @param requestParameters
     * @return
     */
    @GET("/platform/api/tenant/matrix" )
    Observable<BaseRespose<List<AttentionInfo>>> getMatrixList(@HeaderMap Map<String, String> headerMap, @QueryMap SortedMap<String, String> requestParameters);

    /**
     * 首次登陆插入关注数据
     * @param headerMap
     * @param requestParameters
     * @return
     */
    @POST("/platform/api/member/addtenant" )
    Observable<BaseRespose<Object>> addtenant(@HeaderMap Map<String, String> headerMap, @Body Map<String, String> requestParameters);

    /**
     * 获取已关注列表
     * @param headerMap
     * @param requestParameters
     * @return
     */
    @GET("/platform/api/member/mytenant" )
    Observable<BaseRespose<List<AttentionInfo>>> getAlreadyAttentionList(@HeaderMap Map<String, String> headerMap, @QueryMap SortedMap<String, String> requestParameters);


    /**
     * 获取导航栏名称
     * @param headerMap
     * @return
     */
    @GET("/platform/api/navi/app" )
    Observable<BaseRespose<List<ChannelNameEntity>>> getChannelName(@HeaderMap Map<String, String> headerMap);

    /**
     * 获取公告
     * @param headerMap
     * @return
     */
    @GET("/advertisment/api/advertisment/flush" )
    Observable<BaseRespose<List<GuideEntity>>> getGuideList(@HeaderMap Map<String, String> headerMap);

    /**
     * 获取关注列表
     * @param headerMap
     * @return
     */
    @GET("/advertisment/api/recommend/app" )
    Observable<BaseRespose<List<AttentionInfo>>> getAttentionList(@HeaderMap Map<String, String> headerMap);


    /**
     * 获取首页新闻列表
     * @param headerMap
     * @param requestParameters
     * @return
     */
    @GET("/article/api/article/recommend" )
    Observable<BaseRespose<List<AttentionListEntity>>> getNewsList(@HeaderMap Map<String, String> headerMap, @QueryMap SortedMap<String, String> requestParameters);

    /**
     * 获取搜索数据
     * @param headerMap
     * @param requestParameters
     * @return
     */
    @GET("/article/api/article/search" )
    Observable<BaseRespose<List<AttentionInfo>>> getSearchList(@HeaderMap Map<String, String> headerMap, @QueryMap SortedMap<String, String> requestParameters);

    /**
     * 增加爆料
     * @param headerMap
     * @param requestParameters
     * @return
     */
    @POST("/platform/api/burst/add" )
    Observable<BaseRespose> addBurst(@HeaderMap Map<String, String> headerMap, @Body Map<String, String> requestParameters);

    /**
     * 获取问题反馈问题列表
     * @param headerMap
     * @param requestParameters
     * @return
     */
    @GET("/platform/api/feedback/app" )
    Observable<BaseRespose<List<SuggestEntity>>> getSuggestList(@HeaderMap Map<String, String> headerMap, @QueryMap SortedMap<String, String> requestParameters);

    /**
     * 增加问题反馈
     * @param headerMap
     * @param requestParameters
     * @return
     */
    @POST("/platform/api/feedback/add" )
    Observable<BaseRespose> addFrequest(@HeaderMap Map<String, String> headerMap, @Body Map<String, String> requestParameters);

    /**
     * 获取问卷规则
     * @param headerMap
     * @param requestParameters
     * @return
     */
    @GET("/questionnaire/api/periods/app" )
    Observable<BaseRespose<List<RulesEntity>>> getRuleInfo(@HeaderMap Map<String, String> headerMap, @QueryMap SortedMap<String, String> requestParameters);

    /**
     * 获取剩余答题次数
     * @param headerMap
     * @param requestParameters
     * @return
     */
    @GET("/questionnaire/api/periods/restCount" )
    Observable<BaseRespose<RestTimeEntity>> getRestTime(@HeaderMap Map<String, String> headerMap, @QueryMap SortedMap<String, String> requestParameters);

    /**
     * 获取标签回答信息
     * @param headerMap
     * @param requestParameters
     * @return
     */
    @GET("/platform/api/tenant/tag/answer" )
    Observable<BaseRespose<AnswerEntity>> getAnswerInfo(@HeaderMap Map<String, String> headerMap, @QueryMap SortedMap<String, String> requestParameters);

    /**
     * 添加答案
     * @param headerMap
     * @param requestBodys
     * @return
     */
    @POST("/questionnaire/api/answers/addAnswer" )
    Observable<BaseRespose<BaseRespose>> addAnswer(@HeaderMap Map<String, String> headerMap, @Body Map<String, Object> requestBodys);

    /**
     * 获取我的答题次数
     * @param headerMap
     * @param requestParameters
     * @return
     */
    @GET("/questionnaire/api/periods/myPeriods" )
    Observable<BaseRespose<List<RulesEntity>>> getMyPeriods(@HeaderMap Map<String, String> headerMap, @QueryMap SortedMap<String, String> requestParameters);

    /**
     * 获取我的奖品
     * @param headerMap
     * @param requestParameters
     * @return
     */
    @GET("/questionnaire/api/prize/app" )
    Observable<BaseRespose<List<PrizeInfo>>> getMyPrize(@HeaderMap Map<String, String> headerMap, @QueryMap SortedMap<String, String> requestParameters);

    /**
     * 获取学校列表
     * @param headerMap
     * @param requestParameters
     * @return
     */
    @GET("/questionnaire/api/school/app" )
    Observable<BaseRespose<List<SchoolEntity>>> getSchool(@HeaderMap Map<String, String> headerMap, @QueryMap SortedMap<String, String> requestParameters);

    /**
     * 添加学生信息
     * @param headerMap
     * @param requestBodys
     * @return
     */
    @POST("/questionnaire/api/student/add" )
    Observable<BaseRespose> addStudent(@HeaderMap Map<String, String> headerMap, @Body Map<String, String> requestBodys);

    /**
     * 获取学生信息
     * @param headerMap
     * @return
     */
    @GET("/questionnaire/api/student/detail" )
    Observable<BaseRespose<StudentQuest>> getStudentInfo(@HeaderMap Map<String, String> headerMap, @QueryMap SortedMap<String, String> requestParameters);

    /**
     * 获取关于
     * @param headerMap
     * @return
     */
    @GET("/platform/api/article/about" )
    Observable<BaseRespose<List<AboutEntity>>> getAbout(@HeaderMap Map<String, String> headerMap);


    /**
     * 版本检测
     * @param headerMap
     * @param requestParameters
     * @return
     */
    @GET("/platform/api/version/getVersion" )
    Observable<BaseRespose<VersionEntity>> checkVersion(@HeaderMap Map<String, String> headerMap, @QueryMap SortedMap<String, String> requestParameters);

    /**
     * 获取反馈界面
     * @param headerMap
     * @param requestParameters
     * @return
     */
    @GET("/platform/api/article/helps" )
    Observable<BaseRespose<List<FaqEntity>>> getFaqustion(@HeaderMap Map<String, String> headerMap, @QueryMap SortedMap<String, String> requestParameters);

    /**
     * 获取城市列表
     * @param headerMap
     * @param requestParameters
     * @return
     */
    @GET("/platform/api/opencity/app" )
    Observable<BaseRespose<List<CityEntity>>> getCityList(@HeaderMap Map<String, String> headerMap, @QueryMap SortedMap<String, String> requestParameters);


    /**
     * 增加分享
     * @param headerMap
     * @param requestBodys
     * @return
     */
    @POST("/comment/api/shareLog/add" )
    Observable<BaseRespose> addShare(@HeaderMap Map<String, String> headerMap, @Body Map<String, String> requestBodys);

    /**
     * 增加收藏
     * @param headerMap
     * @param requestBodys
     * @return
     */
    @POST("/comment/api/collect/add" )
    Observable<BaseRespose<Object>> addCollection(@HeaderMap Map<String, String> headerMap, @Body Map<String, String> requestBodys);

    /**
     * 获取北京地区
     * @param headerMap
     * @param requestParameters
     * @return
     */
    @GET("/platform/api/opencity/app" )
    Observable<BaseRespose<List<AreaLocationTable>>> getAreaList(@HeaderMap Map<String, String> headerMap, @QueryMap SortedMap<String, String> requestParameters);


    /**
     * 获取首页置顶详情
     * @param headerMap
     * @param requestParameters
     * @return
     */
    @GET("/article/api/top/app" )
    Observable<BaseRespose<List<AttentionListEntity>>> getTopNewsList(@HeaderMap Map<String, String> headerMap, @QueryMap SortedMap<String, String> requestParameters);

    /**
     * 获取首页专题列表
     * @param headerMap
     * @param requestParameters
     * @return
     */
    @GET("/article/api/special/app" )
    Observable<BaseRespose<List<AttentionListEntity>>> getTopicNewsList(@HeaderMap Map<String, String> headerMap, @QueryMap SortedMap<String, String> requestParameters);


    /**
     * 获取首页文章详情
     * @param headerMap
     * @param requestParameters
     * @return
     */
    @GET("/article/api/article/detail" )
    Observable<BaseRespose<TopDetailEntity>> getArticleDetail(@HeaderMap Map<String, String> headerMap, @QueryMap SortedMap<String, String> requestParameters);


    /**
     * 增加阅读历史
     * @param headerMap
     * @param requestBodys
     * @return
     */
    @POST("/comment/api/readLog/add" )
    Observable<BaseRespose<Object>> addRead(@HeaderMap Map<String, String> headerMap,@Body Map<String, String> requestBodys);


    /**
     * 获取阅读历史
     * @param headerMap
     * @param requestParameters
     * @return
     */
    @GET("/comment/api/readLog/app" )
    Observable<BaseRespose<List<AttentionListEntity>>> getHistoryList(@HeaderMap Map<String, String> headerMap, @QueryMap SortedMap<String, String> requestParameters);

    /**
     * 获取搜索文章数据
     * @param headerMap
     * @param requestParameters
     * @return
     */
    @GET("/article/api/article/search" )
    Observable<BaseRespose<List<AttentionListEntity>>> getSearchInforamtionList(@HeaderMap Map<String, String> headerMap, @QueryMap SortedMap<String, String> requestParameters);

    /**
     * 获取文章
     * @param headerMap
     * @param requestParameters
     * @return
     */
    @GET("/article/api/special/appDetails" )
    Observable<BaseRespose<List<AttentionListEntity>>> getNewDetail(@HeaderMap Map<String, String> headerMap, @QueryMap SortedMap<String, String> requestParameters);

    /**
     * 增加点赞
     * @param headerMap
     * @param requestParameters
     * @return
     */
    @POST("/comment/api/praise/add" )
    Observable<BaseRespose<Object>> praise(@HeaderMap Map<String, String> headerMap, @Body Map<String, String> requestParameters);

    /**
     * 获取文章推荐列表
     * @param headerMap
     * @param requestParameters
     * @return
     */
    @GET("/article/api/article/suggest" )
    Observable<BaseRespose<List<AttentionListEntity>>> getSuggestDetail(@HeaderMap Map<String, String> headerMap, @QueryMap SortedMap<String, String> requestParameters);

    /**
     * 获取普罗米修斯详情
     * @param headerMap
     * @param requestParameters
     * @return
     */
    @GET("/platform/api/member/tenantDetail" )
    Observable<BaseRespose<PrussianDetailEntity>> getTenantDetail(@HeaderMap Map<String, String> headerMap, @QueryMap SortedMap<String, String> requestParameters);

    /**
     * 获取8个标签
     * @param headerMap
     * @param requestParameters
     * @return
     */
    @GET("/platform/api/tenant/tags" )
    Observable<BaseRespose<List<TenantTags>>> getTenantTags(@HeaderMap Map<String, String> headerMap, @QueryMap SortedMap<String, String> requestParameters);


    /**
     * 获取视频标签
     * @param headerMap
     * @param requestParameters
     * @return
     */
    @GET("/article/api/article/tags" )
    Observable<BaseRespose<List<TenantTags>>> getVideoTagsList(@HeaderMap Map<String, String> headerMap, @QueryMap SortedMap<String, String> requestParameters);

    /**
     * 获取单个普罗米修斯
     * @param headerMap
     * @param requestParameters
     * @return
     */
    @GET("/platform/api/tenant/tag/tenants" )
    Observable<BaseRespose<List<AttentionInfo>>> getSingleTenantInfo(@HeaderMap Map<String, String> headerMap, @QueryMap SortedMap<String, String> requestParameters);

    /**
     * 获取文章
     * @param headerMap
     * @param requestParameters
     * @return
     */
    @GET("/platform/api/tenant/tag/tenants/article" )
    Observable<BaseRespose<List<AttentionArticleEntity>>> getTenantArticle(@HeaderMap Map<String, String> headerMap, @QueryMap SortedMap<String, String> requestParameters);





    /**
     * 获取首页图片列表
     * @return
     */
    @GET("data/福利/{size}/{page}")
    Observable<GirlData> getPhotoList(@retrofit2.http.Header("Cache-Control") String cache,@retrofit2.http.Path("size") int size, @retrofit2.http.Path("page") int page);



    /**
     * 获取视频列表
     * @return
     */
    @GET("nc/video/list/{type}/n/{startPage}-10.html")
    Observable<Map<String, List<VideoData>>> getVideoList(@retrofit2.http.Header("Cache-Control") String cache,@Path("type") String type
            , @Path("startPage") int startPage);



    /**
     * 获取网页图片
     * @return
     */
    @GET
    Observable<ResponseBody> getNewsBodyHtmlPhoto(@Header("Cache-Control") String cache,@Url String url);


}

/*
 * Builds the Retrofit clients that the app uses to reach its backend, and declares every endpoint
 * they can call. Each request whose URL starts with BASE_URL passes through an OkHttp interceptor
 * before it is sent. GET requests get resolution and token query parameters appended. Form and
 * multipart POST bodies are rebuilt with an extra token field. The signing variants also add
 * timestamp, sign and body_length headers. These are derived from the token, publicKey and userId
 * kept in SharedPreferenceUtil. Responses are read as text, and a "100401" code starts getToken,
 * which fetches a tourist token and overwrites those stored values for later requests. The static
 * retrofit and zmApi fields are shared by the always-rebuilding getters and the lazy "Init"
 * getters, so whichever ran last decides what the other returns.
 */
package com.renmeza.zimmur.serverapi;

import android.content.Context;
import android.widget.Toast;

import com.cpoopc.retrofitrxcache.BasicCache;
import com.cpoopc.retrofitrxcache.RxCacheCallAdapterFactory;
import com.cpoopc.retrofitrxcache.RxCacheResult;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.ljd.retrofit.progress.ProgressHelper;
import com.renmeza.zimmur.bean.BaseJson;
import com.renmeza.zimmur.bean.BasePageJson;
import com.renmeza.zimmur.bean.ExpressJson;
import com.renmeza.zimmur.bean.ServiceConfigJson;
import com.renmeza.zimmur.bean.ShopJson;
import com.renmeza.zimmur.bean.TokenJson;
import com.renmeza.zimmur.bean.VersionJson;
import com.renmeza.zimmur.bean.VideoJson;
import com.renmeza.zimmur.bean.choosebuy.ClotnTypeJson;
import com.renmeza.zimmur.bean.index.DynamicJson;
import com.renmeza.zimmur.bean.index.GoodListJson;
import com.renmeza.zimmur.bean.index.GoodPageListJson;
import com.renmeza.zimmur.bean.index.IndexJson;
import com.renmeza.zimmur.bean.index.NewIndexJson;
import com.renmeza.zimmur.bean.jiading.JiadingIndexJson;
import com.renmeza.zimmur.bean.login.LoginJson;
import com.renmeza.zimmur.bean.organization.OrganizationDetailJson;
import com.renmeza.zimmur.bean.organization.OrganizationJson;
import com.renmeza.zimmur.bean.organization.OrganizationPageJson;
import com.renmeza.zimmur.bean.pay.WXJson;
import com.renmeza.zimmur.bean.register.WeChatUserInfo;
import com.renmeza.zimmur.bean.screen.ScreenJson;
import com.renmeza.zimmur.bean.shequ.CommentListJson;
import com.renmeza.zimmur.bean.shequ.DesignerListJson;
import com.renmeza.zimmur.bean.shequ.DesignerPageListJson;
import com.renmeza.zimmur.bean.shequ.DingdanStatusJson;
import com.renmeza.zimmur.bean.shequ.DizhiJson;
import com.renmeza.zimmur.bean.shequ.DizhiListJson;
import com.renmeza.zimmur.bean.shequ.KuaidiJson;
import com.renmeza.zimmur.bean.shequ.KuaidiListJson;
import com.renmeza.zimmur.bean.shequ.PayJson;
import com.renmeza.zimmur.bean.shequ.SheQuFollowData;
import com.renmeza.zimmur.bean.shequ.SheQuTopicsData;
import com.renmeza.zimmur.bean.shequ.ShequFollowJson;
import com.renmeza.zimmur.bean.shequ.ShequIndexJson;
import com.renmeza.zimmur.bean.shequ.ShequNoticeListJson;
import com.renmeza.zimmur.bean.shequ.ShequTopicJson;
import com.renmeza.zimmur.bean.shequ.ShequTopicListJson;
import com.renmeza.zimmur.bean.shequ.ShequTopicPageJson;
import com.renmeza.zimmur.bean.shequ.ShoppingCartJson;
import com.renmeza.zimmur.bean.shequ.TopicJson;
import com.renmeza.zimmur.bean.shequ.TopicListJson;
import com.renmeza.zimmur.bean.shequ.YunfeiJson;
import com.renmeza.zimmur.bean.shopcar.GoodDetailListjson;
import com.renmeza.zimmur.bean.user.AccountInfoPageJson;
import com.renmeza.zimmur.bean.user.ChimaJson;
import com.renmeza.zimmur.bean.user.CouponListJson;
import com.renmeza.zimmur.bean.user.DingdanListJson;
import com.renmeza.zimmur.bean.user.GuanzhuJson;
import com.renmeza.zimmur.bean.user.MessageBaseJson;
import com.renmeza.zimmur.bean.user.MessageCenterJson;
import com.renmeza.zimmur.bean.user.MessageListJson;
import com.renmeza.zimmur.bean.user.ServiceDetailJson;
import com.renmeza.zimmur.bean.welcome.BannerJson;
import com.renmeza.zimmur.bean.yijiang.GoodsDetailsJson;
import com.renmeza.zimmur.bean.yijiang.TypeIndexJson;
import com.renmeza.zimmur.bean.yijiang.TypeJson;
import com.renmeza.zimmur.bean.yijiang.YijiangGoodsJson;
import com.renmeza.zimmur.bean.yijiang.YijiangGuanzhuJson;
import com.renmeza.zimmur.bean.yijiang.YijiangIndexJson;
import com.renmeza.zimmur.bean.yijiang.YijiangListBean;
import com.renmeza.zimmur.ui.UpLoadFileJson;
import com.renmeza.zimmur.ui.ZMApplication;
import com.renmeza.zimmur.util.SharedPreferenceUtil;
import com.renmeza.zimmur.util.ZLog;
import com.renmeza.zimmur.util.ZMD5;

import java.io.IOException;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Class Describe：网络访问方式只有两类，GET、POST。具体的网络请求URL是BaseUrl +path 拼接得到的。
 */
public class ZMAPI {
    //服务器地址。
    public static final String BASE_URL = "https://service.shop.example:8885/";

    /**
     * A second base address, distinct from BASE_URL. The interceptors only act on URLs that start
     * with BASE_URL, so a request to this host would get no default parameters, token field or
     * sign header.
     */
    public static final String CONTENT_HOST = "https://h5.shop.example/25/";

    //Retrofit实例，外部访问网络使用的类。
    private static Retrofit retrofit;
    //具体网络访问接口。
    private static ZMAPI.ServerApi zmApi;
    /**
     * Held once built by getDownloadAPI and reused for every later call. It has its own OkHttp
     * client and does not share the retrofit field.
     */
    private static DownloadApi downloadAPI;

    /**
     * Interceptor: 拦截器，在每次访问网络的时候，统一设置访问参数和签名，token失效时切换到游客token。
     */
    public static Retrofit getRetrofitInstance(final Context context) {
        //1.拦截器。
        Interceptor interceptor = new Interceptor() {
            // Rewrites each outgoing request to the backend, then buffers the response so it can
            // look at the result code. GET and POST are handled in separate branches. Any other
            // method, or any URL outside BASE_URL, only gets the language, connection and
            // timestamp headers.
            @Override
            public Response intercept(Chain chain) throws IOException {
                // Read once so that the timestamp header and the value hashed into the sign are
                // the same number. If the two were read separately they could differ by a
                // millisecond, and the server would compute a different sign.
                long timestamp = System.currentTimeMillis();
                //从chain中获取原始请求。
                Request original = chain.request();
                //从原始请求生成新的请求参数。
                Request.Builder responseBuilder = original.newBuilder()
                        .header("Accept-Language", Locale.getDefault().toString())
                        .header("Connection", "Keep-Alive")
                        .header("timestamp", timestamp + "");
                // Logs two booleans: whether the method is GET, and whether the URL is under
                // BASE_URL. Together they tell whether the GET branch below will run.
                ZLog.d(("GET".equalsIgnoreCase(original.method())) + "sign: " + (original.url().toString().startsWith(BASE_URL)));
                //单独处理get请求的请求参数。
                if ("GET".equalsIgnoreCase(original.method()) && original.url().toString().startsWith(ZMAPI.BASE_URL)) {
                    // The default parameters are appended to the full URL string, including any
                    // query Retrofit already built. For example,
                    // ".../system/sendcode?mobileNo=1&type=2" becomes
                    // ".../system/sendcode?mobileNo=1&type=2&resolution=1080*1920&token=abc".
                    String oldurl = original.url().toString();
                    String newurl = oldurl + getDefaultParams(context);
                    // When the URL had no query, the appended text starts with "&" and there is no
                    // "?". The first "&" is then turned into "?". For example,
                    // ".../restful/cart/list&resolution=..." becomes
                    // ".../restful/cart/list?resolution=...".
                    responseBuilder.url(newurl.contains("?") ? newurl : newurl.replaceFirst("&", "?"));
                    // encodedPath covers only the path, not the query, so the parameters appended
                    // above never enter the signed string. For "/restful/cart/list", the sign
                    // input starts with "GET/restful/cart/list" followed by the timestamp.
                    String encodedPath = original.url().encodedPath();
                    String sign = getSign("GET", encodedPath, 0, timestamp);
                    // header replaces any existing sign value. A GET request has no body, so a
                    // length of 0 is both hashed and sent as body_length.
                    responseBuilder.header("sign", sign).addHeader("body_length", "0");
                }
                //单独处理Post请求的参数。
                if ("POST".equalsIgnoreCase(original.method()) && original.url().toString().startsWith(ZMAPI.BASE_URL)) {
                    //判断POST两种提交方式的区别。
                    if (original.body() instanceof FormBody) {
                        // OkHttp bodies cannot be changed, so a new form body is built field by
                        // field. addEncoded copies names and values exactly as already encoded,
                        // which avoids encoding them a second time.
                        FormBody.Builder newFormBody = new FormBody.Builder();
                        FormBody oldFormBody = (FormBody) original.body();
                        for (int i = 0; i < oldFormBody.size(); i++) {
                            newFormBody.addEncoded(oldFormBody.encodedName(i), oldFormBody.encodedValue(i));
                            ZLog.d("POST Params " + oldFormBody.encodedName(i) + " : " + oldFormBody.encodedValue(i));
                        }
                        ZLog.d("POST Params token added");
                        // Unlike the copied fields, the token goes through add, so it is encoded
                        // here. With nothing stored it is an empty string. It is appended after
                        // the caller's fields, so a caller-supplied token field would appear
                        // twice.
                        newFormBody.add("token", SharedPreferenceUtil.getString("token", ""));
                        responseBuilder.method(original.method(), newFormBody.build());
                    } else if (original.body() instanceof MultipartBody) {
                        // Same rebuild for multipart uploads. Each original part is copied in
                        // order, and the token is added as one more form-data part at the end.
                        MultipartBody.Builder newMultiPartBody = new MultipartBody.Builder();
                        MultipartBody oldMultiPartBody = (MultipartBody) original.body();
                        for (int i = 0; i < oldMultiPartBody.size(); i++) {
                            newMultiPartBody.addPart(oldMultiPartBody.part(i));
                            ZLog.d("POST MultiPart " + oldMultiPartBody.part(i));
                        }
                        ZLog.d("POST MultiPart token added");
                        newMultiPartBody.addFormDataPart("token", SharedPreferenceUtil.getString("token", ""));
                        responseBuilder.method(original.method(), newMultiPartBody.build());
                    }
                    // This sign step runs for every POST to BASE_URL, including one whose body is
                    // neither form nor multipart. Such a body is sent unchanged but still signed.
                    String encodedPath = original.url().encodedPath();
                    // The length hashed here and the body_length header both come from the
                    // original body, measured before the token field was added.
                    String sign = getSign("POST", encodedPath, original.body().contentLength(), timestamp);
                    responseBuilder.header("sign", sign).addHeader("body_length", original.body().contentLength() + "");
                }
                // Builds the request that goes on. From here on it carries the rewritten URL or
                // body, together with all the added headers.
                Request request = responseBuilder.build();

                // Logs the final URL after the query rewrite, so the appended resolution and token
                // values show up in the log.
                ZLog.d("\u8bbf\u95ee\u7f51\u7edc\u5730\u5740: " + request.url().toString());
                //之前的请求是构建新的request，也可以称之为预处理阶段。
                //下面是Interceptor具体的拦截代码。
                Response response = chain.proceed(request);
                // The media type is captured before string() is called. Reading the body drains
                // it, and a new body has to be created with the same type.
                MediaType mediaType = response.body().contentType();
                //生成返回的body字符串。
                String bodyString = response.body().string();
                // The whole body is parsed as BaseJson, and only its code field is used. Non-JSON
                // text that Gson rejects throws a JsonParseException subclass, which is caught. An
                // empty body parses to null, so in both cases the token check is skipped.
                BaseJson json = null;
                try {
                    json = new Gson().fromJson(bodyString, BaseJson.class);
                } catch (JsonParseException e) {
                    //非JSON返回，不做token判断。
                }
                // getToken only starts an asynchronous fetch. This response, still carrying the
                // error code, is returned to the caller unchanged, and the new token only applies
                // to requests made after that fetch stores it.
                if (json != null && "100401".equals(json.code)) {
                    //token失效的判断。
                    getToken(context);
                }
                // Because string() consumed the original body, a new body is made from the
                // buffered text. Without it, Retrofit's Gson converter downstream would have
                // nothing to read.
                ResponseBody responseBody = ResponseBody.create(mediaType, bodyString);
                return response.newBuilder().body(responseBody).build();
            }
        };

        //拦截器设置完毕，创建OkhttpClient客户端。
        OkHttpClient okHttpClient = new OkHttpClient().newBuilder()
                .addInterceptor(interceptor)
                .connectTimeout(30 * 1000L, TimeUnit.MILLISECONDS)
                .build();
        //使用Retrofit构造器Builder来构造Retrofit的具体实例。
        //            2.Retrofit的网络工作是通过OkhttpClient这个类完成的。Retrofit相当于OKhttp的一种webService封装。
        //            所以retrofit在生成实例的时候需要将实例化好的OkHttpclient填入参数中。放入retrofit实例中。
        //            3.addConverterFactory参数使用Gson库来网络返回来的字符串直接转化为对象（Bean类）的工具。
        retrofit = new Retrofit.Builder()
                .addCallAdapterFactory(RxCacheCallAdapterFactory.create(BasicCache.fromCtx(ZMApplication.getInstance())))
                .addConverterFactory(GsonConverterFactory.create(new Gson())) // Retrofit.create()接接口返回的网络数据，自动用Gson库解析成同名的Bean类。
                .client(okHttpClient)
                .baseUrl(BASE_URL) //基地址 服务器地址。
                .build();
        // A new OkHttp client and Retrofit are built on every call, and the result overwrites the
        // shared static field. A later getInitRetrofitInstance call returns this signing instance
        // instead of building its own.
        return retrofit;
    }

    /**
     * sign加密规则：  md5 (请求类型 POST,GET.. + 请求路径/restful/user/xxx + timestamp + token+公钥 + bodyLength参数值) 例如：GET/a.do123412341234
     * sign的值：userId:md5
     */
    private static String getSign(String requestType, String pathInfo, long bodyLength, long timestamp) {
        // Concatenates method, path, timestamp, token, publicKey and body length, in that order,
        // and hashes the result. With token "t", publicKey "k", userId "7", path "/a.do",
        // timestamp 123 and length 0, the input is "GET/a.do123tk0". The returned sign is "7:"
        // followed by the upper-cased digest.
        StringBuilder builder = new StringBuilder();
        builder.append(requestType);
        builder.append(pathInfo);
        builder.append(timestamp);
        // Each missing preference contributes an empty string rather than failing. Before any
        // token is stored, the hash covers only method, path, timestamp and length.
        builder.append(SharedPreferenceUtil.getString("token", ""));
        builder.append(SharedPreferenceUtil.getString("publicKey", ""));
        builder.append(bodyLength);
        // The userId prefix is sent in clear in front of the colon. It comes from the same
        // preferences that getToken overwrites.
        String begin = SharedPreferenceUtil.getString("userId", "");
        // Upper-casing makes the case of the digest part fixed, whatever case ZMD5 returns.
        String end = ZMD5.getMD5(builder.toString()).toUpperCase();
        return begin + ":" + end;
    }

    /**
     * 转为Rx形式进行返回。
     */
    public static ZMAPI.ServerApi getZmApi(Context context) {
        // Builds a fresh signing Retrofit and a new ServerApi proxy on every call, and stores that
        // proxy in zmApi. getInitZmApi then returns this proxy while it stays set.
        zmApi = getRetrofitInstance(context).create(ZMAPI.ServerApi.class);
        return zmApi;
    }

    /**
     * Builds a proxy only when zmApi is still null. If getZmApi has already run, this returns the
     * signing proxy it stored. getToken relies on this method, so the tourist-token call may go
     * out signed or unsigned depending on what ran first.
     */
    public static ZMAPI.ServerApi getInitZmApi(Context context) {
        if (zmApi == null) {
            zmApi = getInitRetrofitInstance(context).create(ZMAPI.ServerApi.class);
        }
        return zmApi;
    }

    /**
     * Lazy variant: the client below is built only while the shared retrofit field is null. Once
     * either this method or getRetrofitInstance has set it, the existing instance is returned.
     */
    public static Retrofit getInitRetrofitInstance(final Context context) {
        if (retrofit == null) {
            //1.拦截器。
            Interceptor interceptor = new Interceptor() {
                // Same rewriting as the signing interceptor but without timestamp, sign or
                // body_length headers. Only the default parameters and the token field are added.
                @Override
                public Response intercept(Chain chain) throws IOException {
                    //从原始请求生成新的请求参数。
                    Request original = chain.request();
                    Request.Builder responseBuilder = original.newBuilder()
                            .header("Accept-Language", Locale.getDefault().toString())
                            .header("Connection", "Keep-Alive");

                    // Appends the default parameters to GET URLs under BASE_URL and turns the
                    // first "&" into "?" when there was no query, exactly as in
                    // getRetrofitInstance.
                    if ("GET".equalsIgnoreCase(original.method()) && original.url().toString().startsWith(ZMAPI.BASE_URL)) {
                        String oldurl = original.url().toString();
                        String newurl = oldurl + getDefaultParams(context);
                        responseBuilder.url(newurl.contains("?") ? newurl : newurl.replaceFirst("&", "?"));
                    }
                    // Here the method is compared with equals, not equalsIgnoreCase, so only an
                    // exact upper-case "POST" takes this branch. OkHttp normally reports methods
                    // in upper case.
                    if ("POST".equals(original.method()) && original.url().toString().startsWith(ZMAPI.BASE_URL)) {
                        //判断POST两种提交方式的区别。
                        if (original.body() instanceof FormBody) {
                            FormBody.Builder newFormBody = new FormBody.Builder();
                            FormBody oldFormBody = (FormBody) original.body();
                            for (int i = 0; i < oldFormBody.size(); i++) {
                                newFormBody.addEncoded(oldFormBody.encodedName(i), oldFormBody.encodedValue(i));
                                ZLog.d("POST Params " + oldFormBody.encodedName(i) + " : " + oldFormBody.encodedValue(i));
                            }
                            ZLog.d("POST Params token added");
                            // The token field is appended in the same way as in the signing
                            // interceptor, and is an empty string when none is stored.
                            newFormBody.add("token", SharedPreferenceUtil.getString("token", ""));
                            responseBuilder.method(original.method(), newFormBody.build());
                        } else if (original.body() instanceof MultipartBody) {
                            MultipartBody.Builder newMultiPartBody = new MultipartBody.Builder();
                            MultipartBody oldMultiPartBody = (MultipartBody) original.body();
                            for (int i = 0; i < oldMultiPartBody.size(); i++) {
                                newMultiPartBody.addPart(oldMultiPartBody.part(i));
                                ZLog.d("POST MultiPart " + oldMultiPartBody.part(i));
                            }
                            ZLog.d("POST MultiPart token added");
                            // The multipart token part is added after all copied parts, as in the
                            // signing interceptor.
                            newMultiPartBody.addFormDataPart("token", SharedPreferenceUtil.getString("token", ""));
                            responseBuilder.method(original.method(), newMultiPartBody.build());
                        }
                    }
                    Request request = responseBuilder.build();

                    ZLog.d("\u8bbf\u95ee\u7f51\u7edc\u5730\u5740: " + request.url().toString());
                    //之前的请求是构建新的request，也可以称之为预处理阶段。
                    //下面是Interceptor具体的拦截代码。
                    Response response = chain.proceed(request);
                    // The same read-once handling as the signing interceptor. The body is buffered
                    // to text, checked for the "100401" code, and rebuilt for the converter.
                    MediaType mediaType = response.body().contentType();
                    //生成返回的body字符串。
                    String bodyString = response.body().string();
                    BaseJson json = null;
                    try {
                        json = new Gson().fromJson(bodyString, BaseJson.class);
                    } catch (JsonParseException e) {
                        //非JSON返回，不做token判断。
                    }
                    // Matching the code starts the same delayed tourist-token fetch, so either
                    // client can trigger a token swap.
                    if (json != null && "100401".equals(json.code)) {
                        //token失效的判断。
                        getToken(context);
                    }
                    ResponseBody responseBody = ResponseBody.create(mediaType, bodyString);
                    return response.newBuilder().body(responseBody).build();
                }
            };
            //拦截器设置完毕，创建OkhttpClient客户端。
            OkHttpClient okHttpClient = new OkHttpClient().newBuilder()
                    .addInterceptor(interceptor)
                    .connectTimeout(30 * 1000L, TimeUnit.MILLISECONDS)
                    .build();
            retrofit = new Retrofit.Builder()
                    .addCallAdapterFactory(RxCacheCallAdapterFactory.create(BasicCache.fromCtx(ZMApplication.getInstance())))
                    .addConverterFactory(GsonConverterFactory.create(new Gson())) // Retrofit.create()接接口返回的网络数据，自动用Gson库解析成同名的Bean类。
                    .client(okHttpClient)
                    .baseUrl(BASE_URL) //基地址 服务器地址。
                    .build();
        }
        // Returns the shared instance, which may have been built by getRetrofitInstance with
        // signing rather than by the block above.
        return retrofit;
    }

    /**
     * Builds the download client only on the first call; both return statements hand back the same
     * cached field. Its interceptor signs requests but never reads the response, so file bodies
     * reach the caller as streams.
     */
    public static DownloadApi getDownloadAPI() {
        if (downloadAPI == null) {
            // The converter uses a default Gson. The DownloadApi methods return
            // Call<ResponseBody>, which Retrofit passes through as the raw body without that
            // converter.
            Retrofit.Builder builder = new Retrofit.Builder()
                    .addCallAdapterFactory(RxCacheCallAdapterFactory.create(BasicCache.fromCtx(ZMApplication.getInstance())))
                    .addConverterFactory(GsonConverterFactory.create())
                    .baseUrl(BASE_URL);
            // ProgressHelper supplies the OkHttp builder, and the signing interceptor below is
            // added to it after whatever that helper configured.
            OkHttpClient.Builder okHttpBuilder = ProgressHelper.addProgress(null);
            //!!!拦截器在这里设置。
            okHttpBuilder.addInterceptor(new Interceptor() {
                // Adds the same headers and sign as the main signing interceptor, and adds the
                // token to POST bodies. It does not append resolution or token to GET URLs, and it
                // has no token-expiry check.
                @Override
                public Response intercept(Chain chain) throws IOException {
                    long timestamp = System.currentTimeMillis();
                    //从chain中获取原始请求。
                    Request original = chain.request();
                    //从原始请求生成新的请求参数。
                    Request.Builder responseBuilder = original.newBuilder()
                            .header("Accept-Language", Locale.getDefault().toString())
                            .header("Connection", "Keep-Alive")
                            .header("timestamp", timestamp + "");
                    ZLog.d(("GET".equalsIgnoreCase(original.method())) + "sign: " + (original.url().toString().startsWith(BASE_URL)));
                    //单独处理get请求的请求参数。
                    if ("GET".equalsIgnoreCase(original.method()) && original.url().toString().startsWith(ZMAPI.BASE_URL)) {
                        String oldurl = original.url().toString();
                        // No default parameters are appended here, so the query Retrofit built,
                        // such as versionNo or fileId, is sent without resolution or token.
                        String newurl = oldurl;
                        responseBuilder.url(newurl.contains("?") ? newurl : newurl.replaceFirst("&", "?"));
                        String encodedPath = original.url().encodedPath();
                        // The GET sign is computed exactly as in getRetrofitInstance: encoded
                        // path, shared timestamp and a body length of 0.
                        String sign = getSign("GET", encodedPath, 0, timestamp);
                        responseBuilder.header("sign", sign).addHeader("body_length", "0");
                    }
                    //单独处理Post请求的参数。
                    if ("POST".equalsIgnoreCase(original.method()) && original.url().toString().startsWith(ZMAPI.BASE_URL)) {
                        //判断POST两种提交方式的区别。
                        if (original.body() instanceof FormBody) {
                            FormBody.Builder newFormBody = new FormBody.Builder();
                            FormBody oldFormBody = (FormBody) original.body();
                            for (int i = 0; i < oldFormBody.size(); i++) {
                                newFormBody.addEncoded(oldFormBody.encodedName(i), oldFormBody.encodedValue(i));
                                ZLog.d("POST Params " + oldFormBody.encodedName(i) + " : " + oldFormBody.encodedValue(i));
                            }
                            ZLog.d("POST Params token added");
                            newFormBody.add("token", SharedPreferenceUtil.getString("token", ""));
                            responseBuilder.method(original.method(), newFormBody.build());
                        } else if (original.body() instanceof MultipartBody) {
                            MultipartBody.Builder newMultiPartBody = new MultipartBody.Builder();
                            MultipartBody oldMultiPartBody = (MultipartBody) original.body();
                            for (int i = 0; i < oldMultiPartBody.size(); i++) {
                                newMultiPartBody.addPart(oldMultiPartBody.part(i));
                                ZLog.d("POST MultiPart " + oldMultiPartBody.part(i));
                            }
                            ZLog.d("POST MultiPart token added");
                            newMultiPartBody.addFormDataPart("token", SharedPreferenceUtil.getString("token", ""));
                            responseBuilder.method(original.method(), newMultiPartBody.build());
                        }
                        String encodedPath = original.url().encodedPath();
                        // As in the main interceptor, the length used for the sign and the
                        // body_length header is that of the original POST body, before the token
                        // field was added.
                        String sign = getSign("POST", encodedPath, original.body().contentLength(), timestamp);
                        responseBuilder.header("sign", sign).addHeader("body_length", original.body().contentLength() + "");
                    }
                    Request request = responseBuilder.build();
                    ZLog.d("\u8bbf\u95ee\u7f51\u7edc\u5730\u5740: " + request.url().toString());
                    // The response is returned without being read. A large download is not
                    // buffered into memory, and the caller consumes the stream itself.
                    return chain.proceed(request);
                }
            });
            OkHttpClient okhttp = okHttpBuilder.build();
            Retrofit retrofit = builder.client(okhttp).build();
            // The proxy is created from a Retrofit local to this method. The shared retrofit field
            // is left untouched, and the two clients stay independent.
            downloadAPI = retrofit.create(ZMAPI.DownloadApi.class);
        } else {
            return downloadAPI;
        }
        return downloadAPI;
    }


    /**
     * Replaces the stored credentials with a tourist token. It is called from either response
     * interceptor on the "100401" code. getSign and both request rewrites read these preferences,
     * so later requests use the new values.
     */
    private static void getToken(final Context context) {
        // The request starts on the io scheduler after a 3000 ms delay. Results are observed on
        // the main thread so that the Toast can be shown. Errors are ignored, so a failed fetch
        // leaves the old credentials in place.
        getInitZmApi(context).getTouristToken().delay(3000, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<RxCacheResult<TokenJson>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(RxCacheResult<TokenJson> result) {
                        // The three preference values are written from the same result. The next
                        // signed request will pair the new userId with a digest over the new token
                        // and publicKey.
                        TokenJson tokenJson = result.getResultModel();
                        Toast.makeText(context, "\u8eab\u4efd\u9a8c\u8bc1\u5931\u6548\uff0c\u5207\u6362\u5230\u6e38\u5ba2\u72b6\u6001", Toast.LENGTH_SHORT).show();
                        SharedPreferenceUtil.putString("token", tokenJson.data.token);
                        SharedPreferenceUtil.putString("publicKey", tokenJson.data.publicKey);
                        SharedPreferenceUtil.putString("userId", tokenJson.data.userId);

                    }
                });
    }

    /**
     * 网络接口。
     */
    public interface ServerApi {

        /**
         * The Cache:yes annotation is sent as a normal request header. Nothing in this class reads
         * it, and the interceptors leave it in place.
         */
        @GET("restful/topic/app/index")
        @Headers("Cache:yes")
        Observable<RxCacheResult<TopicJson>> getTopicIndex();

        @GET("restful/index/app/index")
        @Headers("Cache:yes")
        Observable<RxCacheResult<NewIndexJson>> getNewIndex();

        /**
         * The form fields reach the signing interceptor as a FormBody. The token field is appended
         * after quantity, and the sign covers the original three-field body length.
         */
        @FormUrlEncoded
        @POST("restful/cart/add")
        Observable<RxCacheResult<BaseJson>> add2ShoppingCart(@Field("goodsId") long goodsId,
                                                             @Field("sizeCode") long sizeCode,
                                                             @Field("quantity") int quantity
        );

        @FormUrlEncoded
        @POST("restful/order/app/applyRefund")
        Observable<RxCacheResult<BaseJson>> applyRefund(
                @Field("orderId") long orderId,
                @Field("reason") String reason
        );

        @FormUrlEncoded
        @POST("restful/serviceOrder/app/applyService")
        Observable<RxCacheResult<BaseJson>> applyService(@Field("content") String content,
                                                         @Field("images") String images,
                                                         @Field("isService") int isService,
                                                         @Field("orderDetailInfo") String orderDetailInfo,
                                                         @Field("orderId") long orderId);

        @GET("system/getdefaultexpress")
        Observable<RxCacheResult<KuaidiJson>> getDefaultKuaidi();

        @GET("restful/cart/list")
        Observable<RxCacheResult<ShoppingCartJson>> getShoppingCart();

        @Deprecated
        @FormUrlEncoded
        @POST("restful/order/status")
        Observable<RxCacheResult<DingdanStatusJson>> dingdanPayAfter(@Field("orderId") long orderId,
                                                                     @Field("payMethod") String paymethod,
                                                                     @Field("transactionId") String payId,
                                                                     @Field("oderStatus") String status);

        /**
         * Sent before login. The token added by the interceptor is whatever is currently stored,
         * possibly an empty string.
         */
        @FormUrlEncoded
        @POST("user/app/defaultLogin")
        Observable<RxCacheResult<LoginJson>> defaultLogin(@Field("deviceId") String deviceId);

        @GET("restful/usercenter/app/userinfo")
        Observable<RxCacheResult<LoginJson>> getUserInfo();

        /**
         * Used by getToken. Its URL is under BASE_URL, so it still gets the current token and
         * resolution appended, even though that token has just been rejected.
         */
        @GET("system/guesstoken")
        Observable<RxCacheResult<TokenJson>> getTouristToken();

        @GET("restful/index/app/beginAd")
        Observable<RxCacheResult<BannerJson>> indexAd(@Query("deviceId") String deviceId);

        @GET("restful/index/index")
        @Headers("Cache:yes")
        Observable<RxCacheResult<IndexJson>> getIndexData();

        @GET("restful/usercenter/app/messageIndex")
        @Headers("Cache:yes")
        Observable<RxCacheResult<MessageCenterJson>> getMessageCenter();

        @GET("system/app/getExpress")
        Observable<RxCacheResult<ExpressJson>> getExpress();

        @GET("system/express")
        Observable<RxCacheResult<KuaidiListJson>> getKuaidiList();

        /**
         * Takes a full URL instead of a path. When that URL does not start with BASE_URL, both
         * interceptors skip the default parameters, the token and the sign. Only the language and
         * connection headers, and in the signing client the timestamp, are added.
         */
        @GET
        Observable<RxCacheResult<WeChatUserInfo>> getUserInfo(@Url String url, @Query("access_token") String accessToken, @Query("openid") String openid);

        @FormUrlEncoded
        @POST("user/app/verifyforother")
        Observable<RxCacheResult<LoginJson>> otherLogin(@Field("openId") String openId,
                                                        @Field("plateForm") String plateForm,
                                                        @Field("deviceId") String deviceId);

        /**
         * FieldMap sends every map entry as a form field. The interceptor still appends its own
         * token field after them.
         */
        @FormUrlEncoded
        @POST("user/app/register_v2")
        Observable<RxCacheResult<LoginJson>> ToRegister(@FieldMap Map<String, String> params);

        @FormUrlEncoded
        @POST("user/app/noteLogin")
        Observable<RxCacheResult<LoginJson>> Codelogin(@Field("mobileNo") String name, @Field("verifyCode") String verifyCode, @Field("deviceId") String deviceid);

        @FormUrlEncoded
        @POST("user/app/register")
        Observable<RxCacheResult<BaseJson>> register(@FieldMap Map<String, String> params);

        /**
         * Seven form fields plus the appended token. The field name phonemodle is sent exactly as
         * written.
         */
        @FormUrlEncoded
        @POST("user/app/login")
        Observable<RxCacheResult<LoginJson>> login(@Field("account") String account,
                                                   @Field("password") String password,
                                                   @Field("deviceId") String deviceId,
                                                   @Field("resolution") String resolution,
                                                   @Field("osname") String osname,
                                                   @Field("oscode") int oscode,
                                                   @Field("phonemodle") String phonemodle //手机型号
        );

        @GET("system/sendcode")
        Observable<RxCacheResult<BaseJson>> getVerifyCode(@Query("mobileNo") String mobileNo, @Query("type") int type);

        @FormUrlEncoded
        @POST("user/app/modifypassword")
        Observable<RxCacheResult<BaseJson>> forgetPassword(@Field("mobileNo") String mobileNo,
                                                           @Field("verifyCode") String verifyCode,
                                                           @Field("newUserPwd") String newUserPwd);

        @GET("restful/topic/app/designerList")
        Observable<RxCacheResult<DesignerListJson>> getDesignerList(@Query("keyword") String keyword);

        @FormUrlEncoded
        @POST("restful/usercenter/app/doAttention")
        Observable<RxCacheResult<BaseJson>> concernDesigner(@Field("userId") String userId);

        @GET("restful/maker/goodsdetail")
        Observable<RxCacheResult<GoodsDetailsJson>> getGoodsDetails(@Query("goodsId") long goodsId);

        @FormUrlEncoded
        @POST("restful/topic/addtopic")
        Observable<RxCacheResult<BaseJson>> shequFabuTopic(@Field("title") String title, @Field("content") String content, @Field("pictures") String pictures,
                                                           @Field("reward") String reward, @Field("goods") String goods);

        @FormUrlEncoded
        @POST("restful/topic/praise")
        Observable<RxCacheResult<BaseJson>> shequDianzan(@Field("topicId") long topicId);

        @FormUrlEncoded
        @POST("restful/topic/app/praiseTopic")
        Observable<RxCacheResult<BaseJson>> praiseTopic(@Field("topicId") String topicId);

        @GET("restful/topic/detail")
        Observable<RxCacheResult<ShequTopicJson>> getShequTopicDetails(@Query("topicId") long topicId);

        @GET("restful/v110/topic/detail")
        Observable<RxCacheResult<ShequTopicJson>> getShequTopicDetailsV110(@Query("topicId") long topicId);

        @FormUrlEncoded
        @POST("restful/topic/addcomment")
        Observable<RxCacheResult<BaseJson>> shequTopicPinglun(@Field("content") String content,
                                                              @Field("topicId") long topicId,
                                                              @Field("commentId") long commentId);

        @FormUrlEncoded
        @POST("restful/topic/rewardgave")
        Observable<RxCacheResult<BaseJson>> shequRewardGave(@Field("topicId") long topicId,
                                                            @Field("commentId") long commentId);

        @GET("restful/topic/mytopicconcern")
        Observable<RxCacheResult<GuanzhuJson>> getGuanzhuMember(@Query("categoryCode") String categoryCode, @Query("pageNow") int pageNow);

        /**
         * The caller chooses the last path segment. Whatever string is passed is inserted after
         * "restful/topic/", and the sign covers the resulting encoded path.
         */
        @GET("restful/topic/{path}")
        Observable<RxCacheResult<ShequTopicListJson>> getRelateTopic(@Path("path") String path, @Query("pageNow") int pageNow);

        @GET("restful/topic/topicindex")
        Observable<RxCacheResult<ShequIndexJson>> getShequData(@Query("pageNow") int pageNow);

        @GET("restful/topic/topicIndexpage")
        Observable<RxCacheResult<SheQuTopicsData>> getShequMoreData(@Query("pageNow") int pageNow, @Query("type") int type);

        /**
         * Two overloads share this path; the second adds a key query parameter. Which one runs is
         * chosen by Java overload resolution from the arguments.
         */
        @GET("restful/index/indexpage")
        Observable<RxCacheResult<ShequTopicPageJson>> getIndexTopic(@Query("pageNow") int pageNow);

        @GET("restful/index/indexpage")
        Observable<RxCacheResult<ShequTopicPageJson>> getIndexTopic(@Query("key") String key, @Query("pageNow") int pageNow);

        /**
         * The same path is also declared as a POST in getShequTopicPage, so key and pageNow can go
         * either in the query or in the form body.
         */
        @GET("restful/topic/topicquery")
        Observable<RxCacheResult<ShequTopicPageJson>> getShequTopic(@Query("key") String key,
                                                                    @Query("pageNow") int pageNow);

        @GET("system/serviceConfig")
        Observable<RxCacheResult<ServiceConfigJson>> serviceConfig();

        @FormUrlEncoded
        @POST("restful/topic/topicquery")
        Observable<RxCacheResult<ShequTopicPageJson>> getShequTopicPage(
                @Field("key") String key,
                @Field("pageNow") int pageNow);

        @GET("restful/topic/topicnoticeList10")
        Observable<RxCacheResult<ShequNoticeListJson>> getShequNotices();

        @GET("restful/topic/commentlist")
        Observable<RxCacheResult<CommentListJson>> getShequTopicCommentList(@Query("topicId") long topicId, @Query("pageNow") int pageNow);

        @FormUrlEncoded
        @POST("restful/topic/concernUser")
        Observable<RxCacheResult<BaseJson>> shequFollowUser(@Field("userId") long userId, @Field("type") int type);

        @FormUrlEncoded
        @POST("restful/maker/concerndesigner")
        Observable<RxCacheResult<BaseJson>> shequGuanzhu(@Field("userId") long userId);

        @GET("restful/topic/concernUserIndex")
        Observable<RxCacheResult<ShequFollowJson>> concernUser();

        @GET("restful/topic/concernUserPage")
        Observable<RxCacheResult<SheQuFollowData>> concernUserPage(@Query("pageNow") int pageNow, @Query("userType") int userType);

        @GET("restful/usercenter/app/userAttentionList")
        Observable<RxCacheResult<DesignerPageListJson>> getFollowlist(@Query("pageNo") int page);

        /**
         * This path is shared with bindingOuthWeibo. Only the field name, wxOpenId or wbOpenId,
         * tells the server which binding is meant.
         */
        @FormUrlEncoded
        @POST("restful/usercenter/bindings")
        Observable<RxCacheResult<BaseJson>> bindingOuthWeixin(@Field("wxOpenId") String openId);

        @FormUrlEncoded
        @POST("restful/usercenter/bindings")
        Observable<RxCacheResult<BaseJson>> bindingOuthWeibo(@Field("wbOpenId") String openId);

        @FormUrlEncoded
        @POST("restful/serviceOrder/app/cancelService")
        Observable<RxCacheResult<BaseJson>> cancelService(
                @Field("serviceId") long serviceId
        );

        @GET("restful/goods/app/queryByParam")
        Observable<RxCacheResult<ScreenJson>> queryByParamGoodsList(@Query("type") int type, @Query("dataId") String id, @Query("keyword") String keyword);

        @GET("restful/maker/designerList")
        Observable<RxCacheResult<YijiangListBean>> getYijiangList();

        @GET("restful/maker/index")
        @Headers("Cache:yes")
        Observable<RxCacheResult<YijiangIndexJson>> getYijiangIndexData();

        @GET("restful/maker/indexPage")
        Observable<RxCacheResult<YijiangIndexJson>> getYijiangIndexPageData(@Query("pageNow") int pageNow);

        /**
         * Overloaded with a six-field getGoods further down on the same path. This version sends
         * no order or clause fields.
         */
        @FormUrlEncoded
        @POST("restful/maker/goodsquery")
        Observable<RxCacheResult<YijiangGoodsJson>> getGoods(@Field("key") String keyword, @Field("typeId") int typeId, @Field("pageNow") int page, @Field("typeFlag") int flag);

        @GET("system/calcexpressfee")
        Observable<RxCacheResult<YunfeiJson>> calcYunfei(
                @Query("province") String province,
                @Query("city") String city,
                @Query("area") String area,
                @Query("expressCode") String expressCode);

        @FormUrlEncoded
        @POST("restful/cart/update")
        Observable<RxCacheResult<ShopJson>> updateShoppingCart(@Field("cartId") long cartId, @Field("quantity") int quantity);

        @FormUrlEncoded
        @POST("restful/order/app/sign")
        Observable<RxCacheResult<BaseJson>> dingdanQianshou(@Field("orderId") long orderId);

        @GET("restful/cart/app/list")
        Observable<RxCacheResult<GoodDetailListjson>> getShoppCartList();

        @FormUrlEncoded
        @POST("restful/cart/del")
        Observable<RxCacheResult<BaseJson>> deleteShoppingCart(@Field("cartId") long cartId);

        /**
         * The caller supplies the maker sub-path. userId and pageNow go into the query ahead of
         * the appended default parameters.
         */
        @GET("restful/maker/{path}")
        Observable<RxCacheResult<YijiangGoodsJson>> yijiangDesignerPage(@Path("path") String path, @Query("userId") long userId, @Query("pageNow") int pageNow);

        //设计师关注列表
        @GET("restful/maker/concerndesignerPage")
        Observable<RxCacheResult<YijiangGuanzhuJson>> getConcernDesigner(@Query("pageNow") int pagenow);

        //收藏的商品
        @GET("restful/maker/mycollectgoods")
        Observable<RxCacheResult<YijiangGoodsJson>> getShoucangGoods(@Query("pageNow") int pagenow);

        @GET("restful/index/app/dynamicList")
        Observable<RxCacheResult<DynamicJson>> dynamicList(@Query("keyword") String Keyword, @Query("pageNo") int pageno);

        @GET("restful/usercenter/app/mineDynamic")
        Observable<RxCacheResult<DynamicJson>> mineDynamic(@Query("pageNo") int pageno);

        @GET("restful/usercenter/app/userCoupon")
        Observable<RxCacheResult<CouponListJson>> userCoupon(@Query("orderJe") int orderje, @Query("isDiscount") int isDiscount, @Query("isPrepay") int isPrepay);

        @FormUrlEncoded
        @POST("restful/usercenter/order/customerservice")
        Observable<RxCacheResult<BaseJson>> shouhouShenqing(@Field("orderId") long orderId,
                                                            @Field("content") String content,
                                                            @Field("orderDetailIdS") long orderDetailIdS,
                                                            @Field("isService") int isService,
                                                            @Field("imageS") String imageS,
                                                            @Field("aftermarketStatus") int aftermarketStatus);


        @GET("restful/usercenter/sizelist")
        Observable<RxCacheResult<ChimaJson>> getChima(@Query("pageNow") int pagenow);

        @GET("restful/usercenter/loglist")
        Observable<RxCacheResult<AccountInfoPageJson>> getAccountInfo(@Query("flag") int flag,
                                                                      @Query("pageNow") int pageno);

        @FormUrlEncoded
        @POST("restful/usercenter/sizeinfo")
        Observable<RxCacheResult<BaseJson>> updateChima(@FieldMap Map<String, String> params);

        @FormUrlEncoded
        @POST("restful/usercenter/modifypassword")
        Observable<RxCacheResult<BaseJson>> updateAccountInfo(@FieldMap Map<String, String> params);

        @FormUrlEncoded
        @POST("restful/maker/collectgoods")
        Observable<RxCacheResult<BaseJson>> goodsShoucang(@Field("goodsId") long goodsId);

        @GET("system/checkupgrade")
        Observable<RxCacheResult<VersionJson>> checkUpdate(@Query("versionNo") int code);

        @FormUrlEncoded
        @POST("restful/serviceOrder/app/signService")
        Observable<RxCacheResult<BaseJson>> signService(
                @Field("serviceId") long serviceId
        );

        @GET("restful/serviceOrder/app/getcustservicedetail")
        Observable<RxCacheResult<ServiceDetailJson>> getcustservicedetail(@Query("serviceId") long serviceId);

        @GET("restful/usercenter/order/servicelist")
        Observable<RxCacheResult<DingdanListJson>> getCustomerserviceOrder(@Query("pageNow") int pageno, @Query("type") int type);

        /**
         * The leading slash makes Retrofit resolve this path from the host root. Because the base
         * URL's path is just "/", the result matches the other endpoints.
         */
        @FormUrlEncoded
        @POST("/restful/usercenter/app/collectTopic")
        Observable<RxCacheResult<BaseJson>> shequShoucang(@Field("topicId") long topicId);

        @FormUrlEncoded
        @POST("restful/cart/app/update")
        Observable<RxCacheResult<BaseJson>> updateShoppingCar(@Field("cartJson") String json);

        @FormUrlEncoded
        @POST("restful/v120/topic/addcomment")
        Observable<RxCacheResult<BaseJson>> addcomment(@Field("topicId") long topicId,
                                                       @Field("content") String content,
                                                       @Field("userCommentId") long userCommentId);

        @FormUrlEncoded
        @POST("restful/v120/topic/commentpraise")
        Observable<RxCacheResult<BaseJson>> commentpraise(@Field("commentId") long commentId);

        //消息
        //请求系统消息
        @GET("restful/usercenter/modulemessage")
        Observable<RxCacheResult<MessageListJson>> getSystemMessage(@Query("pageNow") int pageno);

        //请求系统通知
        @GET("restful/usercenter/app/noticeMessagePage")
        Observable<RxCacheResult<MessageBaseJson>> getMessagePage(@Query("pageNo") int pageno);

        /**
         * The order sub-path is chosen by the caller, and the status goes in the query under the
         * name oderStatus exactly as written.
         */
        @GET("restful/usercenter/order/{path}")
        Observable<RxCacheResult<DingdanListJson>> getDingdan(@Path("path") String path, @Query("pageNow") int pageno, @Query("oderStatus") String types);

        //地址
        @GET("restful/usercenter/app/defaultAddress")
        Observable<RxCacheResult<DizhiJson>> getDefaultAddress();

        @GET("restful/usercenter/app/addressList")
        Observable<RxCacheResult<DizhiListJson>> getDizhiList();

        @FormUrlEncoded
        @POST("restful/usercenter/app/saveAddress")
        Observable<RxCacheResult<DizhiJson>> addUpdateDizhi(@FieldMap Map<String, String> params);

        @FormUrlEncoded
        @POST("restful/usercenter/defaultaddress")
        Observable<RxCacheResult<BaseJson>> setDizhiDefault(@Field("addressId") long addressId);

        @FormUrlEncoded
        @POST("restful/usercenter/app/deleteAddress")
        Observable<RxCacheResult<BaseJson>> deleteDizhi(@Field("addressId") long addressId);

        //process
        @GET("restful/usercenter/app/checkCouponCode")
        Observable<RxCacheResult<CouponListJson>> checkCouponCode(@Query("orderJe") int orderje, @Query("couponCode") String couponCode, @Query("isDiscount") int isDiscount, @Query("isPrepay") int isPrepay);

        @FormUrlEncoded
        @POST("restful/order/create")
        Observable<RxCacheResult<PayJson>> dingdanGenerate(@Field("goodsIds") String goodsIds,
                                                           @Field("isInvoice") int isInvoice,
                                                           @Field("addressId") long addressId,
                                                           @Field("remark") String remark,
                                                           @Field("userName") String userName,
                                                           @Field("mobile") String mobile,
                                                           @Field("gender") String gender,
                                                           @Field("reserveTime") String reserveTime);

        //搜索
        @GET("restful/{path}")
        Observable<RxCacheResult<BasePageJson>> search(@Path("path") String path, @Query("key") String keyword, @Query("pageNow") int pageno, @Query("typeFlag") int type);

        //Wishlist
        @FormUrlEncoded
        @POST("restful/cart/app/delete")
        Observable<RxCacheResult<BaseJson>> deleteShoppingCar(@Field("cartIds") String idS);

        /**
         * cartIds is a single string field; any joining of several ids happens before the call.
         */
        @FormUrlEncoded
        @POST("restful/cart/app/addWish")
        Observable<RxCacheResult<BaseJson>> shopcarAddWish(@Field("cartIds") String cartIds);

        @FormUrlEncoded
        @POST("restful/wishlist/app/delete")
        Observable<RxCacheResult<BaseJson>> deleteWish(@Field("wishId") String id);

        @FormUrlEncoded
        @POST("restful/wishlist/app/updateWish")
        Observable<RxCacheResult<BaseJson>> updateWish(@Field("goodsId") String id);

        @GET("restful/wishlist/app/list")
        Observable<RxCacheResult<GoodPageListJson>> getWishlist(@Query("keyword") String keyword, @Query("pageNo") int pageno);

        /**
         * The type path segment selects the dynamic list variant, and userId is passed as a string
         * query value.
         */
        @GET("restful/dynamic/app/{type}")
        Observable<RxCacheResult<GoodPageListJson>> goodsUserWant(@Path("type") String type, @Query("userId") String userId, @Query("pageNo") int pageno);

        //通用
        @GET("system/adlist")
        @Headers("Cache:yes")
        Observable<RxCacheResult<com.renmeza.zimmur.bean.BannerJson>> tuijianBanner(@Query("moduleId") int type);

        /**
         * Cached like the other index screens, through the Cache:yes header.
         */
        @GET("restful/homemade/index")
        @Headers("Cache:yes")
        Observable<RxCacheResult<JiadingIndexJson>> getJiadingIndexData();

        @GET("restful/homemade/indexpage")
        Observable<RxCacheResult<ShequTopicPageJson>> getJiadingRecommandTopic(@Query("pageNow") int pageNow);

        /**
         * Cached in the same way; the request carries only the appended default parameters.
         */
        @GET("restful/goods/app/chooseParam25")
        @Headers("Cache:yes")
        Observable<RxCacheResult<ClotnTypeJson>> getClotnType();

        /**
         * The same path is also declared as a GET in userCoupon, with more query parameters. This
         * POST sends only orderJe as a form field.
         */
        @FormUrlEncoded
        @POST("restful/usercenter/app/userCoupon")
        Observable<RxCacheResult<CouponListJson>> getCoupon(@Field("orderJe") int orderje);

        @GET("restful/topic/userIdTopicpage")
        Observable<RxCacheResult<ShequTopicPageJson>> getShequUserTopics(@Query("pageNow") int pageno, @Query("userId") long userId);

        //选择支付方式并获取支付参数。
        @FormUrlEncoded
        @POST("restful/order/app/payOrder")
        Observable<RxCacheResult<WXJson>> payOrder(@Field("orderId") long orderId, @Field("payMethod") String payMethod);

        //创建订单。
        @FormUrlEncoded
        @POST("restful/order/app/create")
        Observable<RxCacheResult<WXJson>> createOrder(@Field("addressId") long addressId,
                                                      @Field("cartIds") String cartIds,
                                                      @Field("expressFee") double expressFee,
                                                      @Field("couponId") String couponId,
                                                      @Field("payMethod") String payMethod,
                                                      @Field("remark") String remark);

        @GET("restful/order/app/list")
        Observable<RxCacheResult<DingdanListJson>> getOrderList(@Query("pageNo") int pageno, @Query("orderStatus") String orderStatus);

        @GET("restful/serviceOrder/app/servicelist")
        Observable<RxCacheResult<DingdanListJson>> servicelist(@Query("pageNo") int pageno);

        @FormUrlEncoded
        @POST("restful/order/wxprepay")
        Observable<RxCacheResult<WXJson>> generateWXPayParams(@Field("orderId") String id);

        @FormUrlEncoded
        @POST("restful/dynamic/app/save")
        Observable<RxCacheResult<BaseJson>> saveDyc(@Field("dynamicForm") String json);

        @GET("restful/topic/app/query")
        Observable<RxCacheResult<TopicListJson>> getTopic(@Query("keyword") String keyword, @Query("type") String topic_type, @Query("pageNo") int pageno);

        @GET("restful/usercenter/app/collectedTopicList")
        Observable<RxCacheResult<TopicListJson>> collectedTopicList(@Query("pageNo") int pageno);

        @GET("restful/usercenter/app/userAttentionList")
        Observable<RxCacheResult<DesignerListJson>> concernedDesignerList();

        @FormUrlEncoded
        @POST("restful/order/app/cancel")
        Observable<RxCacheResult<BaseJson>> cancelOrder(@Field("orderId") long orderId);

        /**
         * The token is passed here as a long query parameter. For a GET under BASE_URL, the
         * interceptor still appends its own token parameter from preferences, so the URL carries
         * both.
         */
        @GET("restful/file/download")
        Observable<RxCacheResult<UpLoadFileJson>> downLoadFiles(@Query("token") long token, @Query(value = "fileId") long id);

        @GET("restful/usercenter/app/defaultAddress")
        Observable<RxCacheResult<DizhiJson>> getAddress();

        /**
         * Each map entry becomes one multipart part. The signing interceptor copies the parts and
         * adds a token part, and the sign covers the original multipart length.
         */
        @Multipart
        @POST("restful/file/upload")
        Observable<RxCacheResult<UpLoadFileJson>> upLoadFiles(@PartMap Map<String, RequestBody> map);

        @Multipart
        @POST("restful/file/uploadFile")
        Observable<RxCacheResult<VideoJson>> uploadVideo(@PartMap Map<String, RequestBody> map);

        @FormUrlEncoded
        @POST("restful/topic/topicshare")
        Observable<RxCacheResult<BaseJson>> rollTopicShare(@Field("topicId") long topicId);

        //认证
        @FormUrlEncoded
        @POST("restful/usercenter/authentication")
        Observable<RxCacheResult<BaseJson>> xingkerenzheng(@FieldMap Map<String, String> params);

        @FormUrlEncoded
        @POST("restful/serviceOrder/app/addShipData")
        Observable<RxCacheResult<BaseJson>> addShipData(@Field("serviceId") long serviceId,
                                                        @Field("shipCompany") String shipCompany,
                                                        @Field("shipNo") String shipNo);

        /**
         * Every entry of the map becomes a query parameter before pageNo. The default parameters
         * are appended after them by the interceptor.
         */
        @GET("restful/goods/app/screenGoods")
        Observable<RxCacheResult<GoodListJson>> screenGoods(@QueryMap Map<String, String> maps, @Query("pageNo") int pageno);

        @FormUrlEncoded
        @POST("restful/maker/goodsshare")
        Observable<RxCacheResult<BaseJson>> rollGoodShare(@Field("goodsId") long id);

        @FormUrlEncoded
        @POST("restful/topic/app/topicshare")
        Observable<RxCacheResult<BaseJson>> topicshare(@Field("topicId") long id);

        @FormUrlEncoded
        @POST("restful/usercenter/app/modifypassword")
        Observable<RxCacheResult<BaseJson>> modifypassword(@Field("userPwd") String oldPwd, @Field("verifyCode") String code, @Field("newUserPwd") String newPwd);

        @FormUrlEncoded
        @POST("restful/usercenter/app/userinfoupdate")
        Observable<RxCacheResult<BaseJson>> updateUserInfo(@FieldMap Map<String, String> map);

        @FormUrlEncoded
        @POST("restful/usercenter/app/cancelPlatform")
        Observable<RxCacheResult<BaseJson>> cancelPlatform(@Field("platform") String platform);

        @FormUrlEncoded
        @POST("restful/usercenter/app/bindPlatform")
        Observable<RxCacheResult<BaseJson>> bindPlateform(@Field("nickname") String nickname,
                                                          @Field("openId") String openId,
                                                          @Field("platform") String platform,
                                                          @Field("unionId") String unionId);

        @FormUrlEncoded
        @POST("restful/usercenter/app/deleteDynamic")
        Observable<RxCacheResult<BaseJson>> deleteDynamic(@Field("dynamicId") String dynamicId);

        @FormUrlEncoded
        @POST("restful/usercenter/app/updateDefaultAddress")
        Observable<RxCacheResult<BaseJson>> updateDefaultAddress(@Field("addressId") long addressId);

        @FormUrlEncoded
        @POST("restful/usercenter/advice")
        Observable<RxCacheResult<BaseJson>> feedback(@Field("content") String content, @Field("mobileNo") String mobileNo, @Field("email") String email);

        @FormUrlEncoded
        @POST("restful/maker/designerbytags")
        Observable<RxCacheResult<YijiangIndexJson>> getYijiangByTag(@Field("tags") String tags, @Field("pageNow") int pagenow);

        @FormUrlEncoded
        @POST("restful/maker/makerIndexquert")
        Observable<RxCacheResult<YijiangIndexJson>> searchRecommonUser(@Field("key") String searchKey, @Field("pageNow") int pagenow);

        @FormUrlEncoded
        @POST("restful/maker/goodsquery")
        Observable<RxCacheResult<YijiangGoodsJson>> getGoods(@Field("key") String searchKey, @Field("typeId") int typeId, @Field("typeFlag") int typeflag, @Field("pageNow") int pagenow, @Field("order") String order, @Field("clause") String clause);

        /**
         * Two deprecated overloads call the same path. The second adds typeId, and the
         * non-deprecated getGoodsTypes below sends the same pair without the Cache header.
         */
        @Deprecated
        @GET("restful/maker/allgoodstype")
        @Headers("Cache:yes")
        Observable<RxCacheResult<TypeJson>> getGoodsCategory(@Query("typeFlag") int typeFlag); //商品的小分类

        @Deprecated
        @GET("restful/maker/allgoodstype")
        @Headers("Cache:yes")
        Observable<RxCacheResult<TypeJson>> getGoodsCategory(@Query("typeFlag") int typeFlag, @Query("typeId") int typeId);

        @GET("restful/maker/allgoodstype")
        Observable<RxCacheResult<TypeJson>> getGoodsTypes(@Query("typeId") int id, @Query("typeFlag") int typeFlag);

        @GET("restful/maker/goodsTypeList")
        Observable<RxCacheResult<TypeIndexJson>> getGoodsTypeList();

        @GET("restful/organization/index")
        Observable<RxCacheResult<OrganizationJson>> getOrganizationData();

        @GET("restful/organization/indexPage")
        Observable<RxCacheResult<OrganizationPageJson>> getOrganizationDataPage(@Query("pageNow") int pageNow);

        /**
         * A boxed Long, so a null id makes Retrofit leave the goodsId query parameter out instead
         * of failing on unboxing.
         */
        @GET("restful/organization/goodsdetail")
        Observable<RxCacheResult<OrganizationDetailJson>> getOrganizationDetail(@Query("goodsId") Long id);

        @GET("restful/usercenter/organizationOrder/list")
        Observable<RxCacheResult<DingdanListJson>> getOrganizationOrder(@Query("pageNow") int pageNow, @Query("orderStatus") int orderStatus);

        @FormUrlEncoded
        @POST("restful/organization/queryGoods")
        Observable<RxCacheResult<OrganizationPageJson>> getOrganization(@Field("keyword") String keyword, @Field("pageNow") int pageNow);

        /**
         * orderJe is sent as a double, so the form value is its Java string form, for example
         * "50.0".
         */
        @FormUrlEncoded
        @POST("restful/order/createprepaid")
        Observable<RxCacheResult<PayJson>> chongzhi(@Field("orderJe") double orderJe);
    }

    /**
     * 下载接口。
     */
    public interface DownloadApi {
        /**
         * Returns the raw response body so the caller can stream the file. Calls go through the
         * download client, which signs them but appends no default query parameters.
         */
        @GET("system/versionupgrade")
        Call<ResponseBody> retrofitDownload(@Query("versionNo") int versionCode);

        /**
         * Same raw download through the download client, with the file id sent as a string query
         * parameter.
         */
        @GET("restful/file/download.shtml")
        Call<ResponseBody> retrofitDownloadImage(@Query("fileId") String fileId);
    }

    /**
     * Produces the query tail that both GET interceptors append, always starting with "&". With
     * width "1080", height "1920" and token "abc" it returns "&resolution=1080*1920&token=abc".
     * With nothing stored it returns "&resolution=*&token=". The values are appended as stored,
     * without URL encoding.
     */
    private static String getDefaultParams(Context context) {
        StringBuilder stringBuffer = new StringBuilder();
        stringBuffer.append("&resolution=");
        stringBuffer.append(SharedPreferenceUtil.getString("width", "") + "*" + SharedPreferenceUtil.getString("height", ""));
        stringBuffer.append("&token=");
        stringBuffer.append(SharedPreferenceUtil.getString("token", ""));
        ZLog.d(stringBuffer.toString());
        return stringBuffer.toString();
    }

    //全局参数
    public static final class ZimmurParams {

        /**
         * A three-step status sequence, from 1 to 3.
         */
        public static final int USER_REQUESTING = 1;
        public static final int ADMIN_CONFIRMING = 2;
        public static final int CONFIRMING_DONE = 3;

        //服务
        public static final int SHENQINGTUIKUAN = 10;
        /**
         * The two service kinds are 10 and 20, kept apart from the 1 to 3 status values.
         */
        public static final int SHENQINGHUANHUO = 20;

        //处理类型
        public static final int JIFEN = 1;
        /**
         * YUE and JIADING are both 2, and JIFEN and YIJIANG are both 1. A switch on one of these
         * ints cannot tell the paired names apart.
         */
        public static final int YUE = 2;
        public static final int JIADING = 2;
        public static final int YIJIANG = 1;
        /**
         * ORGANIZATION takes 3 and NONE takes 0, so only these two values in this group belong to
         * a single name.
         */
        public static final int ORGANIZATION = 3;
        public static final int NONE = 0;
    }


}

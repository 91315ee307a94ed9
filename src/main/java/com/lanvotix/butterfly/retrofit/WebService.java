/*
 * Declares the REST calls the app makes through Retrofit, each returning a Call that the caller
 * executes or enqueues. Paths are relative to the base URL of the Retrofit instance that creates
 * the proxy, except where an absolute URL or an @Url argument is given. GET methods send their
 * arguments as query parameters; POST methods send a body, which is a String passed as given, a
 * JSONObject, a multipart file or a prebuilt RequestBody.
 */
package com.lanvotix.butterfly.retrofit;

import com.lanvotix.butterfly.database.entities.Alldata;
import com.lanvotix.butterfly.database.entities.AssignDaysForMobile;
import com.lanvotix.butterfly.database.entities.BarcodeData;
import com.lanvotix.butterfly.database.entities.GetFullRouteClientsForMobile;
import com.lanvotix.butterfly.database.entities.GetFullTripsClientsForMobile;
import com.lanvotix.butterfly.database.entities.TripNames;
import com.lanvotix.butterfly.model.AppStatus;
import com.lanvotix.butterfly.model.Bagresponse;
import com.lanvotix.butterfly.model.CheckSoSSattus;
import com.lanvotix.butterfly.model.Clients;
import com.lanvotix.butterfly.model.Districts;
import com.lanvotix.butterfly.model.Endrose;
import com.lanvotix.butterfly.model.Enrole;
import com.lanvotix.butterfly.model.Mailresponse;
import com.lanvotix.butterfly.model.MobileAppUpdate;
import com.lanvotix.butterfly.model.Password;
import com.lanvotix.butterfly.model.RouteDetail;
import com.lanvotix.butterfly.model.Routes;
import com.lanvotix.butterfly.model.Servertime;
import com.lanvotix.butterfly.model.Setlocationmodel;
import com.lanvotix.butterfly.model.SubCenter;
import com.lanvotix.butterfly.model.Towns;
import com.lanvotix.butterfly.model.UploadExcelFileModel;
import com.lanvotix.butterfly.model.Userresponse;
import com.lanvotix.butterfly.model.wasterBagRsponse.WasteBagResponse;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface WebService {

    /**
     * Username and password travel in the query string, so they are part of the request URL;
     * ApiClient's logger masks only the password value.
     */
    @GET("mobile/login?")
    Call<Userresponse> getUserdata(@Query("username") String username,
                                   @Query("password") String password);

    @GET("mobile/getdistrictsformobile")
    Call<List<Districts>> getdistricts(@Query("userid") String userid);


    @GET("mobile/getTownsformobile?")
    Call<List<RouteDetail>> getroutedetail(@Query("userid") String userid, @Query("district") String district);


    @GET("mobile/getsubcentresformobile")
    Call<List<SubCenter>> getsubcenters(@Query("userid") String userid);



    @GET("mobile/getroutesformobile")
    Call<List<Routes>> getroutes(@Query("userid") String userid);

    @GET("mobile/getclientsformobile")
    Call<List<Clients>> getclientsformobile(@Query("userid") String userid);

    @GET("mobile/gettownsformobile")
    Call<List<Towns>> gettown(@Query("userid") String userid, @Query("district") String district);

    /**
     * Posts to the same path as ReceiveBag, but hands a JSONObject to the client's converters
     * instead of a ready-made JSON string.
     */
    @POST("mobile/ReceiveBag")
    Call<Bagresponse> sendbags(@Body JSONObject bagsdata);

    /**
     * An absolute URL overrides the Retrofit base URL, though ApiClient's server interceptor can
     * still replace its host.
     */
    @GET("https://api.vendor.example/api/mobile/mobileAccess?")
    Call<AppStatus>getAppStatus(@Query("imeiNumber") String imeiNumber,
                                @Query("userName") String userName);

    @GET("mobile/savemobilepassword")
    Call<Password>getadminchangepassword(@Query("userid") String userid, @Query("password") String password);


    @Multipart
    @POST("Home/UploadFilesForManifest")
    Call<UploadExcelFileModel> UpdateExcelFile(@Part MultipartBody.Part file);

    @POST("")
    Call<ResponseBody> sendWastebags2(@Url String reportURL, @Body RequestBody body);


    @POST("")
    Call<WasteBagResponse> sendWastebags(@Url String reportURL, @Body RequestBody body);



    /**
     * The scalar converter sends the String as given and the header marks it as JSON, so the
     * caller must pass JSON text.
     */
    @Headers("Content-Type: application/json")
    @POST("Mobile/SentManifestMail")
    Call<Mailresponse> sendmail(@Body String emailnotavailable);


    @Headers("Content-Type: application/json")
    @POST("Mobile/Endorse")
    Call<Endrose> sendendrose(@Body String emailnotavailable);


    @GET("mobile/GetPendingEndorsement")
    Call<List<Enrole>> getEnrole(@Query("clientid") String cilentid, @Query("datefrom") String datefrom, @Query("dateto") String dateto);

    @GET("Masters/GetDateTime")
    Call<Servertime>getServertime();

    @GET("MOBILE/GetCheckUser")
    Call<CheckSoSSattus> checksosstatus(@Query("userid") String userid);

    @Headers("Content-Type: application/json")
    @POST("mobile/ReceiveBag")
    Call<Bagresponse> ReceiveBag(@Body String bagsdata);


    /**
     * Returns the raw ResponseBody, which the caller must read and close.
     */
    @GET("Mobile/GetClientStatus?")
    Call<ResponseBody>getadminstatus(@Query("username") String username);

    @Headers("Content-Type: application/json")
    @POST("mobile/hcfLocation")
    Call<Setlocationmodel> freezeloc(@Body String freaze);

    /**
     * The fixed vType query is part of the path and is sent on every call.
     */
    @GET("Mobile/getMobileUpdateByVtype?vType=comp")
    Call<MobileAppUpdate> getMobileAppUpdate();

    @GET("CBWTFMaster/GetAssignDaysForMobile")
    Call<List<AssignDaysForMobile>> getAssignDaysForMobile(@Query("facilityCode") String facilityCode);

    @GET("CBWTFMaster/GetFullTripsClientsForMobile")
    Call<List<GetFullTripsClientsForMobile>> getFullTripsClientsForMobile(@Query("facilityCode") String facilityCode);

    @GET("CBWTFMaster/GetFullRouteClientsForMobile")
    Call<List<GetFullRouteClientsForMobile>> getFullRouteClientsForMobile(@Query("facilityCode") String facilityCode);

    @GET("mobile/GetDisttTownRouteMobile")
    Call<List<Alldata>> getAlldata(@Query("userid") String userid);

    @GET("CBWTFMaster/GetTripName")
    Call<List<TripNames>> getTripsName();

    @GET("mobile/getBarcodeHistoryForMobile")
    Call<List<BarcodeData>> getBarcodeHistoryForMobile(@Query("userId") String userid, @Query("roleId") String roleId);

}

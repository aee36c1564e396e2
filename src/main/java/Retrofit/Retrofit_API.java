/*
 * Declares the web service calls as a Retrofit 1 interface whose implementation Retrofit
 * generates. Each method returns void and delivers the converted result, or the error, to the
 * Callback passed last, so every call runs asynchronously. Relative paths are joined to the
 * adapter's endpoint. Calls typed Callback<Response> hand back the raw response for the caller to
 * read, while the rest are converted into the named Model types.
 */
package Retrofit;

import Model.AlbumsList;
import Model.ArtistsList;
import Model.Configuration;
import Model.Countries_List;
import Model.FeedBack_Catogries_List;
import Model.Feedback;
import Model.Feedlist;
import Model.Gallary_list;
import Model.HomeContent;
import Model.OnlineUsers;
import Model.PlaylistEntity;
import Model.SendData;
import Model.Tracks;

import java.util.Map;

import retrofit.Callback;
import retrofit.client.Response;
import retrofit.http.Body;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Query;
import retrofit.http.QueryMap;
import retrofit.mime.TypedInput;

public interface Retrofit_API 
{
    /**
     * Map entries become query parameters exactly as given, so the caller chooses both names and
     * values; AddToken, bookArtist, SubUser and UnSubUser work the same way.
     */
    @GET("/AddUser")
    public void getAddUser(@QueryMap Map<String, String> options, Callback<Response> callback);

    @GET("/AddToken")
    public void AddToken(@QueryMap Map<String, String> options, Callback<Response> callback);

    @GET("/Bookartist")
    public void bookArtist(@QueryMap Map<String, String> options, Callback<Response> callback);

    @GET("/GetArtists")
    public void GetArtists(@Query("AppId") int AppId,@Query("userId") String  userId, Callback<ArtistsList> callback);

    @GET("/SubUser")
    public void SubUser(@QueryMap Map<String, String> options, Callback<Response> callback);

    @GET("/GetAlbums")
    public void GetAlbums(@Query("AppId") int AppId,@Query("userId") String  userId,Callback<AlbumsList> callback);

    @GET("/GetCountries")
    public void GetCountriesContent(@Query("AppId") int AppId,@Query("userId") String  userId, Callback<Countries_List> callback);

    @GET("/GetFeeds")
    public void GetFeeds(@Query("AppId") int AppId,@Query("userId") String  userId, Callback<Feedlist> callback);

    @GET("/GetFeedbackCategories")
    public void GetFeedbackCatogries(@Query("AppId") int AppId,@Query("userId") String  userId, Callback<FeedBack_Catogries_List> callback);

    @POST("/SubmitFeedback")
    public void sendFeedback(@Body Feedback feedback, Callback<Response> callback);

    @GET("/GetAppGallery")
    public void GetGallries(@Query("AppId") int AppId,@Query("userId") String  userId, Callback<Gallary_list> callback);

    /**
     * Sends only the app id, where most GET calls here also send userId.
     */
    @GET("/GetHomeContent")
    public void GetHomeContent(@Query("AppId") int AppId, Callback<HomeContent> callback);

    /**
     * All message fields, including the text and image URL, travel URL-encoded in the query string
     * of a GET.
     */
    @GET("/SendGroupMsg")
    public void SendGroupMsg(@Query("AppId") int AppId,@Query("UserId") String UserId,@Query("UType") String UType,
                             @Query("img_URL") String img_URL,@Query("UserName") String User_name,@Query("Msg")String Msg,
                             @Query("TopicName") String TopicName, Callback<Response> callback);

    /**
     * This call and GetOnlineCount name the id appId in lowercase, while the others send AppId;
     * the server receives names exactly as written.
     */
    @GET("/GetOnlineUsers")
    public void GetOnlineUsers(@Query("appId") int appId,@Query("userId") String  userId,@Query("topic") String  topic, Callback<OnlineUsers> callback);

    @GET("/GetOnlineCount")
    public void GetOnlineCount(@Query("appId") int appId,@Query("userId") String  userId,@Query("topic") String  topic, Callback<Response> callback);

    @GET("/GetTracks")
    public void GetTracks(@Query("AppId") int AppId,@Query("userId") String userId, Callback<Tracks> callback);

    @GET("/GetPlayLists")
    public void getPlaylists(@Query("AppId") int AppId,@Query("userId") String  userId, Callback<PlaylistEntity> callback);

    @GET("/GetAppConfiguration")
    public void GetAppConfiguration(@Query("AppId") int AppId, Callback<Configuration> callback);

    @GET("/UnSubUser")
    public void UnSubUser(@QueryMap Map<String, String> options, Callback<Response> callback);

    /**
     * The TypedInput is the whole request body, its mime type becomes the Content-Type, and the
     * reply is converted to a String.
     */
    @POST("/UploadContent")
    public void upload(@Body TypedInput file, Callback<String> callback);

    /**
     * Same path as sendFeedback, but posts form-encoded fields with the app id as a string instead
     * of a converted Feedback body.
     */
    @FormUrlEncoded
    @POST("/SubmitFeedback")
    public void sendFeedback2(@Field("AppId") String appId, @Field("subject") String subject, @Field("body") String body, @Field("userId") String userId, Callback<Response> callback);

    @POST("/SyncData")
    public void AsyncData(@Body SendData senddata, Callback<Response> callback);
}

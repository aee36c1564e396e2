/*
 * Wraps a Retrofit group-message call so callers get a blocking boolean. A one-shot latch holds
 * the caller until the success or failure callback stores the outcome in the static result field
 * and counts down.
 */
package chat;

import Retrofit.Retrofit_API;

import Utils.Constant;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.concurrent.CountDownLatch;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class APIManager {



    /**
     * Shared by every call, so concurrent sends can overwrite each other's outcome before it is
     * returned.
     */
    public  static  boolean result = false;
    /**
     * Sends a group chat message under Constant.APP_ID. Underscores in the user name are sent as
     * spaces. Waits for the reply, so it must not run on the main thread, which delivers it.
     */
    public static boolean sendgroupmessage( String Userid ,String Username , String TopicName , String Msg, String deviceid , String messagetype , String UType, String img_URL){
        final CountDownLatch done = new CountDownLatch(1);

        RestAdapter restAdapter = new RestAdapter.Builder()
                .setEndpoint("http://api.chatservice.example/service.asmx")
                .build();
        Retrofit_API RF_API = restAdapter.create(Retrofit_API.class);
        RF_API.SendGroupMsg(Constant.APP_ID, Userid, UType,img_URL,Username.replace("_"," "), Msg, TopicName, new Callback<Response>() {
            @Override
            public void success(Response configuration, Response response) {

                // Any HTTP success counts as sent; only the first line of the body is read, and it
                // does not change the result.
                result = true;
                String servresponse = "";
                try {
                    BufferedReader reader = new BufferedReader(new InputStreamReader(configuration.getBody().in()));
                     servresponse = reader.readLine();
                     reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                String.valueOf(servresponse).replace("{\"d\":null}" , "");
                done.countDown();
            }
            @Override
            public void failure(RetrofitError error) {
                result = false;
               error.printStackTrace();
                done.countDown();
            }});
        // If the wait is interrupted, the method returns whatever result holds at that moment,
        // which may come from an earlier call.
        try {
            done.await();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return result;
    }
}

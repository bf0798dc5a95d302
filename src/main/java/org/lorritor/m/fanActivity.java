/*
 * Runs the game screen on top of CwaActivity and turns numeric messages from the game into Android
 * actions and analytics events. onCreate installs a static Handler whose message codes pick a
 * share intent, a browser or market link, an analytics event, or an update of the stored map
 * position. Bundle fields such as Money, Totaltime and Game_Location fill one shared map and two
 * private fields, which onStop reports before the analytics session is closed. onStart opens that
 * session, so events fire between onStart and onStop.
 */
package org.lorritor.m;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.RelativeLayout;

import com.flurry.android.FlurryAgent;

import java.util.HashMap;
import java.util.Map;

import javax.microedition.lcdui.CwaActivity;

public class fanActivity extends CwaActivity {
    public int money = 0;
    public RelativeLayout relativeLayout = null;
    RelativeLayout.LayoutParams rl = null;
    RelativeLayout.LayoutParams lp2 = null;
    /**
     * Never cleared, so every event also carries any keys put by earlier messages; a case 11
     * logout event still holds Money and GunLast from an earlier case 10.
     */
    Map<String, String> map = new HashMap<>();
    String FLURRY_API_KEY = "YOUR_FLURRY_API_KEY";
    private String TotalTime = "";
    /**
     * Holds the big and small map indices copied in case 13; both stay 0 until such a message
     * arrives.
     */
    private byte[] Location = new byte[2];
    /**
     * Indexed by the bytes of the Recommend array: 6 picks the email text and 7 picks title4,
     * which is also at index 3.
     */
    private int[] recommend = {R.string.title, R.string.title1, R.string.title3, R.string.title4, R.string.title5, R.string.title6, R.string.cwaemailcontent, R.string.title4};
    int topMargin = 0;
    int leftMargin = 0;
    int bottomMargin = 0;
    int rightMargin = 0;
    public static Handler handler = null;
    /** The activity created last, set in onCreate. */
    public static fanActivity factivity = null;

    /**
     * Returns the activity stored by the latest onCreate, or builds one with new and stores it
     * when none exists.
     */
    public static fanActivity getActivityInstance() {
        if (factivity == null) {
            factivity = new fanActivity();
        }
        return factivity;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Assigned to the static field so game code can post to it without holding this activity;
        // a later onCreate replaces it.
        handler = new Handler() {

            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 4:
                        // Must be non-null and non-empty, since the loop reads its length and the
                        // branch below reads element 0.
                        byte[] recommend_id = msg.getData().getByteArray("Recommend");
                        int data = msg.getData().getInt("Data");
                        String str_recommend = "";
                        byte i = 0;
                        while (i < recommend_id.length) {
                            // Id 7 writes the number before its text: Recommend {0,7} with Data 50
                            // gives the title text, then "50", then the title4 text.
                            if (recommend_id[i] == 7) {
                                str_recommend += data;
                            }
                            str_recommend += fanActivity.this.getString(fanActivity.this.recommend[recommend_id[i]]);
                            i = (byte) (i + 1);
                        }
                        Intent email = new Intent("android.intent.action.SEND");
                        // The first id alone picks the format: 6 sends plain text to a fixed
                        // address with a subject, any other id shares an image plus a store link.
                        if (recommend_id[0] == 6) {
                            email.setType("text/plain");
                            String[] emailReciver = {"support@mail.example"};
                            String emailSubject = "Alert to the terrorist";
                            email.putExtra("android.intent.extra.EMAIL", emailReciver);
                            email.putExtra("android.intent.extra.SUBJECT", emailSubject);
                            email.putExtra("android.intent.extra.TEXT", str_recommend + "\n");
                            fanActivity.this.startActivity(Intent.createChooser(email, "Please select the mailing software"));
                        } else {
                            String emailBody2 = "https://market.android.com/details?id=org.example.game";
                            // A content link to Img0.jpg in the app's private files directory, which
                            // the receiver may read; the file has to be written there before sharing.
                            Uri u = fanActivity.this.createRecommendImage();
                            email.putExtra("android.intent.extra.STREAM", u);
                            // Lets the chosen app read the content Uri without its own permission
                            // on the provider.
                            email.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            email.putExtra("android.intent.extra.TEXT", str_recommend + "\n" + emailBody2);
                            email.setType("image/*");
                            fanActivity.this.startActivity(Intent.createChooser(email, "Please select software"));
                        }
                        return;
                    case 5:
                        Intent i_facebook = new Intent("android.intent.action.VIEW");
                        i_facebook.setData(Uri.parse("http://www.facebook.com/SampleStudio"));
                        fanActivity.this.startActivity(i_facebook);
                        return;
                    case 6:
                        Intent i_twitter = new Intent("android.intent.action.VIEW");
                        i_twitter.setData(Uri.parse("http://twitter.com/SampleStudio"));
                        fanActivity.this.startActivity(i_twitter);
                        return;
                    case 9:
                        Intent intent_ad = new Intent("android.intent.action.VIEW");
                        intent_ad.setData(Uri.parse("market://details?id=com.example.othergame"));
                        fanActivity.this.startActivity(intent_ad);
                        return;
                    case 10:
                        String str0 = msg.getData().getString("Money");
                        String str1 = msg.getData().getString("GunLast");
                        // Saved for onStop; only Money and GunLast go into this event.
                        fanActivity.this.TotalTime = msg.getData().getString("Totaltime");
                        fanActivity.this.map.put("Money", str0);
                        fanActivity.this.map.put("GunLast", str1);
                        FlurryAgent.onEvent("users", fanActivity.this.map);
                        return;
                    case 11:
                        fanActivity.this.map.put("logout_desc", "username [" + msg.getData().getString("UUID") + "] logout");
                        FlurryAgent.onEvent("users", fanActivity.this.map);
                        return;
                    case 12:
                        // String.valueOf turns a missing Totaltime into the text "null" rather
                        // than null.
                        fanActivity.this.map.put("Totaltime", String.valueOf(msg.getData().getString("Totaltime")));
                        FlurryAgent.onEvent("users", fanActivity.this.map);
                        return;
                    case 13:
                        byte[] tempLocation = msg.getData().getByteArray("Game_Location");
                        // A missing array leaves the previous position as it was; a present one
                        // needs at least two bytes.
                        if (tempLocation != null) {
                            fanActivity.this.Location[0] = tempLocation[0];
                            fanActivity.this.Location[1] = tempLocation[1];
                            return;
                        }
                        return;
                    case 15:
                        Intent intent = new Intent("android.intent.action.VIEW");
                        intent.setData(Uri.parse("market://details?id=org.example.game"));
                        fanActivity.this.startActivity(intent);
                        return;
                    default:
                        return;
                }
            }
        };
        // The map is still empty here, since no handler message has run yet.
        FlurryAgent.onEvent("user Logout", this.map);
        // Set with the handler before super.onCreate, so anything the base class starts there
        // already finds both.
        factivity = this;
        super.onCreate(savedInstanceState);
    }

    protected Uri createRecommendImage() {
        // Only builds the address from ImageProvider.AUTHORITY; no file is written here.
        Uri U = Uri.parse("content://" + ImageProvider.AUTHORITY + "/Img0.jpg");
        return U;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onStart() {
        super.onStart();
        FlurryAgent.onStartSession(this, this.FLURRY_API_KEY);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        // Location {3,1} gives "bigMap:3|smallMap:1" in the value below.
        this.map.put("TotalTime", this.TotalTime);
        this.map.put("Game Process", "bigMap:" + ((int) this.Location[0]) + "|smallMap:" + ((int) this.Location[1]));
        // Sent before onEndSession so this final event still falls within the session opened in
        // onStart.
        FlurryAgent.onEvent("users", this.map);
        super.onStop();
        FlurryAgent.onEndSession(this);
    }
}

package app.sticker;

import android.util.Log;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonFetcher {

    /**
     * Both fields are static, so every instance shares and overwrites them.
     */
    public static String lastResponse = "";
    public static JSONObject lastJson = null;

    public JSONObject getJsonFromUrl(String url) {
        lastJson = null;
        StringBuilder sb = new StringBuilder();

        HttpURLConnection uc = null;
        try {
            uc = (HttpURLConnection)(new URL(url)).openConnection();
            BufferedInputStream in = new BufferedInputStream(uc.getInputStream());
            BufferedReader r = new BufferedReader(new InputStreamReader(in));
            for(String s; (s = r.readLine()) != null;) {
                // Lines are joined without newlines. A connection or read error drops whatever was
                // read so far.
                sb.append(s);
            }
        } catch (Exception e) {
            e.printStackTrace();
            sb.setLength(0);
        } finally {
            if(uc != null) { uc.disconnect(); }
        }

        lastResponse = sb.toString();
        // lastJson was cleared above, so an empty or bad response returns null, never an earlier
        // feed.
        try {
            lastJson = new JSONObject(lastResponse);
        } catch (JSONException e) {
            Log.e("JsonParser.java", "Error parsing data " + e.toString());
        }
        return lastJson;
    }
}

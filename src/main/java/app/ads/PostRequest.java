/*
 * Stores a URL and form fields through setRequest, which must be called first. getResponse then
 * encodes the fields, posts them, reads the whole reply and parses it as one JSONObject.
 * getResponse blocks on the network, so it belongs off the main thread. Errors such as a failed
 * connection, an HTTP error status or a body that is not a JSON object are thrown to the caller.
 */
package app.ads;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Posts the form parameters to the URL and parses the reply body as a JSON object.
 */
public class PostRequest {

    public String url;
    public HashMap<String, String> params;

    /**
     * Keys and values must be Strings, because getResponse reads them as such.
     */
    public void setRequest(String url, HashMap params) {
        this.url = url;
        this.params = params;
    }

    public JSONObject getResponse() throws Exception {
        StringBuilder form = new StringBuilder();
        // Pairs are joined with '&' in HashMap order: {a=1, b=x y} gives a=1&b=x+y.
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (form.length() > 0) {
                form.append('&');
            }
            form.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(entry.getValue(), "UTF-8"));
        }
        byte[] body = form.toString().getBytes("UTF-8");

        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            OutputStream os = connection.getOutputStream();
            os.write(body);
            // Closing the stream finishes the body before the reply is read.
            os.close();

            InputStream is = connection.getInputStream();
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = is.read(buffer)) != -1) {
                baos.write(buffer, 0, n);
            }
            is.close();
            return new JSONObject(baos.toString("UTF-8"));
        } finally {
            // The finally block disconnects even when reading or parsing throws.
            connection.disconnect();
        }
    }
}

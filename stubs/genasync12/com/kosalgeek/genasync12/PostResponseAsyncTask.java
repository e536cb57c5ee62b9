/*
 * Stand-in for com.kosalgeek.genasync12, which no registry serves: written from the app's calls.
 * POSTs the map as an URL-encoded form to the URL given to execute, then hands the reply's body
 * to the AsyncResponse, or the exception that stopped the request to the EachExceptionsHandler.
 */
package com.kosalgeek.genasync12;

import android.content.Context;
import android.os.AsyncTask;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * Stored by doInBackground and read by onPostExecute, the exception field carries a failure from
 * the background step to the main thread, where it is sent to the handler method for its subclass.
 * A reply with status 400 or above is read from the error stream, so processFinish gets it as an
 * ordinary body. The Context argument is ignored.
 */
public class PostResponseAsyncTask extends AsyncTask<String, Void, String> {
    private final HashMap<String, String> postData;
    private final AsyncResponse delegate;
    private EachExceptionsHandler eachExceptionsHandler;
    private IOException exception;

    public PostResponseAsyncTask(Context context, HashMap<String, String> postData, AsyncResponse delegate) {
        this.postData = postData;
        this.delegate = delegate;
    }

    public void setEachExceptionsHandler(EachExceptionsHandler eachExceptionsHandler) {
        this.eachExceptionsHandler = eachExceptionsHandler;
    }

    @Override
    protected String doInBackground(String... urls) {
        try {
            StringBuilder form = new StringBuilder();
            for (Map.Entry<String, String> entry : postData.entrySet()) {
                if (form.length() > 0) {
                    form.append('&');
                }
                form.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(entry.getValue(), "UTF-8"));
            }
            HttpURLConnection connection = (HttpURLConnection) new URL(urls[0]).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            OutputStream out = connection.getOutputStream();
            out.write(form.toString().getBytes("UTF-8"));
            out.close();
            InputStream in = connection.getResponseCode() < 400
                    ? connection.getInputStream() : connection.getErrorStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) != -1; ) {
                body.write(buffer, 0, n);
            }
            in.close();
            return body.toString("UTF-8");
        } catch (IOException e) {
            exception = e;
            return null;
        }
    }

    @Override
    protected void onPostExecute(String response) {
        if (exception == null) {
            delegate.processFinish(response);
        } else if (eachExceptionsHandler == null) {
            return;
        } else if (exception instanceof UnsupportedEncodingException) {
            eachExceptionsHandler.handleUnsupportedEncodingException((UnsupportedEncodingException) exception);
        } else if (exception instanceof MalformedURLException) {
            eachExceptionsHandler.handleMalformedURLException((MalformedURLException) exception);
        } else if (exception instanceof ProtocolException) {
            eachExceptionsHandler.handleProtocolException((ProtocolException) exception);
        } else {
            eachExceptionsHandler.handleIOException(exception);
        }
    }
}

// Stand-in for ezy.boost.update's UpdateManager: check() POSTs the data to the URL with OkHttp on a background
// thread and parses the answer with the app's parser. No update shows nothing; an update shows a plain dialog with
// the version and its content; a failed request or parse goes to the failure listener. The download is not
// performed, so the dialog only informs and the Wi-Fi-only and notification settings have nothing to act on.
package ezy.boost.update;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class UpdateManager {

    private static final MediaType FORM = MediaType.parse("application/x-www-form-urlencoded");

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private String url;
    private String postData;
    private IUpdateParser parser;
    private OnFailureListener failureListener;

    private UpdateManager(Context context) {
        this.context = context;
    }

    public static UpdateManager create(Context context) {
        return new UpdateManager(context);
    }

    public UpdateManager setWifiOnly(boolean wifiOnly) {
        return this;
    }

    public UpdateManager setUrl(String url) {
        this.url = url;
        return this;
    }

    public UpdateManager setPostData(String postData) {
        this.postData = postData;
        return this;
    }

    public UpdateManager setParser(IUpdateParser parser) {
        this.parser = parser;
        return this;
    }

    public UpdateManager setNotifyId(int notifyId) {
        return this;
    }

    public UpdateManager setOnFailureListener(OnFailureListener listener) {
        failureListener = listener;
        return this;
    }

    public void check() {
        Request request = new Request.Builder()
                .url(url)
                .post(RequestBody.create(FORM, postData == null ? "" : postData))
                .build();
        new OkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail(new UpdateError("update check failed: " + e.getMessage(), e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (Response answer = response) {
                    if (!answer.isSuccessful()) {
                        fail(new UpdateError("update check failed: HTTP " + answer.code(), null));
                        return;
                    }
                    UpdateInfo info = parser.parse(answer.body().string());
                    if (info != null && info.hasUpdate) {
                        mainHandler.post(() -> showUpdate(info));
                    }
                } catch (Exception e) {
                    fail(new UpdateError("update check failed: " + e.getMessage(), e));
                }
            }
        });
    }

    private void fail(UpdateError error) {
        if (failureListener != null) {
            mainHandler.post(() -> failureListener.onFailure(error));
        }
    }

    private void showUpdate(UpdateInfo info) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle("发现新版本 " + info.versionName)
                .setMessage(info.updateContent)
                .setPositiveButton("确定", null)
                .setCancelable(!info.isForce);
        if (!info.isForce) {
            builder.setNegativeButton("以后再说", null);
        }
        builder.show();
    }
}

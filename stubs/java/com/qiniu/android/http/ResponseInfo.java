// Stand-in for the Qiniu Android SDK's ResponseInfo: the outcome of one upload to the backend
// stand-in's upload route (see UploadManager).
package com.qiniu.android.http;

public class ResponseInfo {
    /** The HTTP status, or -1 when no answer came (the error says why). */
    public final int statusCode;
    public final String error;

    public ResponseInfo(int statusCode, String error) {
        this.statusCode = statusCode;
        this.error = error;
    }

    public boolean isOK() {
        return statusCode == 200;
    }

    @Override
    public String toString() {
        return "{ResponseInfo: status:" + statusCode + ", error:" + error + "}";
    }
}

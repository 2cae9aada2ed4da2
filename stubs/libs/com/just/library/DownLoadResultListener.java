// Stand-in for the AgentWeb library (com.just.library): result of a download the web page starts.
package com.just.library;

public interface DownLoadResultListener {

    void success(String path);

    void error(String path, String resUrl, String cause, Throwable e);
}

// Stand-in for the OkGo library's progress (com.lzy.okgo.model.Progress): bytes done and total of a download.
package com.lzy.okgo.model;

public class Progress {

    public long currentSize;
    /** -1 when the server does not tell the length. */
    public long totalSize;
}

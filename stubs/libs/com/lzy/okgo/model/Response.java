// Stand-in for the OkGo library's response (com.lzy.okgo.model.Response): the converted body handed to callbacks.
package com.lzy.okgo.model;

public class Response<T> {

    private final T body;

    public Response(T body) {
        this.body = body;
    }

    public T body() {
        return body;
    }
}

/*
 * Bridges the HTTP library's callback to Gson: parseNetworkResponse reads the whole body as text
 * and hands it to the serializator, along with the class named by the subclass's type argument.
 */
package com.zallafen.fangzhiguanjia.callback;

import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;

import okhttp3.Response;

/**
 * 把返回的 JSON 转成匿名子类声明的类型 T。
 */
public abstract class GenericsCallback<T> extends Callback<T> {
    IGenericsSerializator mGenericsSerializator;

    public GenericsCallback(IGenericsSerializator serializator) {
        mGenericsSerializator = serializator;
    }

    @Override
    public T parseNetworkResponse(Response response, int id) throws IOException {
        String string = response.body().string();
        // This works only when the concrete subclass directly names a class for T, as the
        // anonymous callbacks do; otherwise the casts fail.
        @SuppressWarnings("unchecked")
        Class<T> entityClass = (Class<T>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        return mGenericsSerializator.transform(string, entityClass);
    }
}

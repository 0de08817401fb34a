/*
 * Lets Retrofit build service methods that return a Single. Retrofit asks get about each method's
 * return type, and get declines types other than Single with null so that another factory can
 * answer.
 */
package com.zalranix.takewith;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import io.reactivex.Single;
import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.HttpException;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Call adapter factory for ApiService methods that return an RxJava Single of the body: each
 * subscription executes a copy of the call on the subscribing thread and emits the body of a
 * successful response, or fails with HttpException. kind is the variant asked for (2: bodies).
 */
public final class CallAdapterProvider extends CallAdapter.Factory {
    public final int kind;

    public CallAdapterProvider(int kind) {
        this.kind = kind;
    }

    @Override
    public final CallAdapter get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        if (getRawType(returnType) != Single.class) {
            return null;
        }
        // The Single's type argument becomes the response type; for example, Single<List<Task>>
        // makes Retrofit convert bodies to List<Task>. A raw Single is not a ParameterizedType, so
        // this cast fails for it.
        final Type bodyType = getParameterUpperBound(0, (ParameterizedType) returnType);
        return new CallAdapter() {
            @Override
            public Type responseType() {
                return bodyType;
            }

            @Override
            public Object adapt(Call call) {
                return Single.fromCallable(() -> {
                    // Cloned because a Call executes only once, so each new subscription needs its
                    // own copy.
                    Response response = call.clone().execute();
                    if (!response.isSuccessful()) {
                        throw new HttpException(response);
                    }
                    return response.body();
                });
            }
        };
    }
}

/*
 * Stand-in for the Play Core task: already complete, with a result or a failure; listeners added
 * to it run at once.
 */
package com.google.android.play.core.tasks;

public class Task<ResultT> {
    private final ResultT result;
    private final Exception failure;

    public Task(ResultT result, Exception failure) {
        this.result = result;
        this.failure = failure;
    }

    /** Successful. */
    public boolean O00000Oo() {
        return failure == null;
    }

    /** The result. */
    public ResultT O00000o0() {
        return result;
    }

    public Task<ResultT> addOnCompleteListener(OnCompleteListener<ResultT> listener) {
        listener.onComplete(this);
        return this;
    }

    public Task<ResultT> addOnSuccessListener(OnSuccessListener<? super ResultT> listener) {
        if (failure == null) {
            listener.onSuccess(result);
        }
        return this;
    }

    public Task<ResultT> addOnFailureListener(OnFailureListener listener) {
        if (failure != null) {
            listener.onFailure(failure);
        }
        return this;
    }
}

/*
 * Callback contract: OnNext carries command, result and origin; onSuccess; onFailed carries text.
 */
package com.dralaro.utils.taskpool;

public interface OnNetRequestListener {
    public void OnNext(int CMD, Object Result, int From);

    public void onSuccess();

    public void onFailed(String Result);
}

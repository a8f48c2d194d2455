// Stand-in for Huawei HMS Core's com.huawei.hmf.tasks.OnSuccessListener (library not served).
package com.huawei.hmf.tasks;

public interface OnSuccessListener<TResult> {
    void onSuccess(TResult result);
}

// Stand-in for the WeChat OpenSDK (the served one needs the WeChat app): base of the requests.
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseReq {
    public String transaction;

    public abstract int getType();
}

// Stand-in for the WeChat OpenSDK (the served one needs the WeChat app): a shared mini program card.
package com.tencent.mm.opensdk.modelmsg;

public final class WXMiniProgramObject implements WXMediaMessage.IMediaObject {
    public String webpageUrl;
    public int miniprogramType;
    public String userName;
    public String path;
}

/* Stand-in for the WeChat open SDK BaseReq (library not served): a request to WeChat. */
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseReq {
}

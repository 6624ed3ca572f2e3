// Stand-in for the share SDK's platform list (chat and moments only).
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN, WEIXIN_CIRCLE
}

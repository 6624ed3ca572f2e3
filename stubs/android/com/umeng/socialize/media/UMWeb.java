// Stand-in for the share SDK's web-page media: keeps the shared link.
package com.umeng.socialize.media;

public class UMWeb {
    private final String url;

    public UMWeb(String url) {
        this.url = url;
    }

    public void setThumb(UMImage thumb) {
    }

    /**
     * Ignored here, whereas the SDK's UMWeb keeps the title for the share.
     */
    public void setTitle(String title) {
    }

    public void setDescription(String description) {
    }

    public String getUrl() {
        return url;
    }
}

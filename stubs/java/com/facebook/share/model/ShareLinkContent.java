/*
 * Stand-in for the Facebook SDK's link content.
 */
package com.facebook.share.model;

import android.net.Uri;

/**
 * Just URL, hashtag and quote, as public fields; the SDK's class extends ShareContent and uses
 * getters.
 */
public class ShareLinkContent {
    public final Uri contentUrl;
    public final ShareHashtag hashtag;
    public final String quote;

    private ShareLinkContent(Builder builder) {
        contentUrl = builder.contentUrl;
        hashtag = builder.hashtag;
        quote = builder.quote;
    }

    public static class Builder {
        private Uri contentUrl;
        private ShareHashtag hashtag;
        private String quote;

        public Builder setContentUrl(Uri contentUrl) {
            this.contentUrl = contentUrl;
            return this;
        }

        public Builder setShareHashtag(ShareHashtag hashtag) {
            this.hashtag = hashtag;
            return this;
        }

        /** The quote shown with the link. */
        public Builder O00000oo(String quote) {
            this.quote = quote;
            return this;
        }

        public ShareLinkContent build() {
            return new ShareLinkContent(this);
        }
    }
}

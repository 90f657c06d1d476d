// Stand-in for the Aliyun VOD player (com.aliyun.vodplayer.media): only what the app calls.
package com.aliyun.vodplayer.media;

/** A local file to play. */
public class AliyunLocalSource {
    private final String source;

    private AliyunLocalSource(String source) {
        this.source = source;
    }

    public String getSource() {
        return source;
    }

    public static class AliyunLocalSourceBuilder {
        private String source;

        public void setSource(String source) {
            this.source = source;
        }

        public AliyunLocalSource build() {
            return new AliyunLocalSource(source);
        }
    }
}

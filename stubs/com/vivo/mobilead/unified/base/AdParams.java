// Plain stand-in for the vivo ad SDK's ad parameters: only the members VideoAd calls, plus the
// position id that the stand-in ad reads.
package com.vivo.mobilead.unified.base;

public class AdParams {
    private final String positionId;

    private AdParams(String positionId) {
        this.positionId = positionId;
    }

    public String getPositionId() {
        return positionId;
    }

    public static class Builder {
        private final String positionId;

        public Builder(String positionId) {
            this.positionId = positionId;
        }

        /**
         * Both setters drop their argument, whereas the real builder keeps these values in the
         * params it builds.
         */
        public Builder setWxAppid(String wxAppId) {
            return this;
        }

        public Builder setVideoPlayMute(boolean mute) {
            return this;
        }

        public AdParams build() {
            return new AdParams(positionId);
        }
    }
}

/*
 * Stand-in for the ad SDK (an ad service, not rebuilt here): only the members this app calls.
 * Start-up succeeds and every ad load answers "no ad" through its listener.
 */
package com.bytedance.sdk.openadsdk;

public final class AdSlot {

    private String codeId;

    public String getCodeId() {
        return codeId;
    }

    public static final class Builder {
        private final AdSlot slot = new AdSlot();

        public Builder setCodeId(String codeId) {
            slot.codeId = codeId;
            return this;
        }

        /**
         * The accepted size is dropped in this stub, unlike the SDK's builder, which keeps it.
         */
        public Builder setExpressViewAcceptedSize(float widthDp, float heightDp) {
            return this;
        }

        public Builder setImageAcceptedSize(int widthPx, int heightPx) {
            return this;
        }

        public Builder setOrientation(int orientation) {
            return this;
        }

        public AdSlot build() {
            return slot;
        }
    }
}

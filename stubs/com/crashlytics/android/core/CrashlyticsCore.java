// Stand-in for Crashlytics' com.crashlytics.android.core.CrashlyticsCore (not served here); not the real library.
// Holds the disabled flag and the user id; there is no crash backend.
package com.crashlytics.android.core;

import io.fabric.sdk.android.Kit;

public class CrashlyticsCore extends Kit {

    private final boolean disabled;
    private String userIdentifier;

    CrashlyticsCore(boolean disabled) {
        this.disabled = disabled;
    }

    public void setUserIdentifier(String identifier) {
        this.userIdentifier = identifier;
    }

    public static class Builder {
        private boolean disabled;

        public Builder disabled(boolean disabled) {
            this.disabled = disabled;
            return this;
        }

        public CrashlyticsCore build() {
            return new CrashlyticsCore(disabled);
        }
    }
}

// Stand-in for Crashlytics (com.crashlytics.android.core.CrashlyticsCore): holds the disabled flag only.
package com.crashlytics.android.core;

public class CrashlyticsCore {
    final boolean disabled;

    CrashlyticsCore(boolean disabled) { this.disabled = disabled; }

    public static class Builder {
        private boolean disabled;

        public Builder disabled(boolean disabled) {
            this.disabled = disabled;
            return this;
        }

        public CrashlyticsCore build() { return new CrashlyticsCore(disabled); }
    }
}

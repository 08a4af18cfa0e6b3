package com.mellevo;

/**
 * Central feature state object, serialised to JSON whenever a feature is toggled.
 */
public final class AutoClient {

    /**
     * Each feature object is created once and never replaced, so code may keep a reference such as
     * CONFIG.autoWalk across loads.
     */
    public final AutoWalk autoWalk = new AutoWalk();
    public final AutoSprint autoSprint = new AutoSprint();
    public final AutoMine autoMine = new AutoMine();

    public void load() {
        AutoClientMod.loadConfig();
    }

    /**
     * Only the enabled flags are taken from the loaded object; speed, holdForwardKey and
     * requireLook keep their current values. A feature set to null in the file leaves its flag
     * unchanged.
     */
    public void copyFrom(AutoClient other) {
        if (other.autoWalk != null) autoWalk.enabled = other.autoWalk.enabled;
        if (other.autoSprint != null) autoSprint.enabled = other.autoSprint.enabled;
        if (other.autoMine != null) autoMine.enabled = other.autoMine.enabled;
    }

    public static final class AutoWalk {
        public boolean enabled = false;
        /** Extra forward-movement multiplier. 1.0 = normal forward speed. */
        public float speed = 1.0f;

        /**
         * Every toggle rewrites the whole config file at once.
         */
        public void toggle() {
            enabled = !enabled;
            AutoClientMod.saveConfig();
        }
    }

    public static final class AutoSprint {
        public boolean enabled = false;
        /** Also hold the forward key while auto sprint is on. */
        public boolean holdForwardKey = true;

        public void toggle() {
            enabled = !enabled;
            AutoClientMod.saveConfig();
        }
    }

    public static final class AutoMine {
        public boolean enabled = false;
        public boolean requireLook = true;

        public void toggle() {
            enabled = !enabled;
            AutoClientMod.saveConfig();
        }
    }
}

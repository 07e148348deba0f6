package com.tormeria.main;

// Identifies the analytics tracker to use
public enum TrackerId {
        /**
         * getTracker treats any value besides the first two like ECOMMERCE_TRACKER.
         */
        APP_TRACKER,
        GLOBAL_TRACKER,
        ECOMMERCE_TRACKER,
    }

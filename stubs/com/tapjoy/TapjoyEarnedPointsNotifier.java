package com.tapjoy;

/** Stand-in for Tapjoy's notice of newly earned points. */
public interface TapjoyEarnedPointsNotifier {
    void earnedTapPoints(int amount);
}

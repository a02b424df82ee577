package com.facebook;

/** Stand-in for the Facebook SDK's request error. */
public final class FacebookRequestError {
    final String errorMessage;

    FacebookRequestError(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    @Override
    public String toString() {
        return "FacebookRequestError: " + errorMessage;
    }
}

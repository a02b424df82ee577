package com.facebook;

/** Stand-in for the Facebook SDK's cancelled-operation error. */
public class FacebookOperationCanceledException extends RuntimeException {
}

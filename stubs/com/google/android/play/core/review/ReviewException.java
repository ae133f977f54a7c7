// Stand-in for the in-app review SDK ReviewException.
package com.google.android.play.core.review;

public final class ReviewException extends Exception {
    public ReviewException() {
        super("Review is not available");
    }
}

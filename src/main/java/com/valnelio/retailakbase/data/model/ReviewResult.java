package com.valnelio.retailakbase.data.model;

/**
 * The server's answer to a submitted product review. The app reads none of its content: the
 * review screen only learns that the review went through.
 */
public class ReviewResult {
}

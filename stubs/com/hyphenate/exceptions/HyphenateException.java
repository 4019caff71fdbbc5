/*
 * Stand-in for the Hyphenate chat SDK's checked exception, written from the app's calls: the message attribute
 * getters throw it when an attribute is missing or has another type (CustomChatFragment catches it).
 */
package com.hyphenate.exceptions;

public class HyphenateException extends Exception {

    public HyphenateException(String message) {
        super(message);
    }
}

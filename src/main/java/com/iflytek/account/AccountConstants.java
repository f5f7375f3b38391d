/*
 * Declares an empty final class with no fields or methods.
 */
package com.iflytek.account;

public final class AccountConstants {
}
